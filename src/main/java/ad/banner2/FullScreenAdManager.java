/*
 * Loads and shows full-screen interstitial ads through the mediation SDK, keyed by each ad
 * parameter's id. loadAd builds a request config from the current activity and remote config; on
 * success it stores the returned ad in the shared ads map and marks the parameter ready. showAd
 * looks the ad up by the same id, attaches an interaction listener and shows it after a delay. The
 * render-fail and closed callbacks and removeAd drop the entry and destroy the ad, while closeAd
 * destroys it and frees the slot but leaves the entry in the map.
 */
package ad.banner2;

import android.app.Activity;
import android.util.SparseArray;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import app.config.ThreadUtils;
import app.config.Logger;
import app.lifecycle.ActivityTracker;
import ad.slot.AdManager2;
import app.config.remote.AppConfig;
import ad.slot.AdManager;
import ad.slot.AdParam;
import ad.slot.ViewTracker;
import app.strings.StringLookup;
import app.config.StringTable;

public class FullScreenAdManager {

    /**
     * One flag for the whole manager: cleared at the start of each showAd and set in onAdShown, so
     * onAdClosed only reports a close for an ad that was actually displayed.
     */
    public boolean shown;
    /**
     * Maps an ad parameter's id to its loaded ad; put replaces any earlier entry for the same id.
     */
    public SparseArray<MMFullScreenInterstitialAd> ads = new SparseArray<>();


    public void loadAd(final AdParam adParam) {
        Logger.debugTrace(StringLookup.decode(new byte[]{}, 34), StringLookup.decode(new byte[]{}, 103) + adParam.getId());
        final Activity activity = ActivityTracker.getInstance().getCurrent();
        // Without a foreground activity the SDK cannot be given an insert activity, so the load is
        // reported as failed and no request is made.
        if (activity == null) {
            Logger.debugMessage(StringLookup.decode(new byte[]{}, 33), StringLookup.decode(new byte[]{}, 123));
            adParam.reportFailure(StringLookup.decode(new byte[]{}, 227), StringTable.decode(new byte[]{}, 38), "", "");
            return;
        }

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.setInsertActivity(activity);

        /**
         * 广告请求配置
         * imageWidth:竖版 1080 横版 1920
         * imageHeight:竖版 1920 横版 1080
         * viewWidth:竖版 1080 横版 1920
         * viewHeight:竖版 1920 横版 1080
         */
        if (AppConfig.getInstance().allowSkip() != 0) {
            //竖版
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            // Any nonzero allowSkip() value selects portrait 1080x1920 for both image and view;
            // only 0 selects landscape, which swaps them to 1920x1080.
            adConfig.imageWidth = 1080;
            adConfig.imageHeight = 1920;
            adConfig.viewWidth = 1080;
            adConfig.viewHeight = 1920;
        } else {
            //横版
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            adConfig.imageWidth = 1920;
            adConfig.imageHeight = 1080;
            adConfig.viewWidth = 1920;
            adConfig.viewHeight = 1080;
        }

        // The ad is built on the application context with the parameter's unit id, and onCreate
        // runs before load.
        MMAdFullScreenInterstitial fullScreenAd = new MMAdFullScreenInterstitial(AdManager2.getManager().getApplication(), adParam.getUnitId());
        fullScreenAd.onCreate();
        fullScreenAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                Logger.debugTrace(StringTable.decode(new byte[]{}, 170), StringLookup.decode(new byte[]{}, 13) + mmAdError.errorCode + StringLookup.decode(new byte[]{}, 185) + mmAdError.toString() + StringTable.decode(new byte[]{}, 107) + mmAdError.errorMessage);
                // The error code and external code go into the report; nothing is stored in the
                // map, so a later showAd for this id takes the failure branch.
                adParam.reportLoadError(StringLookup.decode(new byte[]{}, 98), "", "" + mmAdError.errorCode,
                        StringLookup.decode(new byte[]{}, 42) + mmAdError.externalErrorCode + StringTable.decode(new byte[]{}, 152) + mmAdError.errorMessage);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                Logger.debugTrace(StringTable.decode(new byte[]{}, 93), StringTable.decode(new byte[]{}, 204) + adParam.getId());
                // The ad is stored under the id before the parameter is marked ready, so code
                // reacting to readiness finds it in the map.
                ads.put(adParam.getId(), mmFullScreenInterstitialAd);
                adParam.setLoaded();
                adParam.markReady();
            }
        });
    }

    /**
     * 销毁广告并释放广告位
     */
    public void closeAd(AdParam adParam) {
        // A null parameter is ignored.
        if (adParam != null) {
            adParam.markReleased();
            MMFullScreenInterstitialAd insertAd = ads.get(adParam.getId());
            if (insertAd != null)
                insertAd.onDestroy();
            AdManager.getInstance().releaseSlot(adParam.getSlotKey());
        }
    }


    public void removeAd(AdParam adParam) {

        try {
                // The entry is removed before onDestroy, so it is gone even if destroy throws; a
                // missing ad or null parameter raises NullPointerException, which the empty catch
                // swallows.
                int adId = adParam.getId();
                MMFullScreenInterstitialAd insertAd = ads.get(adId);
                ads.remove(adId);
                insertAd.onDestroy();
        } catch (Exception e) {
        }

    }

    public void showAd(final AdParam adParam, final ViewTracker tracker) {
        Logger.debugTrace(StringTable.decode(new byte[]{}, 217), StringLookup.decode(new byte[]{}, 160) + adParam.getId());
        final MMFullScreenInterstitialAd insertAd = ads.get(adParam.getId());
        // A missing activity fails the show even when an ad is loaded for this id.
        if (tracker.getActivity() == null) {
            Logger.debugTrace(StringLookup.decode(new byte[]{}, 252), StringLookup.decode(new byte[]{}, 144));
            adParam.reportFailure(StringTable.decode(new byte[]{}, 148), StringLookup.decode(new byte[]{}, 100), "", "");
            return;
        }


        // Without a stored ad for this id, the else branch reports failure.
        if (insertAd != null && tracker.getActivity() != null) {
            /**
             * 设置监听
             */
            shown = false;
            // shown was just cleared, so a close with no prior onAdShown is not reported as a
            // close.
            insertAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                @Override
                public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Logger.debugTrace(StringLookup.decode(new byte[]{}, 12), StringLookup.decode(new byte[]{}, 26) + adParam.getId());
                    shown = true;
                    adParam.markShown();
                }

                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int errorCode, String errorMessage) {
                    Logger.debugTrace(StringLookup.decode(new byte[]{}, 82), StringTable.decode(new byte[]{}, 38) + errorCode + StringTable.decode(new byte[]{}, 52) + errorMessage);
                    adParam.reportFailure(StringTable.decode(new byte[]{}, 139), "", "" + errorCode, errorMessage);
                    // After a render failure the entry is dropped and the ad destroyed, so this id
                    // cannot be shown again without a new load.
                    ads.remove(adParam.getId());
                    mmFullScreenInterstitialAd.onDestroy();
                }

                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Logger.debugTrace(StringLookup.decode(new byte[]{}, 8), StringLookup.decode(new byte[]{}, 95));
                }

                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Logger.debugTrace(StringTable.decode(new byte[]{}, 203), StringTable.decode(new byte[]{}, 6));
                }

                @Override
                public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Logger.debugTrace(StringTable.decode(new byte[]{}, 47), StringLookup.decode(new byte[]{}, 97));
                    adParam.markClicked();
                }

                @Override
                public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Logger.debugTrace(StringLookup.decode(new byte[]{}, 253), StringTable.decode(new byte[]{}, 35));
                    if (shown) {//有展示才算关闭
                        adParam.notifyClosed();
                    }
                    // Release, removal and destroy happen whether or not the ad was shown.
                    adParam.markReleased();
                    ads.remove(adParam.getId());
                    mmFullScreenInterstitialAd.onDestroy();
                }
            });
            /**
             * 延迟500ms展示
             */
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The activity is read again when this runs, 500 ms after the listener is
                    // attached.
                    insertAd.showAd(tracker.getActivity());
                }
            }, 500);

        } else {
            Logger.debugTrace(StringLookup.decode(new byte[]{}, 160), StringTable.decode(new byte[]{}, 218));
            adParam.reportFailure(StringLookup.decode(new byte[]{}, 71), StringLookup.decode(new byte[]{}, 38), "", "");
        }
    }

    /**
     * Accepts any arguments, including none, and always returns true.
     */
    public boolean isSupported(String... values) {
        return true;
    }
}
