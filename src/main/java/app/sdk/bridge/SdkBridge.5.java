package app.sdk.bridge;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.text.TextUtils;
import androidx.lifecycle.LifecycleObserver;

import com.ads.AdConfig;
import com.valvavex.device.DeviceInfo;
import com.invite.InviteHelper;
import com.plugin.base.BaseModule;
import com.update.UpdateHelper;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.sdk.ad.manager.AdManager;
import app.sdk.init.ReportConfig;
import app.sdk.init.SdkBootstrap;
import app.sdk.core.runtime.init.SdkManager;
import app.sdk.core.runtime.module.ModuleResolver;
import app.config.Logger;
import app.config.PrefsHelper;
import app.config.util.ConfigSettings;
import app.config.util.PayFacade;
import app.config.util.PaymentManager;
import app.config.util.XmlConfigReader;
import app.idcard.IdCardValidator;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class SdkBridge implements LifecycleObserver, GameSdkApi {
    public Context context;
    public boolean isInit;
    public boolean isKey;
    private ConfigSettings mPayParams;

    public void init() {
        if (isInit) {
            return;
        }
        isInit = true;
        boolean isDebuggable;
        try {
            ApplicationInfo applicationInfo = this.context.getApplicationInfo();
            isDebuggable = applicationInfo != null && (applicationInfo.flags & 2) != 0;
        } catch (Exception e) {
            isDebuggable = true;
        }
        Logger.debugMessage(StringDecoder2.decode(new byte[]{}, 152), StringDecoder.decode(new byte[]{}, 106));
        DeviceInfo.getStoredPrefix();
        setIntegralCallBack();
        setAdCallback();
        setJniCallBack();
        setSurveyCallBack();
        setSurveyProductCallBack();
        ReportConfig.ConfigBuilder builder = new ReportConfig.ConfigBuilder();
        builder.disableLog();
        Logger.debugLog(StringDecoder.decode(new byte[]{}, 32), StringDecoder2.decode(new byte[]{}, 39) + isDebuggable);
        builder.setDebugMode(isDebuggable);
        builder.disableLocation();
        ReportConfig reportConfig = builder.build();
        SdkBootstrap.init(this.context, reportConfig);
        initPay();
        AdConfig.setInitialized(true);
        SdkManager.getDefault().startSdk();
        initAppLaunch(this.context);
        initOppoPush(this.context);
        startSplash();
    }

    public void initPay() {
        PayFacade.getInstance().setGameExitCallback(new Runnable() {
            @Override
            public void run() {
                SdkBridge.this.applicationExit();
            }
        });
        PayFacade.getInstance().setPayResultCallback(new PaymentManager.StatusListener() {
            @Override
            public void onOrderAdded(ConfigSettings channelModule) {
                int orderType = channelModule.getIndex();
                String key = channelModule.getLabel();
                String errorDesc = channelModule.getUrl();
                SdkBridge.this.mPayParams = channelModule;
                int status = channelModule.getStatus();
                if (status != 0) {
                    if (status != 1) {
                        if (status == 2) {
                            SdkBridge.this.reportPayResult(errorDesc, channelModule.getPriority(), 3, 0);
                            EventBus.getDefault().post(new SdkEvent(11, StringDecoder.decode(new byte[]{}, 81), orderType, key, errorDesc));
                            return;
                        }
                        return;
                    }
                    SdkBridge.this.reportPayResult(errorDesc, channelModule.getPriority(), 2, 0);
                    String type3 = StringDecoder.decode(new byte[]{}, 203);
                    EventBus.getDefault().post(new SdkEvent(11, type3, orderType, key, errorDesc));
                    return;
                }
                SdkBridge.this.reportPayResult(errorDesc, channelModule.getPriority(), 1, 0);
                String type4 = StringDecoder2.decode(new byte[]{}, 197);
                EventBus.getDefault().post(new SdkEvent(11, type4, orderType, key, errorDesc));
            }

            @Override
            public void onChannelAdded(BaseModule channel) {
            }
        });
        PaymentManager.obtainInstance().setOrderHandler(new PaymentManager.OrderHandler() {
            @Override
            public void onOrder(ConfigSettings orderResp) {
                int orderType = orderResp.getIndex();
                String key = orderResp.getLabel();
                String errorDesc = orderResp.getUrl();
                SdkBridge.this.mPayParams = orderResp;
                int status = orderResp.getStatus();
                if (status != 0) {
                    if (status == 1) {
                        SdkBridge.this.reportPayResult(errorDesc, orderResp.getPriority(), 2, 1);
                        String type = StringDecoder.decode(new byte[]{}, 44);
                        EventBus.getDefault().post(new SdkEvent(11, type, orderType, key, errorDesc));
                        return;
                    }
                    if (status == 2) {
                        SdkBridge.this.reportPayResult(errorDesc, orderResp.getPriority(), 3, 1);
                        String type2 = StringDecoder.decode(new byte[]{}, 249);
                        EventBus.getDefault().post(new SdkEvent(11, type2, orderType, key, errorDesc));
                        return;
                    }
                    return;
                }
                SdkBridge.this.reportPayResult(errorDesc, orderResp.getPriority(), 1, 1);
                String oldOrderIds = PrefsHelper.getString(StringDecoder2.decode(new byte[]{}, 16), StringDecoder2.decode(new byte[]{}, 250), "");
                Logger.debugLog(StringDecoder2.decode(new byte[]{}, 252), StringDecoder2.decode(new byte[]{}, 116) + oldOrderIds + StringDecoder2.decode(new byte[]{}, 208) + errorDesc);
                // An order already stored locally is only reported, not delivered again
                if (oldOrderIds.contains(errorDesc)) {
                    Logger.debugLog(StringDecoder.decode(new byte[]{}, 59), StringDecoder2.decode(new byte[]{}, 196));
                    SdkBridge.this.TJChargeResult(errorDesc);
                    return;
                }
                String type3 = StringDecoder.decode(new byte[]{}, 221);
                EventBus.getDefault().post(new SdkEvent(11, type3, orderType, key, errorDesc));
            }
        });
        PayFacade.getInstance().setUnshippedCallback(new PayFacade.UnshippedCallback() {
            @Override
            public void onUnshipped(int service, String payMsg) {
                EventBus.getDefault().post(new SdkEvent(26, service + "", payMsg));
            }
        });
    }

    @Override
    public void initGameConfig(int isStyle) {
        SdkManager.getDefault().setAdStyle(isStyle);
    }

    public void initContext(Context context2) {
        this.context = context2;
    }

    public boolean isKey() {
        return this.isKey;
    }

    @Override
    public boolean isMoreGameBtn() {
        return PayFacade.getInstance().isMoreGame();
    }

    @Override
    public void hideUpdateWin() {
        UpdateHelper.hideUpdateWindow();
    }

    @Override
    public boolean isExistModule(String fullModuleName) {
        boolean isLocalJar = fullModuleName.contains(StringDecoder2.decode(new byte[]{}, 32));
        boolean suc = true;
        if (isLocalJar) {
            String[] arrays = fullModuleName.split(StringDecoder2.decode(new byte[]{}, 212));
            String moduleName = fullModuleName.replaceAll(StringDecoder.decode(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 115));
            String dynamicModuleName;
            if (arrays.length == 2) {
                dynamicModuleName = ModuleResolver.getInstance().resolveModuleName(arrays[0] + StringDecoder.decode(new byte[]{}, 167) + arrays[1], false);
            } else {
                dynamicModuleName = ModuleResolver.getInstance().resolveModuleName(arrays[0] + StringDecoder.decode(new byte[]{}, 127) + arrays[1] + StringDecoder.decode(new byte[]{}, 150) + arrays[2], true);
            }
            Logger.debugMessage(StringDecoder.decode(new byte[]{}, 40), moduleName + StringDecoder2.decode(new byte[]{}, 70) + dynamicModuleName);
            // Without a differing dynamic module, look for the module among the assets
            if (TextUtils.isEmpty(dynamicModuleName) || dynamicModuleName.equals(moduleName)) {
                AssetManager am = this.context.getAssets();
                try {
                    String[] names = am.list(StringDecoder2.decode(new byte[]{}, 236));
                    boolean suc2 = false;
                    if (names != null && names.length > 0) {
                        for (String name : names) {
                            Logger.debugMessage(StringDecoder.decode(new byte[]{}, 53), StringDecoder2.decode(new byte[]{}, 217) + name);
                            if (name.contains(moduleName)) {
                                suc2 = true;
                            }
                        }
                        suc = suc2;
                    } else {
                        suc = false;
                    }
                } catch (IOException e) {
                    suc = false;
                }
            }
            return suc;
        }
        return false;
    }

    @Override
    public boolean isAdBeOpenInLevel(String type, int level) {
        return AdConfig.isAdOpenInLevel(type, level);
    }

    @Override
    public boolean isAdReady(String type) {
        if (type.equals(StringDecoder.decode(new byte[]{}, 8))) {
            return true;
        }
        return AdManager.getInstance().isReady(type);
    }

    @Override
    public boolean isAdTypeExist(String adType) {
        return AdConfig.isAdTypeExist(adType);
    }

    @Override
    public boolean isBillingPointExist(String indexStr) {
        boolean isSeniorFunction = false;
        try {
            Integer.valueOf(indexStr);
        } catch (Exception e) {
            return isSeniorFunction;
        }
        XmlConfigReader feeInfo = PayFacade.getInstance().getDefaultFeeInfo();
        if (feeInfo != null && feeInfo.findItemById(Integer.parseInt(indexStr)) != null) {
            isSeniorFunction = true;
        }
        return isSeniorFunction;
    }

    @Override
    public boolean identityCardVerification(String str) {
        if (IdCardValidator.validateIdNumber(str).equals(StringDecoder.decode(new byte[]{}, 14))) {
            return true;
        }
        return false;
    }

    @Override
    public void inviteADReport(int tag) {
        InviteHelper.reportAd(tag);
    }

    @Override
    public void inviteBindWX(String openId, String wxName, String headImgUrl, String unionId) {
        InviteHelper.bindWx(openId, wxName, headImgUrl, unionId);
    }

    @Override
    public void inviteGetRankInfo() {
        InviteHelper.getRankInfo();
    }

    @Override
    public void inviteLogin() {
        InviteHelper.login();
    }

    @Override
    public void invitePassReport(int level) {
        InviteHelper.reportPass(level);
    }

    @Override
    public void inviteShare() {
        InviteHelper.share();
    }

    @Override
    public void inviteVisit() {
        InviteHelper.visit();
    }

    @Override
    public void inviteWithDraw(int taskType, float totalPrice) {
        InviteHelper.withdraw(taskType, totalPrice);
    }
}
