/*
 * Drives one banner ad slot from request to removal. showBanner stores the ad and the caller's
 * listener, then builds a BannerAdView on the main thread, which calls back into this presenter
 * through the BannerListener methods. When the view reports itself shown, it is placed in the
 * caller's container, scaled, and covered by a fresh OverlayView tied to an exposure checker that
 * reports the impression. retryShow builds a replacement view that slides in over the current one
 * once it is shown. The container, listener and ad set by showBanner are shared by every later
 * call, so showBanner must come first.
 */
package app.banner;

import ad.banner.BannerAdView;
import adview.widget.layout.ui.base.overlay.OverlayView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import app.config.Logger;
import app.util.ViewUtils;
import app.device.info.DeviceInfo;
import app.telemetry.AnalyticsReporter;
import ad.overlay.ExposureChecker;
import app.ad.click.AdClickHandler;
import app.reward.analytics.AdEventReporter;
import app.reward.analytics.AdEventParams;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.math.BigDecimal;

/**
 * Serves as the listener for every BannerAdView it creates and for the overlay it adds, so all
 * view events arrive here.
 */
public class BannerAdPresenter implements BannerAdView.BannerListener, OverlayView.OnShownListener {
    public BannerAdView bannerView;
    public Context appContext;
    /**
     * False until retryShow runs; once true, attachBannerView slides each new view in instead of
     * swapping it in directly.
     */
    public boolean pictureLayout;
    public AdEventReporter<BaseAdInfo> eventReporter;
    public ViewGroup container;
    /**
     * The caller's callbacks; renderFail and dismiss set it to null, so any callbacks after that
     * are dropped.
     */
    public BannerAd.BannerInteractionListener listener;
    public BaseAdInfo adInfo;
    public Handler handler;
    public AdClickHandler<BaseAdInfo> clickHandler;
    public OverlayView overlayView;
    public float scale;
    public ExposureChecker exposureChecker;
    /**
     * Set when showBanner starts and passed to the analytics reports in onShown and onFallback.
     */
    public long startTime = 0;

    public BannerAdPresenter(Context context, AdEventReporter<BaseAdInfo> reporter) {
        // Keeps the application context rather than the Activity passed to showBanner.
        this.appContext = context.getApplicationContext();
        this.eventReporter = reporter;
        // Bound to the main looper, so view building and exposure checks run on the UI thread
        // whatever thread the caller uses.
        this.handler = new Handler(Looper.getMainLooper());
        this.clickHandler = new AdClickHandler<>(this.appContext, reporter);
    }

    /**
     * Logs the code and message, then passes them to the listener and clears it, so a second
     * failure is only logged.
     */
    public final void renderFail(int errorCode, String errorMessage) {
        String msg = StringDecoder.decode(new byte[]{}, 195) + errorCode + StringDecoder.decode(new byte[]{}, 195) + errorMessage;
        Logger.error(StringDecoder2.decode(new byte[]{}, 99), msg);
        if (this.listener != null) {
            this.listener.onRenderFail(errorCode, errorMessage);
            this.listener = null;
        }
    }

    public void showBanner(Activity activity, final BaseAdInfo adInfo, ViewGroup adContainer, float scale, BannerAd.BannerInteractionListener bannerInteractionListener) {
        startTime = System.currentTimeMillis();
        Logger.debug(StringDecoder.decode(new byte[]{}, 207), StringDecoder.decode(new byte[]{}, 149));
        this.adInfo = adInfo;
        this.listener = bannerInteractionListener;
        // A missing ad fails with ERROR_2001 before the container or scale is stored, so both keep
        // their earlier values.
        if (adInfo == null) {
            MimoAdError error = MimoAdError.ERROR_2001;
            renderFail(error.ERROR_CODE, error.ERROR_MSG);
            Logger.error(StringDecoder.decode(new byte[]{}, 171), StringDecoder.decode(new byte[]{}, 160));
            return;
        }
        this.adInfo.setLaunchActivity(activity);

        this.scale = scale;
        this.container = adContainer;
        // Posted so the view is built on the main thread; an exception while building the view or
        // setting its ad goes to onFallback.
        handler.post(new Runnable() {
            public void run() {
                try {
                    Logger.debug(StringDecoder2.decode(new byte[]{}, 4), StringDecoder2.decode(new byte[]{}, 61));
                    bannerView = new BannerAdView(appContext);
                    bannerView.setViewListener(BannerAdPresenter.this);
                    bannerView.setAdInfo(adInfo);
                } catch (Exception e) {
                    Logger.errorThrowable(StringDecoder.decode(new byte[]{}, 240), StringDecoder.decode(new byte[]{}, 61), e);
                    onFallback();
                }
            }
        });

    }

    /**
     * Cancels pending exposure checks before emptying the container, so none run against removed
     * views. It then unregisters the click handler's receivers and drops the view; the container
     * and listener references stay set.
     */
    public void release() {
        Logger.debug(StringDecoder2.decode(new byte[]{}, 89), StringDecoder2.decode(new byte[]{}, 234));
        if (exposureChecker != null) {
            handler.removeCallbacks(exposureChecker);
        }
        if (container != null) {
            container.removeAllViews();
        }
        clickHandler.unregisterReceivers();
        bannerView = null;
    }

    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public void onClose() {
        Logger.debug(StringDecoder2.decode(new byte[]{}, 64), StringDecoder.decode(new byte[]{}, 68));
        // CLOSE is reported while the listener is still set; dismiss then notifies the listener
        // and clears it before release tears down the views.
        eventReporter.reportEventWithParams(AdEvent.CLOSE, adInfo, null);
        dismiss();
        release();
    }

    @Override
    public void onResume() {
        Logger.debug(StringDecoder2.decode(new byte[]{}, 122), StringDecoder.decode(new byte[]{}, 227));
        // Removing before posting leaves exactly one queued check, so repeated resumes do not
        // queue duplicates.
        if (exposureChecker != null) {
            handler.removeCallbacks(exposureChecker);
            handler.post(exposureChecker);
        }
    }

    @Override
    public void onPause() {
        Logger.debug(StringDecoder.decode(new byte[]{}, 109), StringDecoder2.decode(new byte[]{}, 150));
        if (exposureChecker != null) {
            handler.removeCallbacks(exposureChecker);
        }
    }

    @Override
    public void onFallback() {
        Logger.error(StringDecoder.decode(new byte[]{}, 230), StringDecoder.decode(new byte[]{}, 58));
        // Reports the failure with the start time from showBanner, then sends ERROR_3000 to the
        // listener without clearing it.
        AnalyticsReporter.reportAdEvent(adInfo.getUpId(), adInfo, StringDecoder2.decode(new byte[]{}, 157), StringDecoder2.decode(new byte[]{}, 23), startTime, StringDecoder.decode(new byte[]{}, 77));
        if (listener != null) {
            listener.onRenderFail(MimoAdError.ERROR_3000.ERROR_CODE, MimoAdError.ERROR_3000.ERROR_MSG);
        }
    }

    @Override
    public void onClick(View view, AdEventParams params) {
        // The click area comes from the tapped view; if the click handler refuses it, nothing is
        // reported and the listener is not told.
        ClickAreaType type = ViewUtils.getClickAreaType(view);
        if (!clickHandler.checkClickEnabled(adInfo, type)) {
            return;
        }
        Logger.debug(StringDecoder2.decode(new byte[]{}, 124), StringDecoder2.decode(new byte[]{}, 210));
        eventReporter.reportEventWithParams(AdEvent.CLICK, adInfo, params);
        clickHandler.onAdClick(adInfo, type);
        reportClick();
    }

    public final void reportClick() {
        Logger.debug(StringDecoder2.decode(new byte[]{}, 55), StringDecoder.decode(new byte[]{}, 120));
        if (this.listener != null) {
            this.listener.onAdClick();
        }
    }

    @Override
    public void onShown(BannerAdView bannerAdView) {
        Logger.debug(StringDecoder.decode(new byte[]{}, 21), StringDecoder.decode(new byte[]{}, 165));
        AnalyticsReporter.reportAdEvent(adInfo.getUpId(), adInfo, StringDecoder2.decode(new byte[]{}, 25), StringDecoder2.decode(new byte[]{}, 58), startTime, "");
        // With no container the view is never attached, but the listener still receives
        // onRenderSuccess.
        if (container != null) {
            attachBannerView(bannerAdView);
            // Only the first OverlayView among the container's direct children is removed before
            // the new one is added.
            overlayView = findOverlay(container);
            if (overlayView != null) {
                container.removeView(overlayView);
            }
            overlayView = new OverlayView(container);
            // The checker watches the container and calls reportShown through onAdShow; onResume
            // and onPause post and cancel it on the same handler.
            exposureChecker = new ExposureChecker(handler, container, new ExposureChecker.ExposureListener() {
                @Override
                public void onAdShow() {
                    reportShown();
                }
            });
            overlayView.setOnShownListener(this);
            // Added last, so it draws above the banner view.
            container.addView(overlayView);
        }
        if (listener != null) {
            listener.onRenderSuccess();
        }
    }

    public final void reportShown() {
        Logger.debug(StringDecoder2.decode(new byte[]{}, 195), StringDecoder2.decode(new byte[]{}, 88));
        // The VIEW event is reported before the listener's onAdShow is called.
        eventReporter.reportEvent(AdEvent.VIEW, adInfo);
        if (this.listener != null) {
            this.listener.onAdShow();
        }
    }

    public OverlayView findOverlay(ViewGroup parent) {
        // Scans direct children only and returns the first match, or null; overlays nested deeper
        // are not found.
        for (int i = 0; i < parent.getChildCount(); ++i) {
            View child = parent.getChildAt(i);
            if (child instanceof OverlayView) {
                return (OverlayView) child;
            }
        }
        return null;
    }

    public final void attachBannerView(BannerAdView view) {
        Logger.debug(StringDecoder.decode(new byte[]{}, 212), StringDecoder2.decode(new byte[]{}, 193));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // A first show simply replaces the container's contents. After retryShow, the new view
        // starts off-screen to the right, shifted by the screen's shorter side, and slideOut
        // animates it into place.
        if (!pictureLayout) {
            container.removeAllViews();
            container.addView(view, layoutParams);
        } else {
            int slideDistance = DeviceInfo.getMinScreenSide(appContext);
            view.setTranslationX(slideDistance);
            container.removeAllViews();
            container.addView(view, layoutParams);
            slideOut(view);
        }

        // Clamps the scale and writes the result back to the field: -0.5 becomes 0.01, 1.4 becomes
        // 1.0, and 0.75 or exactly 0 stays as it is.
        BigDecimal scaleBigDouble = java.math.BigDecimal.valueOf(this.scale);
        BigDecimal minScale = java.math.BigDecimal.valueOf(0.0);
        BigDecimal maxScale = java.math.BigDecimal.valueOf(1.0);
        if (scaleBigDouble.compareTo(minScale) < 0) {
            scale = (float) 0.01;
        }
        if (scaleBigDouble.compareTo(maxScale) > 0) {
            scale = (float) 1.0;
        }
        if (view.getBannerRoot() != null) {
            view.getBannerRoot().setScaleX(scale);
            view.getBannerRoot().setScaleY(scale);
        }
    }


    /**
     * Plays two animations together: the current bannerView moves from its present offset to minus
     * the shorter screen side, while the new view moves from that distance to zero. When the set
     * ends, the old view's animations are stopped and the new view becomes bannerView; if it is
     * cancelled, the new view is adopted directly.
     */
    public final void slideOut(final BannerAdView view) {
        Logger.debug(StringDecoder2.decode(new byte[]{}, 209), StringDecoder.decode(new byte[]{}, 133));
        // With no current view nothing is animated, so the new view stays at the off-screen offset
        // set by attachBannerView.
        if (bannerView == null) {
            Logger.error(StringDecoder.decode(new byte[]{}, 154), StringDecoder.decode(new byte[]{}, 155));
            return;
        }
        final FrameLayout adView = bannerView;
        int slideDistance = DeviceInfo.getMinScreenSide(appContext);
        ObjectAnimator slideOutOld = ObjectAnimator.ofFloat(adView, StringDecoder2.decode(new byte[]{}, 100), adView.getTranslationX(), -slideDistance);
        ObjectAnimator slideInNew = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 148), slideDistance, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(slideOutOld, slideInNew);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (bannerView != null) {
                    bannerView.stopAnimations();
                }
                bannerView = view;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                bannerView = view;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    public final void dismiss() {
        Logger.debug(StringDecoder.decode(new byte[]{}, 241), StringDecoder2.decode(new byte[]{}, 119));
        // Clearing the listener makes onAdDismiss fire at most once.
        if (listener != null) {
            listener.onAdDismiss();
            listener = null;
        }
    }

    public void retryShow(final BaseAdInfo info) {
        Logger.debug(StringDecoder.decode(new byte[]{}, 93), StringDecoder.decode(new byte[]{}, 63));
        // Requires an earlier showBanner that stored a container and created a view; the log
        // records which of the three checks failed.
        if (container == null || info == null || bannerView == null) {
            Logger.error(StringDecoder.decode(new byte[]{}, 112),
                    StringDecoder2.decode(new byte[]{}, 105) + (container == null) + StringDecoder.decode(new byte[]{}, 159)
                            + (info == null) + StringDecoder.decode(new byte[]{}, 174) + (bannerView == null));
            return;
        }
        handler.post(new Runnable() {
            public void run() {
                try {
                    // Set before the view is built, so the onShown it triggers takes the slide-in
                    // path in attachBannerView.
                    pictureLayout = true;
                    BannerAdView view = new BannerAdView(appContext);
                    view.setViewListener(BannerAdPresenter.this);
                    view.setAdInfo(info);
                    // The ad is replaced only after setAdInfo succeeds, so a failure here sends
                    // onFallback's report with the previous ad.
                    adInfo = info;
                } catch (Exception e) {
                    Logger.errorThrowable(StringDecoder.decode(new byte[]{}, 130), StringDecoder2.decode(new byte[]{}, 144), e);
                    onFallback();
                }
            }
        });
    }
}
