package app.sdk.bridge;

import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.valvavex.device.DeviceInfo;
import com.solrazo.analytics.AnalyticsHub;
import com.nativeconfig.NativeConfig;
import com.netcash.NetCashApi;
import com.us.agent.AgentManager;
import com.app.nativelog.NativeLog;

import app.config.Logger;
import app.config.util.PayFacade;
import app.config.util.UpdateManager;
import app.config.util.XmlConfigReader;
import ad.slot.AdParam;
import ad.view.NativeAdHolder;
import app.tracking.report.ReportCallback;
import app.tracking.report.ReportParams;
import app.inject.ServiceRegistry;
import app.sdk.callback.IntegralCallback;
import app.sdk.callback.LostOrderCallback;
import app.sdk.callback.OrderCallback;
import app.sdk.callback.PlayerCallback;
import app.sdk.callback.QuestionCallback;
import app.sdk.callback.QuestionStateCallback;
import app.strings.StringDecoder;
import app.strings.TextDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 游戏业务层与各 SDK 模块之间的桥接类，同时作为生命周期观察者初始化和释放各模块。
 */
public class SdkBridge implements LifecycleObserver, GameSdkApi {

    public int keyTime = 6;

    /** 红包模块是否已初始化 */
    public boolean isRedPacketModuleExist = false;

    private Map<String, Object> natMap = new HashMap<>();

    public interface AdStateCallback {
        void onResult(boolean ok, String msg);
    }

    @Override
    public boolean isNewWbVer() {
        return UpdateManager.getInstance().isVersionOk();
    }

    @Override
    public boolean isPayReady() {
        XmlConfigReader configInfo = PayFacade.getInstance()
                .getDefaultFeeInfo();
        return configInfo != null && configInfo.getItemCount() > 1;
    }

    @Override
    public boolean isSameAdParam(AdParam mAdParam) {
        boolean isSameAdParam = false;
        if (natMap == null || natMap.isEmpty())
            return isSameAdParam;
        Iterator<Object> iterator = natMap.values().iterator();
        while (iterator.hasNext()) {
            NativeAdHolder nativeAdHolder = (NativeAdHolder) iterator.next();
            if (nativeAdHolder != null && mAdParam.getSlotId() == nativeAdHolder
                    .getAdParam().getSlotId()) {
                isSameAdParam = true;
                break;
            }
        }
        return isSameAdParam;
    }

    /**
     * 判断是否支持退出
     */
    @Override
    public boolean isSupportExit() {
        return PayFacade.getInstance().isExitGame();
    }

    /**
     * 判断是否支持指定的社交通道
     *
     * @param type 通道类型
     * @return true-支持 false-不支持
     */
    @Override
    public boolean isSupportSocialAgent(int type) {
        return AgentManager.getInstance().isSupportSocialAgent(type);
    }

    /**
     * 上报信息
     */
    @Override
    public void kafkaReport(int type, String uid) {
        NativeLog.kafkaReport(type, uid);
    }

    /**
     * 登录指定的社交通道，结果通过回调返回
     *
     * @param flag     社交通道标志
     * @param callback 操作结果回调
     */
    @Override
    public void login(int flag, final AdStateCallback callback) {
        AgentManager.getInstance().login(flag, new ReportCallback() {
            @Override
            public void onReport(ReportParams params) {
                if (callback != null) {
                    if (params != null && params.getType() == 1)
                        callback.onResult(true, params.toQueryString());
                    else
                        callback.onResult(false, "");
                }
            }
        });
    }

    /**
     * 登录并获取用户信息
     *
     * @param flag     社交通道标志
     * @param listener 登录 / 用户信息回调
     */
    @Override
    public void loginAndGetUserInfo(int flag, final AdStateCallback listener) {
        AgentManager.getInstance().login(flag, new UserInfoLoader(this, flag, listener));
    }

    @Override
    public String nativeGetConfigString() {
        return NativeConfig.getConfigString();
    }

    @Override
    public void netCashEnterWallet() {
        NetCashApi.enterWallet();
    }

    @Override
    public void netCashWithdraw(String item, int uid, float ver) {
        NetCashApi.withdraw(item, uid, ver);
    }


    @Override
    public void netCashLogin() {
        NetCashApi.login();
    }

    @Override
    public void netCashWXLogin(String show, String apiName, String api,
                               String text) {
        NetCashApi.wxLogin(show, apiName, api, text);
    }

    @Override
    public void netCashLimitWithdraw(String show, int show1, float apiName) {
        NetCashApi.limitWithdraw(show, show1, apiName);
    }

    @Override
    public void netCashGetRecordRequire(String str) {
        NetCashApi.getRecordRequire(str);
    }

    @Override
    public void netCashGetRequireWithDraw(String item, String api, float ver) {
        NetCashApi.getRequireWithDraw(item, api, ver);
    }

    @Override
    public void netCashGetNewWithDraw(String show, String apiName, float apiVer) {
        NetCashApi.getNewWithDraw(show, apiName, apiVer);
    }

    @Override
    public void netCashWithDrawCoins(String str, int showType, float amount) {
        NetCashApi.withDrawCoins(str, showType, amount);
    }

    @Override
    public void netCashCustomWithDraw(String uid, float str) {
        NetCashApi.customWithDraw(uid, str);
    }

    @Override
    public void netCashQuickAward(int show, String apiName, int apiVer) {
        NetCashApi.quickAward(show, apiName, apiVer);
    }

    @Override
    public void netCashBindWX(String item, String show, String apiName,
                              String apiVer) {
        NetCashApi.bindWX(item, show, apiName, apiVer);
    }

    @Override
    public void netCashAwardCoins(int uid) {
        NetCashApi.awardCoins(uid);
    }

    @Override
    public void netCashGetUserInfo(String item, String api) {
        NetCashApi.getUserInfo(item, api);
    }

    @Override
    public void netCashGetWithDrawConfig() {
        NetCashApi.getWithDrawConfig();
    }


    @Override
    public void netCashGetPigglyInfo() {
        NetCashApi.getPigglyInfo();
    }


    @Override
    public void netCashGetPiggly() {
        NetCashApi.getPiggly();
    }


    @Override
    public void netCashGetCoins() {
        NetCashApi.getCoins();
    }


    @Override
    public void netCashBindAL(String token) {
        NetCashApi.bindAL(token);
    }

    /**
     * 页面创建（生命周期回调）
     * <p>
     * 依次初始化已注册的各业务模块，未注册的模块只记录日志。
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(LifecycleOwner owner) {
        Logger.debugMessage(StringDecoder.decode(new byte[]{}, 67),
                StringDecoder.decode(new byte[]{}, 71));

        IntegralCallback integralCallback = ServiceRegistry.container;
        if (integralCallback != null) {
            integralCallback.init();
        } else {
            Logger.debugLog(TextDecoder.decode(new byte[]{}, 24),
                    StringDecoder.decode(new byte[]{}, 35));
        }
        LostOrderCallback lostOrderCallback = ServiceRegistry.downloads;
        if (lostOrderCallback != null) {
            lostOrderCallback.init();
        } else {
            Logger.debugLog(TextDecoder.decode(new byte[]{}, 32),
                    StringDecoder.decode(new byte[]{}, 49));
        }
        OrderCallback orderCallback = ServiceRegistry.session;
        if (orderCallback != null) {
            orderCallback.init();
        } else {
            Logger.debugLog(StringDecoder.decode(new byte[]{}, 129),
                    StringDecoder.decode(new byte[]{}, 191));
        }
        // 红包模块可能不存在，初始化失败时不影响其它模块
        try {
            PlayerCallback playerCallback = ServiceRegistry.keys;
            if (playerCallback != null) {
                playerCallback.init();
                isRedPacketModuleExist = true;
            } else {
                Logger.debugLog(TextDecoder.decode(new byte[]{}, 151),
                        TextDecoder.decode(new byte[]{}, 13));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        QuestionCallback questionCallback = ServiceRegistry.scheduler;
        if (questionCallback != null) {
            questionCallback.init();
        } else {
            Logger.debugLog(StringDecoder.decode(new byte[]{}, 189),
                    StringDecoder.decode(new byte[]{}, 7));
        }
        QuestionStateCallback questionStateCallback = ServiceRegistry.analytics;
        if (questionStateCallback != null) {
            questionStateCallback.init();
        } else {
            Logger.debugLog(TextDecoder.decode(new byte[]{}, 234),
                    TextDecoder.decode(new byte[]{}, 202));
        }

        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(3, 1000L);
        }

        // 设备值存在时执行一次解码，结果不使用
        if (!TextUtils.isEmpty(DeviceInfo.getCachedValueS())) {
            TextDecoder.decode(new byte[]{},
                    3);
        }
    }

    /**
     * 页面销毁
     * <p>
     * 清除消息，取消各模块并移除生命周期观察者
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        Logger.debugMessage(TextDecoder.decode(new byte[]{}, 89),
                StringDecoder.decode(new byte[]{}, 150));
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        IntegralCallback integralCallback = ServiceRegistry.container;
        if (integralCallback != null) {
            integralCallback.cancel();
        }

        if (owner != null) {
            owner.getLifecycle().removeObserver(this);
        }
        LostOrderCallback lostOrderCallback = ServiceRegistry.downloads;
        if (lostOrderCallback != null) {
            lostOrderCallback.cancel();
        }
        OrderCallback orderCallback = ServiceRegistry.session;
        if (orderCallback != null) {
            orderCallback.cancel();
        }

    }

    @Override
    public void onPageEnd(String pageId) {
        AnalyticsHub.getInstance().onPageEnd(pageId);
    }

    @Override
    public void onPageStart(String pageId) {
        AnalyticsHub.getInstance().onPageStart(pageId);
    }

    /**
     * 页面进入后台
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause(LifecycleOwner owner) {
        Logger.debugMessage(StringDecoder.decode(new byte[]{}, 4),
                StringDecoder.decode(new byte[]{}, 201));
        if (keyTime > 0 && mHandler != null) {
            mHandler.removeMessages(3);
        }
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }
    }


}
