package app.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import androidx.lifecycle.LifecycleObserver;
import com.solrazo.analytics.AnalyticsHub;
import com.webview.QuestionnaireWebActivity;
import com.us.agent.AgentManager;
import com.ad.nativebridge.NativeLogger;
import com.ad.remoteconfig.RemoteConfig;
import com.adhelper.AdTypeHelper;

import app.strings.AltStringDecoder;
import app.strings.StringDecoder;
import app.sdk.ad.manager.AdManager;
import app.sdk.ad.manager.AdViewCache;
import ad.view.NativeAdHolder;
import app.tracking.report.ReportCallback;
import app.tracking.report.ReportParams;
import app.inject.ServiceRegistry;
import app.config.Logger;
import app.config.MainThreadRunner;
import app.sdk.core.ui.page.PageRouter;
import app.config.util.PayFacade;
import app.config.util.UpdateManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkBridge implements LifecycleObserver, GameSdkApi {
    public Context context;

    @Override
    public void openQuestionH5(String url) {
        if (ServiceRegistry.scheduler != null) {
            Log.e(StringDecoder.decode(new byte[]{}, 206), StringDecoder.decode(new byte[]{}, 154)+url);
            ServiceRegistry.scheduler.startService(url);
        }
    }

    @Override
    public void openQuestionnaire(String url) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity) {
                    Intent intent = new Intent(context, QuestionnaireWebActivity.class);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, 196), url);
                    context.startActivity(intent);
                } else {
                    Logger.debugMessage(StringDecoder.decode(new byte[]{}, 101), AltStringDecoder.decode(new byte[]{}, 238) + url);
                }
            }
        });
    }

    @Override
    public void openRank() {
        PageRouter.getInstance().showRank();
    }

    @Override
    public void openSurveyH5(String url) {
        if (ServiceRegistry.analytics != null) {
            Log.e(StringDecoder.decode(new byte[]{}, 138), StringDecoder.decode(new byte[]{}, 33)+url);
            ServiceRegistry.analytics.loadQuestion(url);
        }
    }

    @Override
    public void openUrl(String url) {
        PageRouter.getInstance().openUrl(url);
    }

    @Override
    public void openUserAgreement() {
        PageRouter.getInstance().showUserAgreement();
    }

    @Override
    public void openUserAgreementByWeb() {
        PageRouter.getInstance().showUserAgreement();
    }

    @Override
    public void openUserAgreementNoCompany() {
        PageRouter.getInstance().showUserAgreement();
    }

    @Override
    public void openWxCustomer(final String qrImg, String qrUrl, final AdStateCallback callback) {
        AgentManager.getInstance().openWxCustomer(qrImg, qrUrl, new ReportCallback() {
            @Override
            public void onReport(ReportParams params) {
                if (callback != null && params != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(AltStringDecoder.decode(new byte[]{}, 135), String.valueOf(params.getType()));
                        jsonObject.put(StringDecoder.decode(new byte[]{}, 227), params.getName());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Logger.debugLog(StringDecoder.decode(new byte[]{}, 254), AltStringDecoder.decode(new byte[]{}, 135) + jsonObject.toString());
                    callback.onResult(true, jsonObject.toString());
                }
            }
        });
    }

    @Override
    public void openYsAd(String adId, int slotType, int adType, int ysAdType) {
        Log.i(StringDecoder.decode(new byte[]{}, 22), AltStringDecoder.decode(new byte[]{}, 157) + adId);
        boolean showSuccess = AdManager.getInstance().showYsAd(adId, slotType, adType, ysAdType);
        EventBus.getDefault().post(new AdShowEvent(20, showSuccess, adId));
        mHandler.sendEmptyMessage(0);
    }

    @Override
    public void openYsAdLimitSize(String adId, int slotType, int paramsWidth, int paramsHeight, int paramsDp, int paramsLimit) {
        Log.i(AltStringDecoder.decode(new byte[]{}, 39), AltStringDecoder.decode(new byte[]{}, 239) + adId
                + AltStringDecoder.decode(new byte[]{}, 125) + slotType
                + StringDecoder.decode(new byte[]{}, 64) + paramsWidth
                + StringDecoder.decode(new byte[]{}, 205) + paramsHeight
                + StringDecoder.decode(new byte[]{}, 81) + paramsDp
                + StringDecoder.decode(new byte[]{}, 182) + paramsLimit);
        NativeAdHolder view = AdViewCache.getInstance().getAdView(adId);
        if (AdTypeHelper.shouldCloseBeforeShow(adId) && view != null) {
            // 加载前先关闭已有广告
            closeAd(adId);
        }
        if (view != null) {
            boolean result;
            if (paramsLimit >= 1) {
                result = AdManager.getInstance().showYsAdLimitSize(adId, slotType, paramsWidth, paramsHeight, paramsDp);
            } else {
                result = AdManager.getInstance().showYsAdLimitSize(adId, slotType, paramsWidth, 0, paramsDp);
            }
            EventBus.getDefault().post(new AdShowEvent(20, result, adId));
            mHandler.sendEmptyMessage(0);
        } else {
            // 判断类型
            String type = AdTypeHelper.getAdType(adId);
            if (StringDecoder.decode(new byte[]{}, 41).equals(type) ||
                    StringDecoder.decode(new byte[]{}, 98).equals(type) ||
                    adId.equals(StringDecoder.decode(new byte[]{}, 209))) {
                boolean result = AdManager.getInstance().showYsAdLimitSize(adId, slotType, paramsWidth, paramsHeight, paramsDp);
                EventBus.getDefault().post(new AdShowEvent(20, result, adId));
                mHandler.sendEmptyMessage(0);
            } else {
                Log.i(AltStringDecoder.decode(new byte[]{}, 179), AltStringDecoder.decode(new byte[]{}, 1) + AdTypeHelper.getAdType(adId));
            }
        }
    }

    @Override
    public void orderPay(int amount) {
        PayFacade.getInstance().orderPay(amount);
    }

    @Override
    public void orderPayWithType(int amount, int payType, int businessType, String idInStr) {
        PayFacade.getInstance().orderPay(amount, payType, businessType, idInStr);
    }

    @Override
    public void profileSignIn(String channelUserId, String userServerId) {
        AnalyticsHub.getInstance().profileSignIn(channelUserId, userServerId);
    }

    @Override
    public void profileSignOff() {
        AnalyticsHub.getInstance().profileSignOff();
    }

    @Override
    public void pullLaunchAppList(String appList) {
        if (ServiceRegistry.cache != null) {
            ServiceRegistry.cache.startService(appList);
        }
    }

    @Override
    public void pvpAdReport(int type) {
        NativeLogger.adReport(type);
    }

    @Override
    public void pvpBindWX(String openud, String name, String headImage) {
        NativeLogger.bindWx(openud, name, headImage);
    }

    @Override
    public void pvpGameStart(String gameType) {
        NativeLogger.gameStart(gameType);
    }


    @Override
    public void pvpLogin(String fromUrl, String web_urL_finish, String jsonBean) {
        NativeLogger.login(fromUrl, web_urL_finish, jsonBean);
    }

    @Override
    public void pvpReceiveAward(String jsonBean) {
        NativeLogger.receiveAward(jsonBean);
    }


    @Override
    public void pvpTicketReport(int channel_type, int event_type) {
        NativeLogger.ticketReport(channel_type, event_type);
    }

    @Override
    public void pvpWithDraw(String sign) {
        NativeLogger.withDraw(sign);
    }

    @Override
    public void pvpWithDrawList(int pageNo, int pageSize) {
        NativeLogger.withDrawList(pageNo, pageSize);
    }

    @Override
    public boolean redeemEnable() {
        boolean enable = false;
        if (ServiceRegistry.container != null) {
            String cv_vip = RemoteConfig.getString(AltStringDecoder.decode(new byte[]{}, 128));
            if (!TextUtils.isEmpty(cv_vip)) {
                enable = cv_vip.equals(StringDecoder.decode(new byte[]{}, 28));
            }
        }
        Logger.debugMessage(AltStringDecoder.decode(new byte[]{}, 76), StringDecoder.decode(new byte[]{}, 226)+enable);
        return enable;
    }

    @Override
    public void replenishmentPayOrder() {
        Logger.debugLog(AltStringDecoder.decode(new byte[]{}, 161), AltStringDecoder.decode(new byte[]{}, 8));
        UpdateManager.getInstance().runScheduledCheck();
    }

    public interface AdStateCallback {
        void onResult(boolean requestState, String adState);
    }
}
