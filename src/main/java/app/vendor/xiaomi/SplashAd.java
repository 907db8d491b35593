/*
 * Loads one splash ad through the MMAdSplash mediation SDK and relays its callbacks to the current
 * AdParam. load stores the param and calls showSplash. showSplash picks an Activity, builds an
 * MMAdConfig and a FrameLayout container, and attaches the container either through a ViewTracker
 * or to a host container from AdManager2. finish releases the slot, notifies the param and
 * detaches the container. It runs when no Activity is found and after a dismiss, skip or error.
 * All state sits in instance fields, so each load replaces the previous param, unit id and
 * container.
 */
package app.vendor.xiaomi;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import app.config.Logger;
import ad.slot.AdManager;
import ad.slot.AdManager2;
import ad.slot.AdParam;
import ad.slot.ViewTracker;
import app.lifecycle.ActivityTracker;
import app.config.remote.AppConfig;
import app.core.base.util.DensityHelper.ViewUtils;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class SplashAd {
    public String prefix;
    /**
     * Filled on the first getInstance call. The constructor is public, so other instances can
     * still be created.
     */
    public static SplashAd instance;
    public String adUnitId;
    /**
     * Created anew on each showSplash and handed to the SDK as the splash container; finish
     * detaches it.
     */
    public FrameLayout container;
    /**
     * Receives every ad callback. When it is null, events go to the static AdParam.logEvent with
     * adUnitId instead.
     */
    public AdParam adParam;
    /**
     * Placeholder view from AppConfig, laid under the ad only when no tracker is given.
     */
    public View splashView;

    public static SplashAd getInstance() {
        if (instance == null) {
            instance = new SplashAd();
        }
        return instance;
    }

    public SplashAd(){
        // Every log message in this class starts with this prefix.
        prefix = StringDecoder.decode(new byte[]{}, 169);
    }

    /**
     * Without a tracker, the Activity comes from ActivityTracker and the container goes to
     * AdManager2's host.
     */
    public void load(AdParam adParam){
        this.adParam = adParam;
        showSplash(adParam.getAdId(), null);
    }

    public void load(AdParam param, ViewTracker tracker){
        adParam = param;
        showSplash(param.getAdId(), tracker);
    }

    public final void showSplash(String adId, ViewTracker tracker){
        Activity activity;
        // The tracker's Activity takes priority; otherwise the currently tracked Activity is used.
        if (tracker != null){
            activity = tracker.getActivity();
        } else {
            activity = ActivityTracker.getInstance().getCurrent();
        }
        // The SDK needs an Activity, so the load fails at once. adUnitId is not updated yet, so
        // the fallback log carries the previous unit id, which is null on the first call.
        if (activity == null) {
            if (adParam != null) {
                adParam.reportEvent(StringDecoder.decode(new byte[]{}, 67), StringDecoder.decode(new byte[]{}, 184), "", "");
            } else {
                AdParam.logEvent(StringDecoder2.decode(new byte[]{}, 21), AdParam.AdLogLevel.ERROR, adUnitId);
            }
            finish();
            return;
        }
        adUnitId = adId;
        String message = prefix + StringDecoder2.decode(new byte[]{}, 112) + adUnitId;
        Logger.debugMessage(StringDecoder.decode(new byte[]{}, 15), message);
        MMAdSplash mmAdSplash = new MMAdSplash(activity, adUnitId);
        // 创建开屏广告相关配置
        MMAdConfig adConfig = new MMAdConfig();
// 设置开屏广告全屏图片的宽高
        adConfig.imageHeight = 1920; // 图片高度
        // Requests a 1080x1920 portrait full-screen image.
        adConfig.imageWidth = 1080; // 图片宽度
// 设置是否支持开屏广告中的deepLink
        adConfig.supportDeeplink = true;
// 设置开屏广告过期的时间
        adConfig.splashAdTimeOut = 6000;
        adConfig.setSplashActivity(activity);
        container = new FrameLayout(activity);
        // Attach failures are only printed and the load still proceeds. If one happens before
        // setSplashContainer, the SDK gets no container.
        try {
            if (tracker != null) {
                // With a tracker, the tracker places the container itself and no placeholder view
                // is made.
                tracker.trackView(container, StringDecoder.decode(new byte[]{}, 73));
            } else {
                splashView = AppConfig.getInstance()
                        .createView(ActivityTracker.getInstance().getCurrent(), false);
                if (splashView != null) {
                    container.addView(splashView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
                // Adds the container full-size to the host view group looked up from AdManager2.
                AdManager2.getManager().getContainer(StringDecoder.decode(new byte[]{}, 74)).addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            adConfig.setSplashContainer(container);
            adConfig.sloganColor = Color.WHITE;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        message = prefix + StringDecoder2.decode(new byte[]{}, 218);
        Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 120), message);
        mmAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdShow() {
                String msg = prefix + StringDecoder2.decode(new byte[]{}, 135);
                Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 184), msg);
                // A show counts as both shown and impression, in that order.
                if (adParam != null) {
                    adParam.onShown();
                    adParam.onImpression();
                } else {
                    AdParam.logEvent(StringDecoder.decode(new byte[]{}, 41), AdParam.AdLogLevel.INFO, adUnitId);
                    AdParam.logEvent(StringDecoder.decode(new byte[]{}, 9), AdParam.AdLogLevel.DEBUG, adUnitId);
                }
            }

            @Override
            public void onAdClicked() {
                String msg = prefix + StringDecoder.decode(new byte[]{}, 145);
                Logger.debugTrace(StringDecoder.decode(new byte[]{}, 210), msg);
                if (adParam != null) {
                    adParam.onClicked();
                } else {
                    AdParam.logEvent(StringDecoder.decode(new byte[]{}, 141), AdParam.AdLogLevel.VERBOSE, adUnitId);
                }
            }

            @Override
            public void onAdDismissed() {
                String msg = prefix + StringDecoder.decode(new byte[]{}, 137);
                Logger.debugTrace(StringDecoder.decode(new byte[]{}, 89), msg);
                // Dismissal reports onDismissed before finish releases the slot.
                if (adParam != null) {
                    adParam.onDismissed();
                }
                finish();
            }

            @Override
            public void onAdSkip() {
                String msg = prefix + StringDecoder.decode(new byte[]{}, 59);
                Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 79), msg);
                // A skip is reported the same way as a dismissal.
                if (adParam != null) {
                    adParam.onDismissed();
                }
                finish();
            }

            @Override
            public void onError(MMAdError error) {
                String msg = prefix + StringDecoder2.decode(new byte[]{}, 114)
                        + error.errorCode + StringDecoder2.decode(new byte[]{}, 244) + error.externalErrorCode
                        + StringDecoder.decode(new byte[]{}, 180) + error.errorMessage;
                Logger.debugTrace(StringDecoder.decode(new byte[]{}, 18), msg);
                if (adParam != null) {
                    // The SDK error code becomes the third argument, and the external code plus
                    // message form the fourth.
                    adParam.reportEvent(StringDecoder.decode(new byte[]{}, 226), "", String.valueOf(error.errorCode), StringDecoder.decode(new byte[]{}, 78) + error.externalErrorCode + StringDecoder.decode(new byte[]{}, 11) + error.errorMessage);
                } else {
                    AdParam.logEvent(StringDecoder2.decode(new byte[]{}, 146), AdParam.AdLogLevel.ERROR, adUnitId);
                }
                finish();
            }
        });

    }
    /**
     * Single exit path for the success, skip, error and no-Activity cases.
     */
    public final void finish(){
        if (adParam != null) {
            // Releases the slot in AdManager before onFinished fires.
            AdManager.getInstance().releaseAd(adParam.getSlotId());
            adParam.onFinished();
        } else {
            AdParam.logEvent(StringDecoder2.decode(new byte[]{}, 12), AdParam.AdLogLevel.WARN, adUnitId);
        }
        ViewUtils.detachView(container);
    }

    /**
     * Does nothing; state is only replaced by the next load.
     */
    public void reset(AdParam param){

    }

}
