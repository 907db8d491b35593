package app.sdk.bridge;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.text.TextUtils;
import androidx.lifecycle.LifecycleObserver;

import com.valvavex.device.DeviceInfo;
import com.controller.SdkController;
import com.signature.SignatureReader;
import com.us.agent.AgentManager;
import com.ad.remoteconfig.RemoteConfig;
import com.invite.InviteManager;
import com.videolimit.VideoLimit;

import ad.slot.AdParam;
import ad.slot.BridgeManager;
import ad.view.NativeAdHolder;
import app.config.util.PayFacade;
import app.config.util.XmlConfigReader;
import app.inject.ServiceRegistry;
import app.sdk.callback.IntegralCallback;
import app.sdk.callback.LostOrderCallback;
import app.sdk.callback.OrderCallback;
import app.sdk.callback.QuestionCallback;
import app.sdk.service.common.module.callback.SurveyCallback;
import app.config.KvStore;
import app.config.Logger;
import app.config.PermissionUtils;
import app.config.PrefsHelper;
import app.sdk.service.internal.bridge.SdkBridge;
import app.tracking.report.ReportCallback;
import app.tracking.report.ReportParams;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.BufferedInputStream;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PluginRegistry implements LifecycleObserver,GameSdkApi{

    public Context context;

    private HashMap<String, String> mDeeplinkParams;

    public boolean keyEnabled = false;

    public boolean isRedPacketModuleExist = false;

    private Map<String, Object> natMap = new HashMap<String, Object>();

    @Override
    public int getMarketType() {

        return PayFacade.getInstance().getMarketType();
    }

    @Override
    public String getOaid() {
        return DeviceInfo.getCachedAndroidIdOrFallback();
    }

    @Override
    public String getImei() {
        return DeviceInfo.getCompositeIdB();
    }

    /** 本机的OpenGLES版本号 */
    @Override
    public String getOpenGLVersion() {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, 170));
        ConfigurationInfo info = activityManager.getDeviceConfigurationInfo();
        return (info.getGlEsVersion());
    }

    @Override
    public String getVerName() {
        return DeviceInfo.getVersionName();
    }

    @Override
    public int getNetState() {

        return DeviceInfo.getNetworkType();
    }

    @Override
    public String getPkgName() {
        return DeviceInfo.getPackageName();
    }


    @Override
    public int getIsHarmonyOs() {
        return DeviceInfo.isEmulatorProp();
    }

    @Override
    public String getPrjid() {
        return DeviceInfo.getAppIdentifier();

    }

    @Override
    public String getImsi() {

        return DeviceInfo.getSerialOrId();
    }

    @Override
    public String getWifiSSID() {
        return DeviceInfo.getWifiSsid();
    }

    @Override
    public int getMusicVolume() {
        return DeviceInfo.getVolumeLevel();
    }

    @Override
    public String getUuid() {
        return DeviceInfo.getOrCreateRandomId();
    }

    @Override
    public String getLsn() {
        return DeviceInfo.getHashedIdB();
    }


    @Override
    public void getVerForNet() {
        QuestionCallback callback = ServiceRegistry.scheduler;
        if(callback != null) {
            callback.getVerForNet();
        }
    }

    @Override
    public int getQuestionResState() {
        QuestionCallback callback = ServiceRegistry.scheduler;
        if(callback != null) {
            return callback.getQuestionResState();
        }
        return 3;
    }

    @Override
    public void getQuestionWinConfig() {
        QuestionCallback callback = ServiceRegistry.scheduler;
        if(callback != null) {
            callback.getQuestionWinConfig();
        }
    }

    @Override
    public int getSurveyResState() {
        SurveyCallback surveyCallback = ServiceRegistry.survey;
        if(surveyCallback != null) {
            return surveyCallback.getState();
        }
        return 3;
    }

    @Override
    public void getSurveyVerForNet() {
        SurveyCallback surveyCallback = ServiceRegistry.survey;
        if(surveyCallback != null) {
            surveyCallback.getVerForNet();
        }
    }

    @Override
    public void getSurveyWinConfig() {
        SurveyCallback surveyCallback = ServiceRegistry.survey;
        if(surveyCallback != null) {
            surveyCallback.getQuestionWinConfig();
        }
    }

    @Override
    public void getHbGroupMsg(int type, String key) {
        if (isRedPacketModuleExist) {
            ServiceRegistry.keys.setHbGroupMsg(type,key);
        }
    }

    @Override
    public void getWeChatInfo(int type) {
        if (isRedPacketModuleExist) {
            ServiceRegistry.keys.setWeChatInfo(type);
        }
    }

    /**
     * 设置用户数据
     */
    @Override
    public void getUserSysInfo(String oaid) {
        if (isRedPacketModuleExist) {
            ServiceRegistry.keys.setUserSysInfo(oaid);
        }
    }

    @Override
    public void getMailConfig(String str) {
        SdkBridge.getDefault().setAppKey(str);
    }

    @Override
    public void getOrderData(String s) {
        LostOrderCallback lostOrderCallback = ServiceRegistry.downloads;
        if(lostOrderCallback != null) {
            lostOrderCallback.getOrderData(s);
        }
    }

    @Override
    public void getNodeInfo() {
        AdManager adEvent = new AdManager(18);
        EventBus.getDefault().post(adEvent);
    }

    @Override
    public String getNativeData(String adId) {

        Map<String, String> params = new HashMap<String, String>();
        NativeAdHolder holder = BridgeManager.getDefault().runRequest(adId);
        if (holder != null) {
            AdParam adParam = holder.getAdParam();
            params.put(StringDecoder.decode(new byte[]{}, 57), adParam.getAdId());
            String callToAction = holder.getCallToAction();
            params.put(StringDecoder.decode(new byte[]{}, 1), callToAction);
            String description = holder.getDescription();
            params.put(StringDecoder2.decode(new byte[]{}, 247), description);
            String url = holder.getIconUrl();
            params.put(StringDecoder.decode(new byte[]{}, 15), url);
            JSONObject retObject = new JSONObject(params);
            String nativeAdJson = retObject.toString();

            natMap.put(adId, (Object) holder);
            return nativeAdJson;
        }
        return "";
    }

    @Override
    public void getIntegralData() {
        IntegralCallback integralCallback = ServiceRegistry.container;
        if(integralCallback != null) {
            integralCallback.getIntegralData();
        }
    }

    @Override
    public void getInviteInfo() {
        InviteManager.queryInfo();
    }

    @Override
    public void getInviteDevoteList(int i, int j) {
        InviteManager.queryDevoteList(i, j);
    }

    @Override
    public void getInviteDrawList(int i, int j) {
        InviteManager.queryDrawList(i, j);
    }

    @Override
    public void getSceneName() {
        AdManager adEvent = new AdManager(9);
        EventBus.getDefault().post(adEvent);
    }

    @Override
    public void getUserInfo(int flag,  UserInfoCallback callback) {
        AgentManager.getInstance().updateUserInfo(flag, new ReportCallback() {
            @Override
            public void onReport(ReportParams params) {
                if(callback != null) {
                    if (params != null) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        params.fillMap(hashMap);
                        String userInfoStr = new JSONObject(hashMap).toString().replace(StringDecoder.decode(new byte[]{}, 40),StringDecoder.decode(new byte[]{}, 8));
                        if (!TextUtils.isEmpty(hashMap.get(StringDecoder2.decode(new byte[]{}, 246)))) {
                            callback.onResult(true, userInfoStr);
                        } else {
                            callback.onResult(false, userInfoStr);
                        }
                    } else {
                        callback.onResult(false, "");
                    }
                }
            }
        });
    }

    @Override
    public String getSignature() {
        Logger.log(StringDecoder2.decode(new byte[]{}, 84), StringDecoder2.decode(new byte[]{}, 79));
        try {
            String signature = SignatureReader.getSignature();
            Logger.log(StringDecoder.decode(new byte[]{}, 78), StringDecoder.decode(new byte[]{}, 86) + signature);
            return signature;
        } catch (Exception e) {
            Logger.log(StringDecoder.decode(new byte[]{}, 185), StringDecoder2.decode(new byte[]{}, 195) + e.toString());
            return "";
        }
    }

    @Override
    public String getTasksActvitys() {
        String str = KvStore.getString(StringDecoder2.decode(new byte[]{}, 153),"");
        return str;
    }

    @Override
    public void getUnshippedOrderListInThread() {
        PayFacade.getInstance().getUnshippedOrderListInThread();
    }

    @Override
    public void getOrderDataV3(String s) {
        OrderCallback orderCallback = ServiceRegistry.session;
        if(orderCallback != null) {
            orderCallback.getOrderData(s);
        }
    }

    @Override
    public void getLostOrderData() {
        LostOrderCallback lostOrderCallback = ServiceRegistry.downloads;
        if(lostOrderCallback != null) {
            lostOrderCallback.getLostOrderData();
        }
    }

    @Override
    public void getLostOrderDataV3() {
        OrderCallback orderCallback = ServiceRegistry.session;
        if(orderCallback != null) {
            orderCallback.getLostOrderData();
        }
    }

    @Override
    public void getProdouctData() {
        LostOrderCallback lostOrderCallback = ServiceRegistry.downloads;
        if(lostOrderCallback != null) {
            lostOrderCallback.getProdouctData();
        }
    }

    @Override
    public void getProdouctDataV3() {
        OrderCallback orderCallback = ServiceRegistry.session;
        if(orderCallback != null) {
            orderCallback.getProdouctData();
        }
    }

    @Override
    public void getReportUserData() {
        SdkBridge.getDefault().reportUserData();
    }

    @Override
    public String getXyxConfigString() {
        return LoginManager.getInstance().getToken();
    }

    @Override
    public String getUpdateInfo() {
        return SdkController.getUpdateInfo();
    }

    @Override
    public int getHideAdFlag() {
        int show = PrefsHelper.getInt(StringDecoder.decode(new byte[]{}, 139), StringDecoder.decode(new byte[]{}, 176), 0);
        return show;
    }

    @Override
    public int getVideoLimitOpenNum() {
        return VideoLimit.getOpenNum();
    }

    @Override
    public String getLaunchOption() {
        if (mDeeplinkParams == null) {
            return "";
        }
        JSONObject string = new JSONObject(mDeeplinkParams);
        return string.toString();
    }

    @Override
    public String getStrFromBufferInputSteam(BufferedInputStream bufferedInputStream) {
        if (null == bufferedInputStream) {
            return "";
        }
        int readSize = 512;
        byte[] buffer = new byte[readSize];
        StringBuilder result = new StringBuilder();
        try {
            int count = -1;
            // A short read is taken as the end of the stream
            while ((count = bufferedInputStream.read(buffer)) > 0) {
                result.append(new String(buffer, 0, count));
                if (count < readSize) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    @Override
    public long getElapsedRealtime() {
        return DeviceInfo.getElapsedRealtime();
    }

    public boolean getKeyEnable() {
        return this.keyEnabled;
    }

    @Override
    public String getUnshippedOrderList() {
        String orderList = PayFacade.getInstance().getUnshippedOrderList();
        return orderList;
    }

    @Override
    public String getRedPacketSwitch() {
        String showRed = RemoteConfig.lookupNative(StringDecoder.decode(new byte[]{}, 226));
        return showRed;
    }

    @Override
    public String getFeeItemByTypeAndId(int typeId, int id) {
        PayFacade feeRequestUtils = PayFacade.getInstance();
        String result = "";

        XmlConfigReader xmlConfigHelper;
        XmlConfigReader.ConfigItem configItem;
        xmlConfigHelper = feeRequestUtils.getFeeInfo(typeId);
        if (xmlConfigHelper != null) {
            configItem = xmlConfigHelper.findItemById(id);
            if (configItem != null) {
                result = configItem.describe();
            }
        }
        return result;
    }

    @Override
    public String getFeeInfoByType(int typeId) {
        PayFacade feeRequestUtils;
        feeRequestUtils = PayFacade.getInstance();
        XmlConfigReader configHelper = feeRequestUtils.getFeeInfo(typeId);
        if (configHelper != null) {
            return configHelper.getRawXml();
        }
        return "";
    }

    @Override
    public boolean grantedPermission(String s) {
        return PermissionUtils.isPermissionGranted(context, s);
    }

    public interface UserInfoCallback {
        void onResult(boolean success, String info);
    }
}
