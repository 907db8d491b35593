/*
 * Base class for ad-network adapters. It holds optional agent objects: one for SDK initialization
 * and one for each ad kind. It routes load, open, close and timeout requests to those agents by
 * the ad type string carried in an AdParam. Each routing method turns the type into an index
 * through a hash-then-equals switch, calls the matching agent and silently skips any agent left
 * null. Types no branch recognises are reported through adParam.onError. loadAD holds back routing
 * while the init agent is present and unconsumed, retrying every two seconds, and also honours a
 * configurable delay in seconds.
 */
package ad.slot;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import app.lifecycle.base.ActionCallback;
import app.lifecycle.base.BaseController;
import app.lifecycle.base.DefaultLifecycleHandler;
import app.lifecycle.base.EventHandler;
import app.lifecycle.base.ExtendedLifecycleHandler;
import app.lifecycle.base.LifecycleHandler;
import app.lifecycle.base.NavigationHandler;
import ad.view.NativeAdData2;
import app.config.Logger;
import app.config.ThreadUtils;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public abstract class BaseAdAdapter {
    /**
     * This field is set during construction by calling getLogTag, which runs before any subclass
     * field initializer or constructor body. An override that returns a subclass field would
     * therefore see that field's default value, such as null.
     */
    public String TAG = getLogTag();
    /**
     * While this agent is non-null and not consumed, loadAD keeps postponing and loadAdSource asks
     * it to handle the extra parameters. openSplash also hands it to the splash agent as its
     * dispatcher.
     */
    public ActionCallback baseInitAgent = null;       //初始化和加载SDK
    /**
     * Each agent is optional. The routing methods below check it for null and do nothing when it
     * is unset, so an adapter that leaves one null silently ignores that ad kind without reporting
     * an error.
     */
    public ExtendedLifecycleHandler baseBannerAgent = null;
    public DefaultLifecycleHandler baseMsgAgent = null;
    public LifecycleHandler baseRewardVideoAgent = null;
    public NavigationHandler baseSplashAgent = null;
    public EventHandler baseInterstitialAgent = null;

    /**
     * Subclasses that do not override this all log under the base class's simple name.
     */
    public String getLogTag() {
        return BaseAdAdapter.class.getSimpleName();
    }

    // Extension points that are REQUIRED.
    public abstract String getName();

    public abstract void checkAD(AdParam adParam);

    // Extension points that are optional.
    public boolean init(Activity activity) {
        // The default reports success without doing any work.
        return true;
    }

    /**
     * These application-level hooks have empty defaults, for adapters that need setup before any
     * Activity exists.
     */
    public void applicationAttachBaseContext(Application application, Context base) {
    }

    public void applicationOnCreate(Application application) {
    }

    public void loadAdSource(ExtraParams extraParams) {

        // The request is delegated only while the init agent exists and is still unconsumed. Both
        // listener callbacks are empty, so the outcome of handling changes nothing in this class.
        if (null != baseInitAgent && !baseInitAgent.consumed) {
            baseInitAgent.handle(extraParams, new ActionCallback.Listener() {

                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess() {
                }

            });
        }

    }

    /** 广告加载接口；SDK 未初始化完成或设置了延迟时间时，延迟后重新加载 */
    public void loadAD(AdParam adParam) {
        Logger.debugTrace(TAG, StringDecoder.decode(new byte[]{}, 202) + adParam.getType());
        // The type is read once and reused for logging, for the immediate route and by the delayed
        // routeAd runnable.
        String type = adParam.getType();

        // Because && binds tighter than ||, this reads as (init agent present and unconsumed) or a
        // nonzero delay. Either condition defers the load; otherwise the request is routed at once
        // on the caller's thread.
        if (null != baseInitAgent && !baseInitAgent.consumed || 0 != delayLoadAdTime) {
            Logger.debugTrace(TAG, adParam.getSourceName() + StringDecoder.decode(new byte[]{}, 141) + adParam.getType());

            Runnable runnable = null;
            long delay = 0L;
            // Pending initialization takes priority over the configured delay. The whole loadAD is
            // retried after 2000 ms and re-checks both conditions, so a nonzero delay still
            // applies once init is consumed. Example: init finishes at 3 s and the delay is 5, so
            // retries run at 2 s and 4 s and routeAd runs at about 9 s.
            if (null != baseInitAgent && !baseInitAgent.consumed) {
                delay = 2000L;
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        loadAD(adParam);
                    }
                };
            } else {
                // delayLoadAdTime is in seconds, so 3 becomes 3000 ms.
                delay = delayLoadAdTime * 1000;
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        routeAd(type, adParam);
                    }
                };
            }

            // One runnable is posted per call and nothing here cancels it, so repeated loadAD
            // calls schedule separate loads.
            ThreadUtils.postDelayed(runnable, delay);

        } else {
            routeAd(type, adParam);
        }
    }

    // 超时回调
    public void clearTimeOutAd(AdParam adParam) {
        Logger.debugTrace(TAG, StringDecoder.decode(new byte[]{}, 108) + adParam.getType());

        // 先比较哈希值，再比较字符串，得到广告类型的序号
        String type = adParam.getType();
        int index;
        // String.hashCode narrows the choice, then equals confirms it against the decoded name, so
        // a different string that shares a hash still gets -1. The thirteen indices are only local
        // labels that the second switch maps onto agents.
        switch (type.hashCode()) {
            case -2143881299:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 250)) ? 0 : -1;
                break;
            case -1733298371:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 118)) ? 1 : -1;
                break;
            case -1396342996:
                index = type.equals(StringDecoder.decode(new byte[]{}, 93)) ? 2 : -1;
                break;
            case -985760068:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 41)) ? 3 : -1;
                break;
            case -895866265:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 67)) ? 4 : -1;
                break;
            case 108417:
                index = type.equals(StringDecoder.decode(new byte[]{}, 218)) ? 5 : -1;
                break;
            case 3091780:
                index = type.equals(StringDecoder.decode(new byte[]{}, 23)) ? 6 : -1;
                break;
            case 3226745:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 160)) ? 7 : -1;
                break;
            case 112202875:
                index = type.equals(StringDecoder.decode(new byte[]{}, 12)) ? 8 : -1;
                break;
            case 115328330:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 193)) ? 9 : -1;
                break;
            case 433879839:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 153)) ? 10 : -1;
                break;
            case 797318756:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 22)) ? 11 : -1;
                break;
            case 2027751386:
                index = type.equals(StringDecoder.decode(new byte[]{}, 149)) ? 12 : -1;
                break;
            default:
                index = -1;
                break;
        }

        BaseController targetAgent = null;
        // Indices 3 and 10 both reach the interstitial agent, and eight indices share the message
        // agent, so timeouts for those types all clear results in that single agent.
        switch (index) {
            case 2:
                targetAgent = baseBannerAgent;
                break;
            case 3:
            case 10:
                targetAgent = baseInterstitialAgent;
                break;
            case 4:
                targetAgent = baseSplashAgent;
                break;
            case 8:
                targetAgent = baseRewardVideoAgent;
                break;
            case 0:
            case 1:
            case 5:
            case 6:
            case 7:
            case 9:
            case 11:
            case 12:
                targetAgent = baseMsgAgent;
                break;

            default:
                // An unrecognised type reports an error with an empty code and returns before any
                // agent is touched.
                adParam.onError("", StringDecoder.decode(new byte[]{}, 210));
                return;
        }

        // The result is removed by request id, so only this request's stored result is cleared. A
        // null agent makes the timeout a no-op.
        if (null != targetAgent) {
            targetAgent.removeResult(adParam.getId());
        }
    }

    /**
     * The lifecycle hooks below are no-ops by default, and onBackPressed returns false unless
     * overridden.
     */
    public void onResume() {

    }

    public void onPause() {
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onDestroy() {

    }

    /** 主动调用关闭 */
    public void closeAD(AdParam adParam) {
        Logger.debugTrace(TAG, StringDecoder2.decode(new byte[]{}, 5) + adParam.getType());

        String type = adParam.getType();
        int index;
        // Only five types can be closed here. Indices 1 and 4 both end in the interstitial agent's
        // onExit, and the splash agent's onLaunch takes no AdParam.
        switch (type.hashCode()) {
            case -1396342996:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 174)) ? 0 : -1;
                break;
            case -985760068:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 6)) ? 1 : -1;
                break;
            case -895866265:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 18)) ? 2 : -1;
                break;
            case 112202875:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 168)) ? 3 : -1;
                break;
            case 433879839:
                index = type.equals(StringDecoder.decode(new byte[]{}, 169)) ? 4 : -1;
                break;
            default:
                index = -1;
                break;
        }

        switch (index) {
            case 0:
                if (null != baseBannerAgent) {
                    baseBannerAgent.onUnbind(adParam);
                }
                break;

            case 1:
                if (null != baseInterstitialAgent) {
                    baseInterstitialAgent.onExit(adParam);
                }
                break;
            case 2:
                if (null != baseSplashAgent) {
                    baseSplashAgent.onLaunch();
                }
                break;
            case 3:
                if (null != baseRewardVideoAgent) {
                    baseRewardVideoAgent.onUnbind(adParam);
                }
                break;
            case 4:
                if (null != baseInterstitialAgent) {
                    baseInterstitialAgent.onExit(adParam);
                }
                break;
            default:
                // Any other type is reported as an error, including types that routeAd or
                // clearTimeOutAd accept.
                adParam.onError("", StringDecoder2.decode(new byte[]{}, 222));
                return;
        }
    }

    /** 打开开屏广告 */
    public void openSplash(String splashAppId, String antiData, String configjson, String type) {
        if (null != baseSplashAgent) {
            // The dispatcher is assigned before onTrackEvent so the splash agent holds the current
            // init agent, possibly null, when it starts. It is reassigned on every call.
            baseSplashAgent.dispatcher = baseInitAgent;
            baseSplashAgent.onTrackEvent(splashAppId, antiData, configjson, type);
        } else {
            // Without a splash agent the request is only logged and nothing is reported back.
            Logger.debugLog(TAG, StringDecoder2.decode(new byte[]{}, 81));
        }
    }

    public void openAD(AdParam adParam, ViewTracker viewTracker) {
        Logger.debugTrace(TAG, StringDecoder2.decode(new byte[]{}, 32) + adParam.getType());

        String type = adParam.getType();
        int index;
        // Six types can be opened, and the viewTracker is passed only to the banner and splash
        // agents.
        switch (type.hashCode()) {
            case -1643404568:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 140)) ? 0 : -1;
                break;
            case -1396342996:
                index = type.equals(StringDecoder.decode(new byte[]{}, 227)) ? 1 : -1;
                break;
            case -985760068:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 118)) ? 2 : -1;
                break;
            case -895866265:
                index = type.equals(StringDecoder.decode(new byte[]{}, 44)) ? 3 : -1;
                break;
            case 112202875:
                index = type.equals(StringDecoder.decode(new byte[]{}, 180)) ? 4 : -1;
                break;
            case 433879839:
                index = type.equals(StringDecoder.decode(new byte[]{}, 199)) ? 5 : -1;
                break;
            default:
                index = -1;
                break;
        }

        switch (index) {
            // This matched type is accepted but dispatches nothing, so unlike an unknown type it
            // raises no error.
            case 0:
                break;

            case 1:
                if (null != baseBannerAgent) {
                    baseBannerAgent.onBindWithArgs(adParam, viewTracker);
                }
                break;

            case 2:
                if (null != baseInterstitialAgent) {
                    baseInterstitialAgent.onEnter(adParam);
                }
                break;
            case 3:
                if (null != baseSplashAgent) {
                    baseSplashAgent.onAttach(adParam, viewTracker);
                }
                break;
            case 4:
                if (null != baseRewardVideoAgent) {
                    baseRewardVideoAgent.onBind(adParam);
                }
                break;
            case 5:
                if (null != baseInterstitialAgent) {
                    baseInterstitialAgent.onEnter(adParam);
                }
                break;

            default:
                adParam.onError("", StringDecoder2.decode(new byte[]{}, 101));
                return;
        }
    }

    public NativeAdData2 getNativeAd(AdParam adParam) {
        // The default returns null, so callers must handle an adapter that supplies no native ad
        // data.
        return null;
    }

    /** 加载并且直接展示 */
    public void loadAndShowAD(AdParam adParam) {

    }

    /**
     * Seconds to wait before routing a load, where 0 means no extra delay. loadAD reads it each
     * time it decides, so a change also affects loads still waiting on init.
     */
    private int delayLoadAdTime = 0;

    /** 延迟加载广告的时间（秒） */
    public void setDelayLoadAdTime(int delayLoadAdTime) {
        // There is no range check: any nonzero value, negative included, sends loadAD down the
        // delayed branch.
        this.delayLoadAdTime = delayLoadAdTime;
    }

    public int getDelayLoadAdTime() {
        return delayLoadAdTime;
    }

    // 按广告类型分发给对应的 agent 进行加载
    private void routeAd(String type, AdParam adParam) {
        int index;
        // Eleven types are recognised, using the same hash-then-equals matching as the other
        // dispatchers.
        switch (type.hashCode()) {
            case -1643404568:
                index = type.equals(StringDecoder.decode(new byte[]{}, 45)) ? 0 : -1;
                break;
            case -1396342996:
                index = type.equals(StringDecoder.decode(new byte[]{}, 86)) ? 1 : -1;
                break;
            case -985760068:
                index = type.equals(StringDecoder.decode(new byte[]{}, 250)) ? 2 : -1;
                break;
            case -895866265:
                index = type.equals(StringDecoder.decode(new byte[]{}, 36)) ? 3 : -1;
                break;
            case 108417:
                index = type.equals(StringDecoder.decode(new byte[]{}, 196)) ? 4 : -1;
                break;
            case 3091780:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 231)) ? 5 : -1;
                break;
            case 3226745:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 232)) ? 6 : -1;
                break;
            case 112202875:
                index = type.equals(StringDecoder.decode(new byte[]{}, 1)) ? 7 : -1;
                break;
            case 115328330:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 140)) ? 8 : -1;
                break;
            case 433879839:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 213)) ? 9 : -1;
                break;
            case 797318756:
                index = type.equals(StringDecoder.decode(new byte[]{}, 219)) ? 10 : -1;
                break;
            default:
                index = -1;
                break;
        }

        // Indices 0, 4, 5, 6, 8 and 10 all go to the message agent's onInitialize. Banner and
        // reward video use onCreate, both interstitial indices use onInitialize, and splash uses
        // onFocus.
        switch (index) {
            case 0:
                if (null != baseMsgAgent) {
                    baseMsgAgent.onInitialize(adParam);
                }
                break;
            case 1:
                if (null != baseBannerAgent) {
                    baseBannerAgent.onCreate(adParam);
                }
                break;
            case 2:
                if (null != baseInterstitialAgent) {
                    baseInterstitialAgent.onInitialize(adParam);
                }
                break;
            case 3:
                if (null != baseSplashAgent) {
                    baseSplashAgent.onFocus(adParam);
                }
                break;
            case 4:
                if (null != baseMsgAgent) {
                    baseMsgAgent.onInitialize(adParam);
                }
                break;
            case 5:
                if (null != baseMsgAgent) {
                    baseMsgAgent.onInitialize(adParam);
                }
                break;
            case 6:
            case 10:
                if (null != baseMsgAgent) {
                    baseMsgAgent.onInitialize(adParam);
                }
                break;
            case 7:
                if (null != baseRewardVideoAgent) {
                    baseRewardVideoAgent.onCreate(adParam);
                }
                break;
            case 8:
                if (null != baseMsgAgent) {
                    baseMsgAgent.onInitialize(adParam);
                }
                break;
            case 9:
                if (null != baseInterstitialAgent) {
                    baseInterstitialAgent.onInitialize(adParam);
                }
                break;
            default:
                // An unknown type reports an error. Since nothing follows the switch, break ends
                // the method just as return would.
                adParam.onError("", StringDecoder2.decode(new byte[]{}, 226));
                break;
        }
    }
}
