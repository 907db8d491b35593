/*
 * Turns a feed ad's info into a playable view and manages its display. renderAd stores the ad
 * info, inflates the video layout through bindVideoView and reports a VIEW event. showAd then
 * records the host activity, container and listener, registers activity lifecycle callbacks for
 * video ads and posts an exposure check to the main thread. Video callbacks, exposure and clicks
 * are forwarded to the FeedInteractionListener and reported through the shared eventReporter.
 * close and release undo this setup by removing the queued exposure check, receivers and lifecycle
 * callbacks.
 */
package feed.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.video.feed.FeedVideoView;
import com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout;

import app.strings.StringCipher;
import app.strings.StringDecoder;
import app.ad.click.AdClickHandler;
import ad.overlay.ExposureChecker;
import app.reward.analytics.AdEventReporter;
import app.lifecycle.ActivityTracker;
import app.util.AppContext;
import app.config.Logger;
import app.util.ResourceIds;
import app.util.ViewUtils;
import app.telemetry.AnalyticsReporter;

public class FeedAdPresenter  {

    /**
     * Shared by every method here; both renderAd and showAd assign it, so the later call decides
     * which ad is reported.
     */
    public BaseAdInfo adInfo;

    public AdEventReporter<BaseAdInfo> eventReporter;
    public AdClickHandler<BaseAdInfo> clickTracker;

    public FeedAd.FeedInteractionListener interactionListener;
    public EventRecordFrameLayout eventRecordLayout;
    public FeedVideoView videoView;
    public View adView;
    public Activity activity;

    /**
     * Once set to true it is never reset in this class, so each later registerLifecycle call
     * returns early.
     */
    public boolean registered = false;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Starts muted and is remembered so that bindVideoView can apply it to a video view created
     * after setVideoMute was called.
     */
    public boolean videoMuted = true;

    public ViewGroup container;
    /**
     * Bound to the main looper, so the exposure check runs on the UI thread whichever thread calls
     * showAd.
     */
    public Handler mainHandler;
    public ExposureChecker showChecker;


    public FeedAdPresenter() {
        super();
        Context context = AppContext.getContext();
        eventReporter = new AdEventReporter<>(context, StringDecoder.decode(new byte[]{}, 145));
        // The click handler is given the same reporter, so clicks and other events go through one
        // reporting object.
        clickTracker = new AdClickHandler<>(context, eventReporter);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 反注册视频播放生命周期
     */
    public void unregisterLifecycle() {
        Application application = AppContext.getApplication();
        // Without an application nothing can be unregistered, so the callbacks field is left as it
        // is.
        if (application == null) {
            Logger.error(StringCipher.decode(new byte[]{}, 84), StringCipher.decode(new byte[]{}, 172));
            return;
        }

        if (lifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            // Clearing the field makes a repeated call do nothing.
            lifecycleCallbacks = null;
        }
    }

    /**
     * 关闭广告
     */
    public final void close() {
        Logger.debug(StringDecoder.decode(new byte[]{}, 161), StringCipher.decode(new byte[]{}, 119));

        // The listener hears about the close before the views are removed, and release runs last,
        // after the CLOSE event is sent.
        if (interactionListener != null) {
            interactionListener.onAdClosed();
        }

        if (container != null) {
            container.removeAllViews();
        }

        sendEvent(AdEvent.CLOSE);

        release();
    }

    public final void sendEvent(AdEvent event) {
        Logger.debugArgs(StringDecoder.decode(new byte[]{}, 243), new Object[]{});
        // Only CLICK events carry the view event info recorded by eventRecordLayout, so that
        // layout must already be bound by bindVideoView; every other event sends just the event
        // and the ad info.
        if (event == AdEvent.CLICK) {
            eventReporter.reportEventWithParams(event, adInfo, eventRecordLayout.getViewEventInfo());
        } else {
            eventReporter.reportEvent(event, adInfo);
        }
    }

    public final void reportShow() {
        Logger.debug(StringCipher.decode(new byte[]{}, 135), StringDecoder.decode(new byte[]{}, 232));

        if (interactionListener != null) {
            interactionListener.onAdShow();
        }

        // A telemetry record is also sent, keyed by the ad's up id and stamped with the current
        // time; adInfo is read without a null check here.
        AnalyticsReporter.reportAdEvent(adInfo.getUpId(), adInfo, StringDecoder.decode(new byte[]{}, 69), StringCipher.decode(new byte[]{}, 74), System.currentTimeMillis(), "");
    }

    /**
     * 构建视频播放相关 View，为视频播放做准备
     */
    public final void bindVideoView() {
        adView = ViewUtils.inflateLayout(AppContext.getContext(), ResourceIds.getDrawableId(StringDecoder.decode(new byte[]{}, 75)));
        eventRecordLayout = (EventRecordFrameLayout) ViewUtils.findChildView(adView, ResourceIds.getMipmapId(StringCipher.decode(new byte[]{}, 83)));
        videoView = (FeedVideoView) ViewUtils.findChildView(adView, ResourceIds.getMipmapId(StringCipher.decode(new byte[]{}, 69)));
        // The stored mute state is applied before the ad info is handed to the video view, so
        // playback starts in the state chosen through setVideoMute.
        videoView.setVideoMute(videoMuted);
        videoView.a(adInfo);
        videoView.setInteractionListener(new FeedVideoView.f() {
            @Override
            public void a() {
                // This listener callback closes the whole ad, not only the video.
                close();
            }

            @Override
            public void a(View clickView) {

                // The click area is worked out from the clicked view, and the click handler
                // decides whether that area is enabled for this ad. A rejected click sends no
                // event and does not reach the listener.
                final ClickAreaType clickAreaType = ViewUtils.getClickAreaType(clickView);

                if (!clickTracker.checkClickEnabled(adInfo, clickAreaType)) {
                    return;
                }

                Logger.debug(StringCipher.decode(new byte[]{}, 39), StringCipher.decode(new byte[]{}, 169));

                // Steps run in this order: the click handler acts first, then the CLICK event is
                // sent, then the listener is notified.
                clickTracker.onAdClick(adInfo, clickAreaType);

                sendEvent(AdEvent.CLICK);

                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void onVideoStart() {
                if (interactionListener != null) {
                    interactionListener.onVideoStart();
                }
            }

            @Override
            public void onVideoPause() {
                if (interactionListener != null) {
                    interactionListener.onVideoPause();
                }
            }

            @Override
            public void onVideoResume() {
                if (interactionListener != null) {
                    interactionListener.onVideoResume();
                }
            }
        });
    }

    public final void registerLifecycle() {
        // if video ad and lifecycle not registered
        if (registered || (adInfo != null && !adInfo.isVideoAd())) {
            return;
        }

        registered = true;

        Application application = AppContext.getApplication();
        if (application == null) {
            Logger.error(StringDecoder.decode(new byte[]{}, 186), StringDecoder.decode(new byte[]{}, 125));
            return;
        }

        // Activities are matched by canonical class name, so any instance of the same activity
        // class triggers the callbacks below. activity must be set by showAd before this line.
        final String activityName = activity.getClass().getCanonicalName();

        // An existing callbacks object is reused rather than rebuilt.
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity a) {
                    // Resume and pause are forwarded only for video ads and only for the matching
                    // activity class.
                    if (videoView != null && adInfo.isVideoAd() && TextUtils.equals(activityName, a.getClass().getCanonicalName())) {
                        videoView.l();
                    }
                }

                @Override
                public void onActivityPaused(Activity a) {
                    if (videoView != null && adInfo.isVideoAd() && TextUtils.equals(activityName, a.getClass().getCanonicalName())) {
                        videoView.i();
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityDestroyed(Activity a) {
                    // Destroying the matching activity releases the presenter, which also
                    // unregisters these callbacks.
                    if (TextUtils.equals(activityName, a.getClass().getCanonicalName())) {
                        release();
                    }
                }
            };
        }

        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);

    }

    public void setVideoMute(boolean flag) {
        // The flag is applied at once if a video view exists, and it is always stored for a view
        // bound later.
        if (videoView != null) {
            videoView.setVideoMute(flag);
        }

        videoMuted = flag;
    }

    /**
     * 信息流Render
     *
     * @param baseAdInfo 广告信息
     */
    public View renderAd(BaseAdInfo baseAdInfo) {
        // A null ad info reports a render failure and returns null without changing any field.
        if (baseAdInfo == null) {
            Logger.error(StringCipher.decode(new byte[]{}, 252), StringCipher.decode(new byte[]{}, 82));
            reportRenderError();
            return null;
        }

        try {
            adInfo = baseAdInfo;

            // Records the activity that ActivityTracker reports as current on the ad info.
            adInfo.setLaunchActivity(ActivityTracker.getInstance().getCurrent());

            // 初始化VideoView
            bindVideoView();

            sendEvent(AdEvent.VIEW);
        } catch (Exception e) {
            Logger.errorThrowable(StringCipher.decode(new byte[]{}, 218), StringCipher.decode(new byte[]{}, 235), e);
            reportRenderError();
        }

        return adView;

    }


    /**
     * 展示广告并监听曝光
     */
    public void showAd(Activity activity, ViewGroup container, BaseAdInfo baseAdInfo, FeedAd.FeedInteractionListener listener) {

        // Logs the ad's up id, or an empty string when there is no ad info.
        Logger.debugArgs(StringCipher.decode(new byte[]{}, 137), StringCipher.decode(new byte[]{}, 94), baseAdInfo == null ? "" : baseAdInfo.getUpId());

        adInfo = baseAdInfo;
        this.activity = activity;
        this.container = container;
        interactionListener = listener;

        // 注册视频前后台监听
        registerLifecycle();

        // 监听广告曝光
        showChecker = new ExposureChecker(mainHandler, container, new ExposureChecker.ExposureListener() {
            @Override
            public void onAdShow() {
                reportShow();
            }
        });

        // Removing before posting leaves at most one pending run of this checker in the queue.
        mainHandler.removeCallbacks(showChecker);
        mainHandler.post(showChecker);
    }

    public final void reportRenderError() {
        Logger.error(StringCipher.decode(new byte[]{}, 32), StringDecoder.decode(new byte[]{}, 6));
        if (interactionListener != null) {
            // Render failures always pass the ERROR_3001 code and message to the listener.
            interactionListener.onRenderFail(MimoAdError.ERROR_3001.ERROR_CODE, MimoAdError.ERROR_3001.ERROR_MSG);
        }
    }

    /**
     * 反注册广告曝光相关对象
     */
    public void release() {
        // Reached from close and from onActivityDestroyed. It drops click receivers, the queued
        // exposure check and the lifecycle callbacks.
        if (clickTracker != null) {
            clickTracker.unregisterReceivers();
        }

        if (showChecker != null) {
            mainHandler.removeCallbacks(showChecker);
        }

        unregisterLifecycle();

        // Dropping the activity keeps the presenter from holding a reference to it. registered
        // stays true, so registerLifecycle does not run again on this presenter.
        activity = null;
    }

}
