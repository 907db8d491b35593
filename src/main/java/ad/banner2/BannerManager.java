/*
 * Loads and shows banner ads through the mediation SDK's MMAdBanner, keeping per-slot state in
 * three SparseArrays keyed by slot id. loadAd posts doLoad after delayMillis; doLoad builds a
 * bottom-centered container, sizes the ad view from maxBannerWidth, starts the load and records
 * the banner and its container. On a successful load the first returned ad is shown, and once it
 * is on screen any held ads for the same slot go through holdAd. removeAd, holdAd and releaseViews
 * drop entries and detach containers, and initWidth must run before doLoad for maxBannerWidth to
 * be set.
 */
package ad.banner2;

import android.app.Activity;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import ad.slot.AdParam;
import ad.slot.ViewTracker;
import app.lifecycle.ActivityTracker;
import ad.slot.AdManager2;
import adsdk.core.base.util.common.AdConfig;
import app.config.Logger;
import adsdk.core.base.util.common.ConfigLoader;
import app.config.ThreadUtils;
import app.core.base.util.DensityHelper.DensityUtil;
import app.core.base.util.DensityHelper.ViewUtils;
import app.strings.StringFog;
import app.strings.StringKeeper;

import java.util.List;

public class BannerManager {

    /**
     * Banner width in pixels, set only by initWidth and zero until it runs.
     */
    public int maxBannerWidth;
    public int delayMillis = 0;
    /**
     * banners and layouts are written together in doLoad under the same slot id, and the removal
     * methods keep them in step.
     */
    public SparseArray<MMAdBanner> banners = new SparseArray<>();
    public SparseArray<FrameLayout> layouts = new SparseArray<>();
    /**
     * Ads parked by holdAd, keyed by slot id, and cleared after each banner shows.
     */
    public SparseArray<AdParam> pendingAds = new SparseArray<>();

    // 初始化banner广告的宽度
    public boolean initWidth(String... params) {
        // The params argument is unused; the configured width is capped at the screen width, so
        // 1200 on a 1080 screen becomes 1080, and the method always returns true.
        AdConfig config = ConfigLoader.load(AdManager2.getManager().getApplication());
        maxBannerWidth = config.getBannerWidth();
        int maxWidth = config.getScreenWidth();
        if (maxBannerWidth > maxWidth) {
            maxBannerWidth = maxWidth;
        }
        return true;
    }

    // 加载广告
    public void loadAd(final AdParam slot, final ViewTracker tracker) {
        Logger.debugTrace(StringFog.decrypt(new byte[]{}, 59), StringKeeper.decrypt(new byte[]{}, 128));
        // doLoad is always posted through ThreadUtils, even when delayMillis is 0.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                doLoad(slot, tracker);
            }
        }, delayMillis);
    }

    public void doLoad(final AdParam slot, ViewTracker tracker) {
        Activity activity = tracker.getActivity();
        // Without an activity no container can be built, so the failure is reported and no entries
        // are added to the arrays.
        if (activity == null) {
            Logger.debugMessage(StringKeeper.decrypt(new byte[]{}, 189), StringKeeper.decrypt(new byte[]{}, 183));
            slot.reportEvent(StringFog.decrypt(new byte[]{}, 207), StringKeeper.decrypt(new byte[]{}, 70), "", "");
            return;
        }
        Logger.debugTrace(StringKeeper.decrypt(new byte[]{}, 33), StringFog.decrypt(new byte[]{}, 177));
        MMAdConfig adConfig = new MMAdConfig();
        // The container fills the parent's width, wraps its height and sits at the bottom center;
        // the tracker receives it before the ad loads.
        FrameLayout bannerLayout = new FrameLayout(activity);
        FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        bannerLayout.setLayoutParams(bannerLayoutParams);
        tracker.trackView(bannerLayout, StringKeeper.decrypt(new byte[]{}, 23));

        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 100;
        // The pixel width is converted with pxToSp; with integer division in the height below, a
        // width of 100 gives 5400 / 360 = 15.
        adConfig.viewWidth = DensityUtil.pxToSp(activity, this.maxBannerWidth);
        // 高度按 360:54 的宽高比计算
        adConfig.viewHeight = adConfig.viewWidth * 54 / 360;
        adConfig.setBannerContainer(bannerLayout);
        adConfig.setBannerActivity(activity);

        // onCreate is called on the new banner before load is started.
        final MMAdBanner bannerAd = new MMAdBanner(activity, slot.getPlacementId());
        bannerAd.onCreate();
        bannerAd.load(adConfig, new MMAdBanner.BannerAdListener() {

            @Override
            public void onBannerAdLoadError(MMAdError error) {
                // Joins the SDK's error code, external code and message into one log line; the
                // report carries the error code as a separate field.
                String message = StringKeeper.decrypt(new byte[]{}, 119) + error.errorCode + StringFog.decrypt(new byte[]{}, 10) + error.externalErrorCode + StringKeeper.decrypt(new byte[]{}, 95) + error.errorMessage;
                Logger.debugMessage(StringFog.decrypt(new byte[]{}, 217), message);

                slot.reportEvent(StringKeeper.decrypt(new byte[]{}, 132), "", "" + error.errorCode,
                        StringFog.decrypt(new byte[]{}, 139) + error.externalErrorCode + StringFog.decrypt(new byte[]{}, 212) + error.errorMessage);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                // The slot is marked loaded before any check, so a non-banner type or an empty
                // list still counts as loaded; only the first ad in the list is shown.
                slot.markLoaded();
                if (AdParam.TYPE_BANNER.equals(slot.getAdType())) {
                    if (list != null && list.size() > 0) {
                        Logger.debugTrace(StringFog.decrypt(new byte[]{}, 148), StringKeeper.decrypt(new byte[]{}, 19));
                        showAd(slot, list.get(0));
                    } else {
                        Logger.debugMessage(StringKeeper.decrypt(new byte[]{}, 135), StringKeeper.decrypt(new byte[]{}, 39));
                        slot.reportEvent(StringFog.decrypt(new byte[]{}, 203), StringKeeper.decrypt(new byte[]{}, 3), "", "");
                    }
                } else {
                    slot.reportEvent(StringFog.decrypt(new byte[]{}, 247), StringKeeper.decrypt(new byte[]{}, 171), "", "");
                }
            }
        });
        // Stored as soon as the load starts, not in the callback, so entries exist even when
        // loading fails; a second load for the same slot id replaces both entries.
        banners.put(slot.getSlotId(), bannerAd);
        layouts.put(slot.getSlotId(), bannerLayout);
    }


    // 展示广告
    private void showAd(final AdParam slot, MMBannerAd mmBannerAd) {
        mmBannerAd.show(new MMBannerAd.AdBannerActionListener() {

            @Override
            public void onAdRenderFail(int errorcode, String message) {
                Logger.debugMessage(StringKeeper.decrypt(new byte[]{}, 28), StringFog.decrypt(new byte[]{}, 83));
                // A render failure is reported with the SDK's code and message, then the slot is
                // finished.
                slot.reportEvent(StringKeeper.decrypt(new byte[]{}, 7), "", "" + errorcode, message);
                slot.onFinished();
            }

            @Override
            public void onAdShow() {
                slot.onShow();
                // Every held ad with this slot's id is passed to holdAd again, which first
                // detaches every tracked container and calls onFinished on the ad.
                for (int i = 0; i < pendingAds.size(); i++) {
                    int id = pendingAds.keyAt(i);
                    AdParam ad = pendingAds.get(id);
                    if (ad.getSlotId() == slot.getSlotId()) {
                        String message = StringFog.decrypt(new byte[]{}, 37) + id;
                        Logger.debugTrace(StringKeeper.decrypt(new byte[]{}, 26), message);
                        holdAd(ad);
                    }
                }
                // Cleared after the loop, so ads that holdAd puts back during it do not stay held.
                pendingAds.clear();
                slot.onShowFinished();
            }

            @Override
            public void onAdClicked() {
                Logger.debugTrace(StringFog.decrypt(new byte[]{}, 242), StringKeeper.decrypt(new byte[]{}, 60));
                slot.onClicked();
            }

            @Override
            public void onAdDismissed() {
                Logger.debugTrace(StringKeeper.decrypt(new byte[]{}, 72), StringFog.decrypt(new byte[]{}, 247));
                slot.onFinished();
            }
        });
    }

    public void removeAd(AdParam slot) {
        try {
            // Any exception during removal is caught and ignored, so this never throws.
            int key = slot.getSlotId();
            banners.remove(key);
            FrameLayout layout = layouts.get(key);
            if (layout != null) {
                ViewUtils.removeView(layout);
                layouts.remove(key);
            }
            pendingAds.remove(key);
        } catch (Exception e) {
        }
    }

    public void holdAd(AdParam ad) {
        // Runs even when ad is null, so every tracked banner and container is released before the
        // null check.
        releaseViews();
        if (ad == null) {
            return;
        }

        MMAdBanner mmBannerAd = banners.get(ad.getSlotId());
        if (mmBannerAd != null) {
            banners.remove(ad.getSlotId());
        }
        // A later hold for the same slot id replaces the earlier entry.
        pendingAds.put(ad.getSlotId(), ad);
        ad.onFinished();
    }

    public void releaseViews() {
        // 倒序遍历，删除元素时不会跳过后面的广告
        for (int i = banners.size() - 1; i >= 0; i--) {
            int key = banners.keyAt(i);
            banners.remove(key);
            // The container is detached and its entry removed only when one was recorded for that
            // key.
            FrameLayout layout = layouts.get(key);
            if (layout != null) {
                ViewUtils.removeView(layout);
                layouts.remove(key);
            }
        }
    }

    public void dispose(AdParam slot) {
        // Only delegates to the slot; the banners, layouts and pendingAds arrays stay unchanged.
        slot.destroy();
    }
}
