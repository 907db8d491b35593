/*
 * Renders a splash ad into a host container and manages its lifetime. show validates the ad data,
 * records the start time and template, then on the main thread inflates the template layout, fills
 * whichever tagged views it contains, wires clicks and starts a one-second countdown timer. fadeIn
 * posts dismissTask on the main handler, so the ad closes itself after DISMISS_DELAY unless the
 * skip view, a click or destroy ends it first. dismiss fades the container out and, once the fade
 * ends, clears it and stops the timer. The other methods read the fields that show sets.
 */
package app.splash;

import app.strings.StringDecoder2;
import app.strings.StringDecoder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.ad.splash.SplashAdTemplateType;
import com.miui.zeus.mimo.sdk.ad.splash.view.SplashSkipCountDownView;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import app.config.MainThreadRunner;
import app.util.ResourceIds;
import app.config.Logger;
import app.util.TimeConstants;
import app.util.AppContext;
import app.util.ActivityUtils;
import app.util.ViewUtils;
import app.task.BaseTask;
import ads.mimo.sdk.internal.core.common.IntervalTimer;
import app.lifecycle.ActivityTracker;
import app.lifecycle.AdCache;
import app.telemetry.AnalyticsReporter;
import app.animation.BounceInAnimation;
import app.ad.click.AdClickHandler;
import app.reward.analytics.AdEventReporter;

/**
 * 开屏广告控制器
 */
public class SplashAdController {

    /**
     * Used by both fadeIn and fadeOut: one quarter of TimeConstants.secondMillis.
     */
    public static final int FADE_DURATION = TimeConstants.secondMillis / 4;
    /**
     * Delay before dismissTask runs; five times secondMillis, the same 5 that countdown starts
     * from.
     */
    public static final int DISMISS_DELAY = TimeConstants.secondMillis * 5;

    /**
     * Assigned only after show's checks pass, so notifyLoadFailed must null-check it for early
     * failures.
     */
    public BaseAdInfo adInfo;
    public ViewGroup container;
    public AdClickHandler<BaseAdInfo> clickHandler;
    public AdEventReporter<BaseAdInfo> reporter;
    /**
     * Every callback on it is null-checked, so a null listener only silences notifications.
     */
    public SplashAd.SplashAdListener listener;
    /**
     * Chosen from the activity that hosts the container; supplies the layout id inflated in show.
     */
    public SplashAdTemplateType templateType;

    /**
     * Created lazily by startBounce and reused for later calls.
     */
    public BounceInAnimation bounceAnimation;

    /**
     * Seconds shown on the skip view; the timer task decrements it once per tick.
     */
    public int countdown = 5;
    /**
     * Inflated template root; its getViewEventInfo is attached to click reports, so trackEvent
     * needs it set.
     */
    public EventRecordRelativeLayout layout;
    /**
     * Repeating countdown timer; stopped by destroy and at the end of the fade-out.
     */
    public IntervalTimer timer = new IntervalTimer();
    /**
     * Wall-clock milliseconds taken when show passes validation; sent with both AnalyticsReporter
     * events.
     */
    public long startTime;

    /**
     * The same reporter is handed to the click handler, so its clicks and trackEvent's events go
     * through one reporter.
     */
    public SplashAdController() {
        Context context = AppContext.getContext();
        this.reporter = new AdEventReporter<>(context,
                StringDecoder2.decode(new byte[]{}, 10));
        this.clickHandler = new AdClickHandler<>(context, reporter);
    }

    /**
     * 显示开屏广告
     *
     * @param adInfo      广告数据
     * @param container   广告容器 ViewGroup
     * @param adListener  广告监听器
     */
    public void show(BaseAdInfo adInfo, ViewGroup container, SplashAd.SplashAdListener adListener) {
        Logger.debug(StringDecoder2.decode(new byte[]{}, 109),
                StringDecoder2.decode(new byte[]{}, 39));
        // Stored before validation so that the failure paths below can still notify the caller.
        this.listener = adListener;

        // A null ad or container fails with ERROR_3001 and stores nothing; the log records which
        // argument was null as two booleans.
        if (adInfo == null || container == null) {
            Logger.error(StringDecoder.decode(new byte[]{}, 75),
                    StringDecoder2.decode(new byte[]{}, 109) + (adInfo == null)
                            + StringDecoder.decode(new byte[]{}, 228) + (container == null));
            notifyLoadFailed(MimoAdError.ERROR_3001);
            return;
        }

        // Rendering needs a locally cached image; a null or empty path fails with ERROR_3000
        // before any view work is posted.
        String imgLocalPath = adInfo.getImgLocalPath();
        if (TextUtils.isEmpty(imgLocalPath)) {
            notifyLoadFailed(MimoAdError.ERROR_3000);
            return;
        }

        // Taken before the main-thread post, so reported times include any wait for the main
        // thread.
        startTime = System.currentTimeMillis();
        this.templateType = SplashAdTemplateType.typeOf(ActivityUtils.findActivity(container));
        this.container = container;
        this.adInfo = adInfo;
        // Records the activity ActivityTracker currently holds as the ad's launch activity.
        adInfo.setLaunchActivity(ActivityTracker.getInstance().getCurrent());

        // All view work runs on the main thread; any exception inside is caught below and reported
        // as a render failure.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    layout = (EventRecordRelativeLayout) ViewUtils.inflateLayout(
                            container.getContext(),
                            templateType.getLayoutId());

                    // The layout is attached before its children are filled, so the views below
                    // are looked up inside the attached tree.
                    container.addView(layout);

                    MimoTemplateFiveElementsView elementsView;
                    SplashSkipCountDownView countDownView;

                    // Each lookup resolves a resource id and passes a ClickAreaType, which the
                    // shared click listener later reads back through ViewUtils.getClickAreaType; a
                    // template may lack any of these views, so each result can be null and every
                    // use below checks for that.
                    ImageView pictureView = (ImageView) ViewUtils.findTaggedView(layout, ResourceIds.getId(
                            StringDecoder.decode(new byte[]{116, 29, 112, 31, 64, 51, 67, 47,
                                    78, 61, 85, 10, 104, 9, 106, 1, 102, 20, 123, 14, 96, 4}, 25)), ClickAreaType.TYPE_PICTURE);
                    TextView admarkView = (TextView) ViewUtils.findTaggedView(layout, ResourceIds.getId(
                            StringDecoder.decode(new byte[]{}, 64)), ClickAreaType.TYPE_ADMARK);
                    TextView brandView = (TextView) ViewUtils.findTaggedView(layout, ResourceIds.getId(
                            StringDecoder2.decode(new byte[]{}, 238)), ClickAreaType.TYPE_BRAND);
                    TextView summaryView = (TextView) ViewUtils.findTaggedView(layout, ResourceIds.getId(
                            StringDecoder2.decode(new byte[]{}, 29)), ClickAreaType.TYPE_SUMMARY);
                    ViewGroup contentView = (ViewGroup) ViewUtils.findTaggedView(layout, ResourceIds.getId(
                            StringDecoder2.decode(new byte[]{}, 255)), ClickAreaType.TYPE_OTHER);
                    TextView buttonView = (TextView) ViewUtils.findTaggedView(layout, ResourceIds.getId(
                            StringDecoder.decode(new byte[]{}, 103)), ClickAreaType.TYPE_BUTTON);
                    // Found without a click area type; it gets its own item listener instead of
                    // the shared click listener.
                    elementsView = (MimoTemplateFiveElementsView) ViewUtils.findChildView(layout, ResourceIds.getId(
                            StringDecoder.decode(new byte[]{}, 38)));
                    countDownView = (SplashSkipCountDownView) ViewUtils.findTaggedView(layout, ResourceIds.getId(
                            StringDecoder2.decode(new byte[]{}, 190)), ClickAreaType.TYPE_COUNTDOWN);

                    if (pictureView != null) {
                        // Glide loads the cached local file asynchronously into the picture view.
                        Glide.with(container.getContext()).load(imgLocalPath).into(pictureView);
                    }

                    if (admarkView != null) {
                        admarkView.setText(adInfo.getAdMarkSpannable());
                    }

                    if (brandView != null) {
                        brandView.setText(adInfo.getTemplateAppName());
                    }

                    if (summaryView != null) {
                        summaryView.setText(adInfo.getSummary());
                    }

                    if (buttonView != null) {
                        buttonView.setText(adInfo.getButtonName());
                        // The call-to-action button is the only view that also gets the bounce
                        // animation.
                        startBounce(buttonView);
                    }

                    if (countDownView != null) {
                        // Shows the starting count at once, since the timer's first tick comes one
                        // second later.
                        countDownView.setCountDown(String.valueOf(countdown));
                    }

                    if (elementsView != null) {
                        // Color.parseColor throws IllegalArgumentException on a malformed colour
                        // string, which the catch below turns into a render failure.
                        elementsView.setTextColor(Color.parseColor(
                                StringDecoder2.decode(new byte[]{}, 223)));
                        elementsView.a(null,
                                adInfo.getAppDeveloper(),
                                adInfo.getAppVersion(),
                                adInfo.getAppPrivacy(),
                                adInfo.getAppPermission(),
                                true, true);
                        // The elements are filled either way; only their visibility depends on
                        // isUseAppElements.
                        elementsView.setVisibility(adInfo.isUseAppElements() ? View.VISIBLE : View.GONE);
                        // Both item callbacks open the given url in the in-app web page.
                        elementsView.setOnItemClickListener(new MimoTemplateFiveElementsView.g() {
                            @Override
                            public void a(View v, String url) {
                                openWebPage(url);
                            }

                            @Override
                            public void b(View v, String url) {
                                openWebPage(url);
                            }
                        });
                    }

                    // bindClick skips null views, and each view gets its own listener instance.
                    bindClick(pictureView, createClickListener());
                    bindClick(admarkView, createClickListener());
                    bindClick(brandView, createClickListener());
                    bindClick(summaryView, createClickListener());
                    bindClick(contentView, createClickListener());
                    bindClick(buttonView, createClickListener());

                    // The countdown view acts as the skip control: it reports CLOSE, not CLICK,
                    // skips the click-enabled check, and dismisses.
                    bindClick(countDownView, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            trackEvent(AdEvent.CLOSE);
                            dismiss();
                        }
                    });

                    // 每秒刷新一次倒计时
                    timer.schedule(1000L, 1000L, new Runnable() {
                        @Override
                        public void run() {
                            // Each tick clamps a negative count to 0, shows it, then decrements.
                            // Trace: the view starts at 5; ticks at 1 to 5 seconds show 5, 4, 3,
                            // 2, 1 and leave 0; a later tick shows 0, leaves -1, and the next
                            // clamps back to 0.
                            if (countdown <= 0) countdown = 0;
                            if (countDownView != null) {
                                countDownView.setCountDown(String.valueOf(countdown));
                            }
                            countdown--;
                        }
                    });

                    // fadeIn also posts the auto-dismiss, so the DISMISS_DELAY window starts after
                    // the views are filled.
                    fadeIn(container);
                    // VIEW goes to the event reporter; reportShown then sends analytics and calls
                    // onAdShow.
                    trackEvent(AdEvent.VIEW);
                    reportShown();
                } catch (Exception e) {
                    Logger.errorWithCause(StringDecoder.decode(new byte[]{}, 35),
                            StringDecoder2.decode(new byte[]{}, 120), e);
                    // A render failure gives the listener two callbacks: onAdLoadFailed with
                    // ERROR_3001, then onAdRenderFailed.
                    notifyLoadFailed(MimoAdError.ERROR_3001);
                    if (listener != null) {
                        listener.onAdRenderFailed();
                    }
                }
            }
        });
    }

    /**
     * 销毁广告，释放资源
     */
    public void destroy() {
        // Tears down at once with no fade and no listener callback: receivers, views, pending
        // auto-dismiss and countdown.
        if (clickHandler != null) {
            clickHandler.unregisterReceivers();
        }
        if (container != null) {
            container.removeAllViews();
        }
        cancelDismissTimer();
        timer.cancel();
    }

    /**
     * 关闭开屏广告（淡出动画）
     */
    public final void dismiss() {
        // Reached from the skip view, a click, or dismissTask; onAdDismissed fires right away,
        // before the fade-out finishes.
        Logger.debug(StringDecoder2.decode(new byte[]{}, 217),
                StringDecoder2.decode(new byte[]{}, 60));
        fadeOut();
        if (listener != null) {
            listener.onAdDismissed();
        }
    }

    /**
     * 取消自动关闭定时器
     */
    public final void cancelDismissTimer() {
        // removeCallbacks matches by identity, so only posts of this same dismissTask instance are
        // removed; it does nothing if none is pending.
        AppContext.getMainHandler().removeCallbacks(dismissTask);
    }

    /**
     * 上报广告展示
     */
    public final void reportShown() {
        Logger.debug(StringDecoder.decode(new byte[]{}, 207),
                StringDecoder.decode(new byte[]{}, 141));
        // Passing startTime lets the shown event carry the time since show began.
        AnalyticsReporter.reportAdEvent(adInfo.getUpId(), adInfo,
                StringDecoder2.decode(new byte[]{}, 245),
                StringDecoder2.decode(new byte[]{}, 0), startTime, "");

        if (listener != null) {
            listener.onAdShow();
        }
    }

    /**
     * 开屏淡入动画
     */
    public final void fadeIn(View view) {
        Logger.debug(StringDecoder.decode(new byte[]{}, 97),
                StringDecoder2.decode(new byte[]{}, 201));
        // The auto-dismiss is posted as the fade-in starts, so the delay includes the fade.
        scheduleAutoDismiss();
        // fadeOut leaves the container GONE, so it is made visible again before animating.
        container.setVisibility(View.VISIBLE);
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(FADE_DURATION);
        view.startAnimation(alpha);
    }

    /**
     * 设置点击事件。
     *
     * @param target   目标 View
     * @param listener 点击监听器
     */
    public final void bindClick(View target, View.OnClickListener listener) {
        // Null targets are ignored because a template may omit any view.
        if (target != null) {
            target.setOnClickListener(listener);
        }
    }

    /**
     * 手动跳转落地页。
     *
     * @param url 要跳转的落地页链接
     */
    public final void openWebPage(String url) {
        try {
            // Returns quietly on an empty url, a missing container, or a missing or dead activity;
            // the splash stays open.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            ViewGroup container = this.container;
            if (container == null) {
                return;
            }
            Activity activity = ActivityUtils.findActivity(container);
            if (activity == null || ActivityUtils.isActivityDead(activity)) {
                return;
            }
            // The ad is stored in AdCache under the same id that is put into the intent below.
            AdCache.put(this.adInfo.getId(), this.adInfo);
            Intent intent = new Intent(activity, WebViewActivity.class);
            // FLAG_ACTIVITY_NEW_TASK starts the page in a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder.decode(new byte[]{}, 128), adInfo.getId());
            intent.putExtra(StringDecoder2.decode(new byte[]{}, 41), url);
            intent.putExtra(StringDecoder2.decode(new byte[]{}, 48),
                    StringDecoder2.decode(new byte[]{}, 38));
            activity.startActivity(intent);

            Logger.info(StringDecoder.decode(new byte[]{-59, -75, -39, -72, -53, -93, -30,
                            -122, -45, -102, -39, -74, -40, -84, -34, -79, -35, -79, -44, -90}, 150),
                    StringDecoder2.decode(new byte[]{}, 67));
        } catch (Exception e) {
            // Failures while building or starting the intent are logged and swallowed; nothing is
            // dismissed here.
            Logger.errorWithCause(StringDecoder.decode(new byte[]{}, 79),
                    StringDecoder.decode(new byte[]{}, 181), e);
        }
    }

    /**
     * 开屏淡出动画
     */
    public final void fadeOut() {
        Logger.debug(StringDecoder.decode(new byte[]{}, 189),
                StringDecoder.decode(new byte[]{}, 106));
        // Cancelling first keeps a pending auto-dismiss from calling dismiss a second time after a
        // manual close.
        cancelDismissTimer();
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        alpha.setDuration(FADE_DURATION);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only after the fade ends is the container cleared and hidden and the countdown
                // stopped.
                container.removeAllViews();
                container.setVisibility(View.GONE);
                timer.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The animation runs on the container, matching the fade-in that show starts on it.
        container.startAnimation(alpha);
    }

    /**
     * Kept as one field instance so that cancelDismissTimer can remove exactly what
     * scheduleAutoDismiss posted.
     */
    public Runnable dismissTask = new BaseTask(StringDecoder2.decode(new byte[]{}, 233),
            StringDecoder2.decode(new byte[]{}, 152)) {
        @Override
        public void execute() throws Exception {
            dismiss();
        }
    };

    public final void scheduleAutoDismiss() {
        // Posted on the main handler, so dismiss runs on the main thread after DISMISS_DELAY.
        AppContext.getMainHandler().postDelayed(dismissTask, DISMISS_DELAY);
    }

    public final View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The area type stored on the clicked view lets the click handler enable or block
                // clicks per area; a blocked click does nothing, not even dismiss.
                ClickAreaType clickAreaType = ViewUtils.getClickAreaType(v);
                if (!clickHandler.checkClickEnabled(adInfo, clickAreaType)) {
                    return;
                }
                Logger.debug(StringDecoder.decode(new byte[]{}, 234),
                        StringDecoder.decode(new byte[]{}, 175));
                // CLICK is reported before the handler acts; onClicked then notifies the listener
                // and dismisses.
                trackEvent(AdEvent.CLICK);
                clickHandler.onAdClick(adInfo, clickAreaType);
                onClicked();
            }
        };
    }

    public final void trackEvent(AdEvent adEvent) {
        Logger.trace(StringDecoder.decode(new byte[]{}, 102), new Object[0]);
        // Only clicks attach the layout's recorded event info; other events send the ad info
        // alone.
        if (adEvent == AdEvent.CLICK) {
            reporter.reportEventWithParams(adEvent, adInfo, layout.getViewEventInfo());
        } else {
            reporter.reportEvent(adEvent, adInfo);
        }
    }

    public final void onClicked() {
        Logger.debug(StringDecoder.decode(new byte[]{}, 165),
                StringDecoder2.decode(new byte[]{}, 75));
        if (listener != null) {
            listener.onAdClick();
        }
        dismiss();
    }

    public final void notifyLoadFailed(MimoAdError mimoAdError) {
        // The message joins the error code and text from the MimoAdError passed in.
        String errorMsg = StringDecoder2.decode(new byte[]{}, 133) + mimoAdError.ERROR_CODE
                + StringDecoder.decode(new byte[]{}, 107) + mimoAdError.ERROR_MSG;
        Logger.error(StringDecoder2.decode(new byte[]{}, 236), errorMsg);
        // adInfo is null when show fails before assigning it, so analytics are skipped but the
        // listener is still told.
        if (adInfo != null) {
            AnalyticsReporter.reportAdEvent(adInfo.getUpId(), adInfo,
                    StringDecoder2.decode(new byte[]{}, 50),
                    StringDecoder2.decode(new byte[]{}, 215),
                    startTime,
                    StringDecoder2.decode(new byte[]{}, 16));
        }
        if (listener != null) {
            listener.onAdLoadFailed(mimoAdError.ERROR_CODE, mimoAdError.ERROR_MSG);
        }
    }

    public final void startBounce(View view) {
        if (view != null) {
            // A running bounce is cancelled before it is replayed on the new view.
            if (bounceAnimation != null && bounceAnimation.isRunning()) {
                bounceAnimation.cancel();
            }
            if (bounceAnimation == null) {
                bounceAnimation = new BounceInAnimation(false);
            }
            bounceAnimation.play(view);
            bounceAnimation.start();
        }
    }
}
