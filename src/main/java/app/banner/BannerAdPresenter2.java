/*
 * Drives one banner ad slot. load builds a BannerView on the main thread and binds the ad, and the
 * view then calls back into this presenter for shown, failed, click, close, pause and resume. When
 * a view reports shown, it is put into the host container, width-fitted and scaled, and an
 * OverlayView plus an ExposureChecker are added so that exposure leads to trackShow. show replaces
 * the ad by building a second BannerView with shifted set, so its later onShown slides it in over
 * the old one. Events go both to the AdEventReporter and to the caller's
 * BannerInteractionListener, which trackDismiss and reportError clear after firing.
 */
package app.banner;

import app.strings.StringDecoder2;
import app.strings.StringDecoder;
import app.reward.analytics.AdEventParams;
import app.reward.analytics.AdEventReporter;
import app.ad.click.AdClickHandler;
import ad.overlay.ExposureChecker;
import app.config.Logger;
import app.util.ViewUtils;
import app.device.info.DeviceInfo;
import app.telemetry.AnalyticsReporter;

import ad.banner.BannerView;
import adview.widget.layout.ui.base.overlay.OverlayView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.math.BigDecimal;

//横幅代理类，控制横幅view和横幅view之间的关系
public class BannerAdPresenter2 implements BannerView.BannerViewListener, OverlayView.OnShownListener {
    public Activity activity;
    public ViewGroup container;
    public BannerView bannerView;
    public BaseAdInfo adInfo;
    public Context appContext;
    /**
     * Time in milliseconds of the latest load call, sent with the load-failed and shown analytics
     * events.
     */
    public long loadTime = 0;
    /**
     * Requested scale for the banner root, clamped in addBannerToContainer before it is applied.
     */
    public float scale;
    /**
     * False until show runs; once true, each banner that reports shown is slid in by animateIn
     * instead of simply replacing the container contents.
     */
    public boolean shifted;
    public AdEventReporter<BaseAdInfo> adListener;
    /**
     * Bound to the main looper, so view creation and the exposure task run on the UI thread
     * whatever thread load or show is called from.
     */
    public Handler handler;
    /**
     * Created in onShown; onPause removes it, onResume reposts it and destroy removes it.
     */
    public ExposureChecker showTask;
    public AdClickHandler<BaseAdInfo> adManager;
    public OverlayView shownView;
    /**
     * Every use checks for null, so once trackDismiss or reportError clears it the caller gets no
     * further callbacks.
     */
    public BannerAd.BannerInteractionListener listener;

    public ViewGroup getContainer() {
        return container;
    }

    /**
     * Views and the click handler are built with the application context, not the caller's
     * context.
     */
    public BannerAdPresenter2(Context context, AdEventReporter<BaseAdInfo> adListener) {
        appContext = context.getApplicationContext();
        this.adListener = adListener;
        handler = new Handler(Looper.getMainLooper());
        adManager = new AdClickHandler<>(appContext, adListener);
    }

    /**
     * activity and listener are stored before the null check so that reportError can reach the
     * listener. With null info it reports ERROR_2001 and returns without storing scale or
     * container. Otherwise the result arrives later through onShown or onLoadFailed.
     */
    public void load(final Activity activity, BaseAdInfo info, ViewGroup container, float scale, BannerAd.BannerInteractionListener listener) {
        loadTime = System.currentTimeMillis();
        Logger.debug(StringDecoder.decode(new byte[]{}, 14),
                StringDecoder.decode(new byte[]{}, 101));
        this.adInfo = info;
        this.activity = activity;
        this.listener = listener;
        if (info == null) {
            reportError(MimoAdError.ERROR_2001.ERROR_CODE, MimoAdError.ERROR_2001.ERROR_MSG);
            Logger.error(StringDecoder2.decode(new byte[]{}, 99),
                    StringDecoder2.decode(new byte[]{}, 38));
            return;
        }
        info.setLaunchActivity(activity);
        this.scale = scale;
        this.container = container;
        // Posting means load returns before the view exists; bannerView is assigned only inside
        // the runnable.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.debug(StringDecoder2.decode(new byte[]{}, 231),
                            StringDecoder2.decode(new byte[]{}, 219));
                    bannerView = new BannerView(appContext);
                    bannerView.setViewListener(BannerAdPresenter2.this);
                    // Only exceptions thrown synchronously by bindAd are caught here and turned
                    // into onLoadFailed.
                    bannerView.bindAd(activity, info);
                } catch (Exception e) {
                    Logger.errorThrowable(StringDecoder2.decode(new byte[]{}, 120),
                            StringDecoder.decode(new byte[]{}, 55), e);
                    onLoadFailed();
                }
            }
        });
    }


    @Override
    public void onLoadFailed() {
        Logger.error(StringDecoder2.decode(new byte[]{}, 42),
                StringDecoder2.decode(new byte[]{}, 208));
        AnalyticsReporter.reportAdEvent(adInfo.getUpId(), adInfo,
                StringDecoder.decode(new byte[]{}, 57),
                StringDecoder2.decode(new byte[]{}, 34), loadTime,
                StringDecoder2.decode(new byte[]{}, 116));
        if (listener != null) {
            listener.onRenderFail(MimoAdError.ERROR_3000.ERROR_CODE,MimoAdError.ERROR_3000.ERROR_MSG);
        }
    }

    /**
     * 关闭广告
     */
    @Override
    public void onClose() {
        // The CLOSE event is reported first, while adInfo is still set. trackDismiss then notifies
        // and clears the listener, and destroy removes the views last.
        Logger.debug(StringDecoder.decode(new byte[]{}, 37),
                StringDecoder2.decode(new byte[]{}, 70));
        adListener.reportEventWithParams(AdEvent.CLOSE, adInfo, null);
        trackDismiss();
        destroy();
    }

    @Override
    public void onPause() {
        Logger.debug(StringDecoder.decode(new byte[]{}, 78),
                StringDecoder.decode(new byte[]{}, 124));
        // Removing the pending exposure task stops VIEW events from being checked while paused.
        if (showTask != null) {
            handler.removeCallbacks(showTask);
        }
    }

    @Override
    public void onResume() {
        Logger.debug(StringDecoder.decode(new byte[]{}, 24),
                StringDecoder.decode(new byte[]{}, 236));
        if (showTask != null) {
            // Removing before posting leaves at most one queued copy of the task.
            handler.removeCallbacks(showTask);
            handler.post(showTask);
        }
    }

    /**
     * The current bannerView slides from its present translation to minus the screen width while
     * the new banner slides from plus the screen width to 0, both at once. With a 1080 px screen
     * the old view goes 0 to -1080 and the new one goes 1080 to 0. When the animation ends the old
     * view is released and the field points at the new banner. On cancel only the field is
     * switched.
     */
    public final void animateIn(final BannerView banner) {
        Logger.debug(StringDecoder.decode(new byte[]{}, 30),
                StringDecoder2.decode(new byte[]{}, 27));
        // The guard tests the existing field, not the parameter; with no current view nothing is
        // animated.
        if (bannerView == null) {
            Logger.error(StringDecoder.decode(new byte[]{}, 21),
                    StringDecoder2.decode(new byte[]{}, 59));
            return;
        }
        int width = DeviceInfo.screenWidth(appContext);
        float translationX = bannerView.getTranslationX();
        ObjectAnimator slideOutOld = ObjectAnimator.ofFloat(bannerView,
                StringDecoder2.decode(new byte[]{}, 127), translationX, -width);
        ObjectAnimator slideInNew = ObjectAnimator.ofFloat(banner,
                StringDecoder.decode(new byte[]{}, 10), width, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(slideOutOld, slideInNew);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (bannerView != null) {
                    bannerView.release();
                }
                bannerView = banner;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                bannerView = banner;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * 监控广告展示
     */
    public final void trackShow() {
        Logger.debug(StringDecoder.decode(new byte[]{}, 132),
                StringDecoder2.decode(new byte[]{}, 217));
        // Runs when the ExposureChecker reports exposure: the VIEW event first, then the caller's
        // onAdShow.
        adListener.reportEvent(AdEvent.VIEW, adInfo);
        if (listener != null) {
            listener.onAdShow();
        }
    }

    /**
     * 监控广告点击
     */
    public final void trackClick() {
        Logger.debug(StringDecoder.decode(new byte[]{}, 163),
                StringDecoder.decode(new byte[]{}, 41));
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public void onShown(BannerView bannerView) {
        Logger.debug(StringDecoder.decode(new byte[]{}, 226),
                StringDecoder.decode(new byte[]{}, 155));
        AnalyticsReporter.reportAdEvent(adInfo.getUpId(), adInfo,
                StringDecoder2.decode(new byte[]{}, 88),
                StringDecoder.decode(new byte[]{}, 130), loadTime, "");
        // Without a container only onRenderSuccess fires and nothing is attached.
        if (container != null) {
            addBannerToContainer(bannerView);
            // A leftover overlay is removed before a fresh one is added, so the container keeps at
            // most one OverlayView.
            shownView = findShownView(container);
            if (shownView != null) {
                container.removeView(shownView);
            }
            shownView = new OverlayView(container);
            // The checker watches the container through the main handler and calls trackShow on
            // exposure.
            showTask = new ExposureChecker(handler, container, new ExposureChecker.ExposureListener() {
                @Override
                public void onAdShow() {
                    trackShow();
                }
            });
            shownView.setOnShownListener(this);
            container.addView(shownView);
        }
        if (listener != null) {
            listener.onRenderSuccess();
        }
    }

    /**
     * removeAllViews clears every child of the container, not only the banner. listener and adInfo
     * are kept, and with bannerView now null a later show call logs an error and returns.
     */
    public void destroy() {
        Logger.debug(StringDecoder.decode(new byte[]{}, 56),
                StringDecoder2.decode(new byte[]{}, 19));
        if (showTask != null) {
            handler.removeCallbacks(showTask);
        }
        if (container != null) {
            container.removeAllViews();
        }
        adManager.unregisterReceivers();
        bannerView = null;
    }


    /**
     * 监控广告关闭
     */
    public final void trackDismiss() {
        Logger.debug(StringDecoder2.decode(new byte[]{}, 65),
                StringDecoder2.decode(new byte[]{}, 200));
        // onAdDismiss fires at most once because the listener is cleared right after it.
        if (listener != null) {
            listener.onAdDismiss();
            listener = null;
        }
    }

    public final void reportError(int errCode, String errMsg) {
        // The code and the message are joined into one log line before the listener is told.
        String message = StringDecoder2.decode(new byte[]{}, 182) + errCode
                + StringDecoder.decode(new byte[]{}, 191) + errMsg;
        Logger.error(StringDecoder2.decode(new byte[]{}, 9), message);
        if (listener != null) {
            listener.onRenderFail(errCode, errMsg);
            listener = null;
        }
    }

    /**
     * 分发点击事件
     *
     * @param view  点击控件
     * @param param 上报时需要携带的参数
     */
    @Override
    public void onItemClick(View view, AdEventParams param) {
        ClickAreaType type = ViewUtils.getClickAreaType(view);
        if (!adManager.checkClickEnabled(adInfo, type)) {
            return;
        }
        Logger.debug(StringDecoder2.decode(new byte[]{}, 80),
                StringDecoder2.decode(new byte[]{}, 98));
        adListener.reportEventWithParams(AdEvent.CLICK, adInfo, param);
        adManager.onAdClick(adInfo, type);
        trackClick();
    }

    /**
     * Only direct children are searched; the first OverlayView wins and null means none.
     */
    public OverlayView findShownView(ViewGroup container) {
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = container.getChildAt(i);
            if (view instanceof OverlayView) {
                return (OverlayView) view;
            }
        }
        return null;
    }

    public final void addBannerToContainer(BannerView bannerView) {
        Logger.debug(StringDecoder.decode(new byte[]{}, 218),
                StringDecoder.decode(new byte[]{}, 40));
        // MATCH_PARENT in both directions, centred horizontally, so the container's own size
        // bounds the banner.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        if (!shifted) {
            container.removeAllViews();
            container.addView(bannerView, params);
        } else {
            // The banner starts one screen width to the right so that animateIn can slide it to 0.
            bannerView.setTranslationX(DeviceInfo.screenWidth(appContext));
            container.removeAllViews();
            container.addView(bannerView, params);
            animateIn(bannerView);
        }
        fitBannerWidth(bannerView);
        //将缩放比例限制在 0.01 到 1 之间
        BigDecimal scaleValue = BigDecimal.valueOf(scale);
        BigDecimal minScale = BigDecimal.valueOf(0f);
        BigDecimal maxScale = BigDecimal.valueOf(1f);
        if (scaleValue.compareTo(minScale) < 0) {
            scale = 0.01f;
        }
        if (scaleValue.compareTo(maxScale) > 0) {
            scale = 1;
        }
        // Scale is applied to the banner root on both axes, and only when that root exists.
        if (bannerView.getBannerRoot() != null) {
            bannerView.getBannerRoot().setScaleX(scale);
            bannerView.getBannerRoot().setScaleY(scale);
        }
    }

    /**
     * Applies only to templates other than TEMPLATE_1 in landscape. The view is hidden and the
     * work posted, so getWidth returns the laid-out width.
     */
    public final void fitBannerWidth(final BannerView view) {
        //判断如果是不是一倍广告位，横屏，则要重新调整一下逻辑
        if (BannerAdTemplateType.typeOf(adInfo) != BannerAdTemplateType.TEMPLATE_1) {
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                view.setVisibility(View.INVISIBLE);
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        //按屏幕宽度计算横幅允许的最大和最小宽度
                        int maxWidth = DeviceInfo.screenWidth(activity) * 1560 / 2340;
                        int minWidth = DeviceInfo.screenWidth(activity) * 1080 / 2340;
                        //调整文本的位置,文本要随着宽度变化
                        TextView textView = view.getDownLoadView();
                        if (textView != null) {
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                            // The left margin grows linearly from 7.3dp at minWidth to 12.4dp at
                            // maxWidth, using the width before clamping. With min 1080, max 1560
                            // and width 1320 it is 5.1dp times 240/480, plus 7.3dp.
                            lp.leftMargin = DeviceInfo.dpToPx(view.getContext(), 5.1f) * (view.getWidth() - minWidth) / (maxWidth - minWidth) + DeviceInfo.dpToPx(view.getContext(), 7.3f);
                            lp.rightMargin = DeviceInfo.dpToPx(view.getContext(), 10.9f);
                            textView.setLayoutParams(lp);
                        }
                        //调整view的宽
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        // Widths already within range leave the layout width unchanged.
                        if (view.getWidth() > maxWidth) {
                            layoutParams.width = maxWidth;
                        } else if (view.getWidth() < minWidth) {
                            layoutParams.width = minWidth;
                        }
                        view.setLayoutParams(layoutParams);
                        // Shown again only after the margins and width are set, so the resize is
                        // not visible.
                        view.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * Needs a container, the new info and a current bannerView, meaning an earlier load built one
     * and destroy has not run since. Otherwise it logs which of the three were null and returns.
     */
    public void show(final BaseAdInfo info) {
        Logger.debug(StringDecoder.decode(new byte[]{}, 94),
                StringDecoder2.decode(new byte[]{}, 120));
        if (container == null || info == null || bannerView == null) {
            Logger.error(StringDecoder.decode(new byte[]{}, 163),
                    StringDecoder2.decode(new byte[]{}, 90) + (container == null)
                    + StringDecoder2.decode(new byte[]{}, 160) + (info == null)
                    + StringDecoder.decode(new byte[]{}, 131) + (bannerView == null));
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Set before binding, so this banner's onShown takes the slide-in path.
                    shifted = true;
                    BannerView banner = new BannerView(appContext);
                    banner.setViewListener(BannerAdPresenter2.this);
                    banner.bindAd(activity, info);
                    // adInfo changes only after bindAd succeeds, so a failure here is reported by
                    // onLoadFailed with the previous ad's info.
                    adInfo = info;
                } catch (Exception e) {
                    Logger.errorThrowable(StringDecoder.decode(new byte[]{}, 163),
                            StringDecoder2.decode(new byte[]{}, 8), e);
                    onLoadFailed();
                }
            }
        });
    }

}
