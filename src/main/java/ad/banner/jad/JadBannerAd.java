/*
 * Runs a banner ad slot from load through show and event reporting. loadAd checks and normalizes
 * the requested size, sends the first request through the shared loader, and may send a second one
 * 500 ms later. onAdLoaded wraps the result in a BannerAdWrapper that showAd and show require.
 * show places the ad view in a container and attaches a BannerAdListener, which sends render,
 * click, close, error and exposure callbacks back to the report methods. Those methods share
 * adTrace timestamps, and destroy releases the loader and wrapper.
 */
package ad.banner.jad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.sdk.mediation.core.banner.BannerInteraction;
import ad.sdk.mediation.core.banner.BannerLoader;
import ad.sdk.mediation.core.banner.BannerSize;
import ad.sdk.mediation.core.banner.BannerSizeSpec;
import ad.sdk.mediation.core.callback.AdCallback;
import ad.sdk.mediation.core.config.AdSlotConfig;
import ad.sdk.mediation.core.constant.AdConstants;
import ad.sdk.mediation.core.model.JadAd;
import ad.sdk.mediation.core.report.AdReporter;
import ad.sdk.mediation.core.report.TrackerReporter;
import ad.sdk.mediation.core.request.AdRequest;
import ad.sdk.mediation.core.request.ExposureInfo;
import ad.sdk.mediation.core.util.AdLog;
import ad.sdk.mediation.core.util.MainHandler;
import ad.sdk.mediation.core.wrapper.BannerAdWrapper;

import java.lang.ref.WeakReference;

public class JadBannerAd extends BannerAdPresenter implements BannerLoader.LoadListener {
    /**
     * Both bounds are in milliseconds (30000 and 120000) and are inclusive in the check inside
     * loadAd's delayed task; they are public and non-final, so the getters return whatever value
     * is current.
     */
    public static long minRefreshInterval = 30 * 1000; // 刷新间隔下限，单位ms
    public static long maxRefreshInterval = 120 * 1000; // 刷新间隔上限，单位ms
    /**
     * Null until the first onAdLoaded and again after destroy; each new load result destroys and
     * replaces the previous wrapper.
     */
    public BannerAdWrapper ad;
    /**
     * Filled by BannerAdListener.onAdRendered through setBannerView, so it stays null until the ad
     * has rendered.
     */
    public View bannerView;

    public JadBannerAd(Context context, AdCallback callback, AdSlotConfig param) {
        super(context, callback, param);
    }

    public static long getMaxRefreshInterval() {
        return maxRefreshInterval;
    }

    public static long getMinRefreshInterval() {
        return minRefreshInterval;
    }

    /**
     * Static so the inner listener can set the view on the presenter it resolved from its weak
     * reference; returns the same view it was given.
     */
    public static View setBannerView(JadBannerAd ad, View bannerView) {
        ad.bannerView = bannerView;
        return bannerView;
    }

    @Override
    public void showAd(Context activity, ViewGroup rootViewGroup)  throws Throwable {
        if (ad != null) {
            ad.showAd(activity, rootViewGroup);
        } else {
            throw new Throwable("Banner showAdImpl error");
        }
    }

    @Override
    public void loadAd(final Context context, final AdRequest adRequest)  throws Throwable {
        float w = adRequest.getWidth();
        float h = adRequest.getHeight();
        // Non-positive sizes are rejected before BannerSize.of is called; the report casts by
        // truncation, so a height of 50.9 is reported as 50.
        if (w <= 0 || h <= 0) {
            AdLog.w("[load]  JadBanner err height or width (" + w + " , " + h + ")");
            onLoadFailed(-700, "Jad wrong height or width");
            reportSizeIllegal((int) h, (int) w);
            return;
        }
        // BannerSize.of takes height first and maps it to a supported size; ILLEGAL_SIZE is a
        // sentinel compared by identity.
        BannerSize size = BannerSize.of(h, w);
        if (BannerSize.ILLEGAL_SIZE == size) {
            AdLog.w("[load] JadBanner Ad Size is illegal");
            onLoadFailed(-700, "Jad wrong height or width");
            reportSizeIllegal((int) h, (int) w);
            return;
        } else {
            // The request is overwritten with the normalized size so the loader asks for that
            // size, while the size spec below is still built from the raw h and w.
            adRequest.setWidth(size.getWidth());
            adRequest.setHeight(size.getHeight());
        }
        setSizeSpec(BannerSizeSpec.from(h, w));
        adRequest.setRequestIndex(0); // 第一次请求
        // Passing this as listener routes results back to onAdLoaded or onLoadError.
        loader.load(context, adRequest, this, AdConstants.AdType.BANNER);
        // 刷新间隔在上下限之内时，延迟发起第二次请求
        MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // destroy nulls loader, so without this check a destroy within the 500 ms delay
                // would make the second load call fail.
                if (destroyed) {
                    return;
                }
                // For example, a refresh interval of 60000 falls in [30000, 120000] and triggers
                // request index 1; 10000 or 150000 sends no second request.
                if (adTrace.getRefreshInterval() >= getMinRefreshInterval()
                        && adTrace.getRefreshInterval() <= getMaxRefreshInterval()) {
                    adRequest.setRequestIndex(1); // 第二次请求
                    // Reuses the same adRequest object, now with index 1; if this ad also loads,
                    // onAdLoaded replaces the first wrapper with it.
                    loader.load(context, adRequest, JadBannerAd.this, AdConstants.AdType.BANNER);
                }
            }
        }, 500);
    }

    /**
     * Used for exposures not triggered by JS: records show time and reports costs from load start
     * and creation, but fires no exposure trackers. The pid argument goes in the exposure slot,
     * while this.pid is the slot id.
     */
    public void reportShow(JadAd ad, ExposureInfo exposureInfo, int pid) {
        adTrace.setShowTime(System.currentTimeMillis());
        long costOfLoad = adTrace.getShowTime() - adTrace.getLoadStartTime();
        long costOfLife = adTrace.getShowTime() - adTrace.getCreateTime();
        AdReporter.reportExposure(mediaId, this.pid, AdConstants.AdSource.AN, AdConstants.AdType.BANNER,
                getPlacementId(), adTrace.getRequestId(), 1, pid, costOfLoad, costOfLife,
                0, 100, exposureInfo.getReportData());
    }

    /**
     * Reported as an event with the CLOSE target and -1 in the click type position; it overwrites
     * clickTime with the close time, and costOfExposure relies on exposureTime set by an earlier
     * exposure.
     */
    public void reportClose() {
        adTrace.setClickTime(System.currentTimeMillis());
        long costOfLoad = adTrace.getClickTime() - adTrace.getLoadStartTime();
        long costOfLife = adTrace.getClickTime() - adTrace.getCreateTime();
        long costOfExposure = adTrace.getClickTime() - adTrace.getExposureTime();
        AdReporter.reportEvent(mediaId, pid, AdConstants.AdSource.AN,
                AdConstants.AdType.BANNER, getPlacementId(), AdConstants.ClickTarget.CLOSE, adTrace.getRequestId(),
                1, -1, costOfLoad, costOfLife, costOfExposure,
                0, 100);
    }

    /**
     * Arguments arrive as height then width but are passed to reportSizeError as width then
     * height.
     */
    public void reportSizeIllegal(int height, int width) {
        AdReporter.reportSizeError(mediaId, AdReporter.EVENT_LOAD_FAIL,
                -700, adTrace.getRequestId(),
                this.pid, AdConstants.AdSource.AN, AdConstants.AdType.BANNER, width, height, this.placementId);
    }

    /**
     * Returns null when no wrapper is loaded; otherwise the wrapper supplies the tracker list for
     * the given ad.
     */
    public final String[] getExposureTrackers(JadAd ad) {
        return (this.ad != null ? this.ad.getExposureTrackers(ad) : null);
    }

    public final String[] getClickTrackers(JadAd ad) {
        return (this.ad != null ? this.ad.getClickTrackers(ad) : null);
    }

    @Override
    public void show(Context context) throws Throwable {
        if (destroyed) {
            return;
        }
        // Reports error 20042 before throwing, so callers see both the report and the exception.
        if (ad == null) {
            AdReporter.reportError(adTrace.getTraceId(), AdReporter.EVENT_SHOW_FAIL,
                    20042, "ad is null");
            throw  new Throwable("Ad is null");
        }
        ad.setInteractionListener(new BannerAdListener(this));
        View view = ad.createAdView(context, placementId, adTrace);
        if (null != view) {
            // Android does not allow a view that already has a parent to be added elsewhere, so
            // the view is detached first and its container takes its place in the old parent.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) parent.removeView(view);
            FrameLayout layout = ad.createContainer(context);
            if (layout == null) {
                onShowFailed(20039, "create ad view failed");
                AdReporter.reportError(adTrace.getTraceId(), AdReporter.EVENT_SHOW_FAIL,
                        20039, "create ad view failed");
                return;
            }
            layout.addView(view);
            // The container is appended to the old parent rather than placed at the view's former
            // index.
            if (parent != null) parent.addView(layout);
            ad.setContainer(layout);
            // The container is set on the wrapper before attach is called, which lets attach use
            // the new layout.
            ad.attach(context, adTrace);
        } else {
            onShowFailed(20039, "create ad view failed");
            AdReporter.reportError(adTrace.getTraceId(), AdReporter.EVENT_SHOW_FAIL,
                    20039, "create ad view failed");
        }
    }

    @Override
    public void destroy() {
        // Runs the superclass teardown before the loader and wrapper are released here.
        super.destroy();
        AdLog.d("[load] JadBanner destroy ");
        loader = null;
        if (null != ad) ad.destroy();
        ad = null;
    }

    /**
     * Reads clickType, which onAdClicked stores just before this call, then fires the click
     * trackers after the event report.
     */
    public void reportAdClick(JadAd ad) {
        adTrace.setClickTime(System.currentTimeMillis());
        long costOfLoad = adTrace.getClickTime() - adTrace.getLoadStartTime();
        long costOfLife = adTrace.getClickTime() - adTrace.getCreateTime();
        long costOfExposure = adTrace.getClickTime() - adTrace.getExposureTime();
        AdReporter.reportEvent(mediaId, pid, AdConstants.AdSource.AN,
                AdConstants.AdType.BANNER, getPlacementId(), AdConstants.ClickTarget.AD, adTrace.getRequestId(),
                1, clickType, costOfLoad, costOfLife, costOfExposure,
                0, 100);
        TrackerReporter.getInstance().report(getClickTrackers(ad));
    }

    /**
     * Records exposureTime, which reportAdClick and reportClose later subtract to get
     * costOfExposure.
     */
    public void reportAdExposure(JadAd ad, ExposureInfo exposureInfo, int pid) {
        adTrace.setExposureTime(System.currentTimeMillis());
        long costOfLoad = adTrace.getExposureTime() - adTrace.getLoadStartTime();
        long costOfLife = adTrace.getExposureTime() - adTrace.getCreateTime();
        AdReporter.reportExposure(mediaId, this.pid, AdConstants.AdSource.AN, AdConstants.AdType.BANNER,
                getPlacementId(), adTrace.getRequestId(), 1, pid, costOfLoad, costOfLife,
                0, 100, exposureInfo.getReportData());
        TrackerReporter.getInstance().report(getExposureTrackers(ad));
    }

    @Override
    public void onLoadError(int errorCode, String errorMessage) {
        // Errors that arrive after destroy are dropped without notifying the callback.
        if (destroyed) return;
        AdLog.d("[load] JadBanner load error"
                + ", pid: " + pid
                + ", code: " + errorCode
                + ", message: " + errorMessage);
        onLoadFailed(errorCode, errorMessage);
    }

    public final int getPlacementId() {
        return placementId;
    }

    @Override
    public void onAdLoaded(JadAd ad, AdRequest adRequest) {
        // A result that arrives after destroy is reported as error 20041 and not kept.
        if (destroyed) {
            AdReporter.reportError(adTrace.getTraceId(), AdReporter.EVENT_SHOW_FAIL,
                    20041, "This ad object has been destroyed");
            return;
        }
        // The previous wrapper is destroyed when the second request's ad replaces it.
        if (null != this.ad) this.ad.destroy();
        this.ad = new BannerAdWrapper(ad);
        // Ad info is updated before markLoaded and notifyLoaded, so listeners told of the load see
        // the new info.
        getAdInfo().update(JadAd.parseInfo(ad));
        markLoaded();
        notifyLoaded();
    }

    @Override
    public AdConstants.AdType getAdType() {
        return AdConstants.AdType.BANNER;
    }

    public class BannerAdListener implements BannerInteraction.Listener {
        /**
         * Each callback resolves the presenter from this weak reference and does nothing if it is
         * gone or destroyed.
         */
        public WeakReference<JadBannerAd> ownerRef;

        public BannerAdListener(JadBannerAd owner) {
            this.ownerRef = new WeakReference<JadBannerAd>(owner);
        }

        @Override
        public void onAdRendered(View view, JadAd ad) {
            if ((null != ownerRef) && (null != ownerRef.get())) {
                JadBannerAd presenter =  ownerRef.get();
                if (presenter.destroyed) {
                    return;
                }
                setBannerView(presenter, view);
                presenter.onRendered(view);
            }
        }

        @Override
        public void onAdClosed(View view, JadAd ad) {
            if ((null != ownerRef) && (null != ownerRef.get())) {
                JadBannerAd presenter =  ownerRef.get();
                if (presenter.destroyed) {
                    return;
                }
                presenter.reportClose();
                presenter.onClosed();
            }
        }

        @Override
        public void onAdClicked(View view, JadAd ad, int clickType) {
            if ((null != ownerRef) && (null != ownerRef.get())) {
                JadBannerAd presenter =  ownerRef.get();
                if (presenter.destroyed) {
                    return;
                }
                // The click type must be set before reportAdClick, which reads it from the
                // presenter.
                JadBannerAd.this.clickType = clickType;
                presenter.onClicked();
                presenter.reportAdClick(ad);
            }
        }

        @Override
        public void onAdError(int errCode, String errMessage) {
            if ((null != ownerRef) && (null != ownerRef.get())) {
                JadBannerAd presenter =  ownerRef.get();
                if (presenter.destroyed) {
                    return;
                }
                presenter.onShowFailed(errCode, errMessage);
            }
        }

        @Override
        public void onAdExposed(View view, JadAd ad, boolean jsTriggerReport,
                ExposureInfo exposureInfo, int pid) {
            if ((null != ownerRef) && (null != ownerRef.get())) {
                JadBannerAd presenter =  ownerRef.get();
                if (presenter.destroyed) {
                    return;
                }
                // A non-JS exposure only reports show timing; a JS-triggered one also fires
                // exposure trackers and calls onExposed.
                if (!jsTriggerReport) {
                    presenter.reportShow(ad, exposureInfo, pid);
                } else {
                    presenter.reportAdExposure(ad, exposureInfo, pid);
                    presenter.onExposed();
                }
            }
        }
    }
}
