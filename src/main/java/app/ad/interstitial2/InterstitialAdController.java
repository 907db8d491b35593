/*
 * Binds an interstitial video ad's template layout to its video view and forwards user and
 * playback events to an optional listener. inflate builds the layout once, finds the content,
 * skip, mute and close views, and wires their clicks. Content taps pass the clicked view to the
 * listener, and the skip label either ends the ad or is treated as a content tap. Progress
 * callbacks store position and duration and refresh the skip label. The video-end and b()
 * callbacks both finish the ad, and finishAd picks between full completion and a plain
 * stop-and-hide based on skip mode and template. For known templates, progress is ignored, skip is
 * never offered and the video is not released; showAdInfo and setMuted need inflate to have run
 * first.
 */
package app.ad.interstitial2;


import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.BitmapUtil;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView;

import app.util.ResourceIds;
import app.ad.util.BitmapUtils;
import app.util.LayoutSizes;
import app.util.ViewUtils;
import app.util.TemplateTypes;
import app.reward.analytics.AdEventReporter;

import app.strings.AltStringDecoder;
import app.strings.StringDecoder;

public class InterstitialAdController implements InterstitialVideoView.OnVideoAdListener {

    /**
     * May be null; every call that forwards to it checks for null first.
     */
    public InterstitialVideoView.d videoListener;
    public Context context;
    public View rootView;
    public InterstitialVideoView videoView;
    public ViewGroup containerView;
    public TextView brandText, skipText, summaryText, adMarkText, actionButtonText;
    public ImageView iconImage, muteButton, closeButton;
    public AdEventReporter<BaseAdInfo> eventTracker;
    public BaseAdInfo adInfo;
    public long currentPosition;
    public long duration;

    public InterstitialAdController(Context context, InterstitialVideoView videoView,
                                    BaseAdInfo adInfo) {
        this.context = context;
        this.videoView = videoView;
        this.adInfo = adInfo;
        // Used only by the skip click to report AdEvent.SKIP.
        this.eventTracker = new AdEventReporter<>(context,
                StringDecoder.decode(new byte[]{},78));
    }

    /**
     * These static accessors let the anonymous click listeners below reach the controller's state
     * and private-looking helpers through the outer instance.
     */
    public static InterstitialVideoView.d getVideoListener(InterstitialAdController controller) {
        return controller.videoListener;
    }

    public static AdEventReporter getEventTracker(InterstitialAdController controller) {
        return controller.eventTracker;
    }

    public static BaseAdInfo getAdInfo(InterstitialAdController controller) {
        return controller.adInfo;
    }

    public static boolean checkSkipAvailable(InterstitialAdController controller) {
        return controller.isSkipAvailable();
    }

    public static InterstitialVideoView getVideoView(InterstitialAdController controller) {
        return controller.videoView;
    }

    public static void triggerFinish(InterstitialAdController controller) {
        controller.finishAd();
    }

    /**
     * The rootView check makes this run once, so repeated calls keep the first set of views and
     * listeners.
     */
    public void inflate(ViewGroup container) {
        if (rootView == null) {
            // The layout resource comes from the ad's template type, so the same ids are looked up
            // in whichever layout was chosen.
            rootView = ViewUtils.inflateIntoGroup(context, LayoutSizes.getLabelResId(
                    adInfo.getTemplateType()), container);
            containerView = (ViewGroup) ViewUtils.findTaggedView(rootView,
                    ResourceIds.getMipmapId(AltStringDecoder.decode(new byte[]{}, 91)), ClickAreaType.TYPE_OTHER);
            skipText = (TextView) ViewUtils.findTaggedView(rootView,
                    ResourceIds.getMipmapId(AltStringDecoder.decode(new byte[]{}, 129)), ClickAreaType.TYPE_COUNTDOWN);
            muteButton = (ImageView) ViewUtils.findChildView(rootView,
                    ResourceIds.getMipmapId(AltStringDecoder.decode(new byte[]{}, 160)));
            brandText = (TextView) ViewUtils.findTaggedView(rootView,
                    ResourceIds.getMipmapId(AltStringDecoder.decode(new byte[]{}, 177)), ClickAreaType.TYPE_BRAND);
            summaryText = (TextView) ViewUtils.findTaggedView(rootView,
                    ResourceIds.getMipmapId(AltStringDecoder.decode(new byte[]{}, 230)), ClickAreaType.TYPE_SUMMARY);
            adMarkText = (TextView) ViewUtils.findTaggedView(rootView,
                    ResourceIds.getMipmapId(StringDecoder.decode(new byte[]{}, 34)), ClickAreaType.TYPE_ADMARK);
            actionButtonText = (TextView) ViewUtils.findTaggedView(rootView,
                    ResourceIds.getMipmapId(StringDecoder.decode(new byte[]{}, 237)), ClickAreaType.TYPE_BUTTON);
            iconImage = (ImageView) ViewUtils.findTaggedView(rootView,
                    ResourceIds.getMipmapId(StringDecoder.decode(new byte[]{}, 56)), ClickAreaType.TYPE_ICON);
            closeButton = (ImageView) ViewUtils.findChildView(rootView,
                    ResourceIds.getMipmapId(AltStringDecoder.decode(new byte[]{}, 142)));
            muteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the mute state by passing the inverse of the video view's f field.
                    setMuted(!getVideoView(InterstitialAdController.this).f);
                }
            });
            skipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When skipping is allowed, the ad is finished before SKIP is reported.
                    // Otherwise the tap goes to the listener like a content click, so a tap made
                    // too early is not lost.
                    if (checkSkipAvailable(InterstitialAdController.this)) {
                        triggerFinish(InterstitialAdController.this);
                        getEventTracker(InterstitialAdController.this)
                                .reportEvent(AdEvent.SKIP, getAdInfo(InterstitialAdController.this));
                    } else {
                        if (getVideoListener(InterstitialAdController.this) != null) {
                            getVideoListener(InterstitialAdController.this).a(v);
                        }
                    }
                }
            });
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops and hides the video directly, without the skip-mode check that
                    // finishAd applies.
                    getVideoView(InterstitialAdController.this).k();
                    getVideoView(InterstitialAdController.this).setVisibility(View.GONE);
                    if (getVideoListener(InterstitialAdController.this) != null) {
                        getVideoListener(InterstitialAdController.this).a();
                    }
                }
            });
            videoView.setOnVideoAdListener(this);
            // Each content view gets its own forwarding listener, and bindClick ignores views
            // missing from the chosen layout.
            bindClick(containerView, createClickListener());
            bindClick(brandText, createClickListener());
            bindClick(summaryText, createClickListener());
            bindClick(adMarkText, createClickListener());
            bindClick(actionButtonText, createClickListener());
            bindClick(iconImage, createClickListener());
        }
    }

    public void setVideoListener(InterstitialVideoView.d videoListener) {
        this.videoListener = videoListener;
    }

    public final View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getVideoListener(InterstitialAdController.this) != null) {
                    getVideoListener(InterstitialAdController.this).a(v);
                }
            }
        };
    }

    public final void bindClick(View view, View.OnClickListener clickListener) {
        if (view != null) {
            view.setOnClickListener(clickListener);
        }
    }

    /**
     * Icon loading is skipped when the local path is null or empty; otherwise the decoded file is
     * handed to BitmapUtil with a 30 dp size before display.
     */
    public void showAdInfo(BaseAdInfo adInfo) {
        brandText.setText(adInfo.getBrand());
        summaryText.setText(adInfo.getSummary());
        actionButtonText.setText(adInfo.getButtonName());
        adMarkText.setText(adInfo.getAdMark());
        ViewUtils.ellipsizeWhenLaidOut(actionButtonText);
        String iconLocalPath = adInfo.getIconLocalPath();
        if (!TextUtils.isEmpty(iconLocalPath)) {
            Bitmap bitmap = BitmapUtil.a(
                    BitmapFactory.decodeFile(iconLocalPath, BitmapUtils.getDecodeOptions()),
                    BitmapUtils.dpToPx(context, 30),
                    BitmapUtil.HalfType.ALL);
            iconImage.setImageBitmap(bitmap);
        }
    }

    /**
     * Order matters: the listener first hears onVideoEnd, then the video is released, and only
     * when rewardAutoSkip is set does the listener get a(null), the same call a content tap makes,
     * here with no view.
     */
    public final void notifyAdCompleted() {
        if (videoListener != null) {
            videoListener.onVideoEnd();
        }
        releaseVideo();

        if (adInfo.rewardAutoSkip()) {
            if (videoListener != null) {
                videoListener.a(null);
            }
        }
    }

    /**
     * Known templates never offer skip. Otherwise the ad info decides from the stored position and
     * duration plus whether more than 5000 ms have played; for example, position 6000 passes true.
     */
    public final boolean isSkipAvailable() {
        if (TemplateTypes.isKnownTemplate(adInfo)) {
            return false;
        }
        return adInfo != null
                && adInfo.isShowSkipButton(currentPosition, duration, 5, currentPosition > 5000);
    }

    public void setMuted(boolean muted) {
        videoView.setMute(muted);
        muteButton.setSelected(!muted);
    }

    @Override
    public void b(boolean mute) {
        setMuted(mute);
    }

    @Override
    public void e() {
        if (muteButton != null) {
            muteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVideoStart() {
        // Resets the position so a replay does not reuse the previous run's progress when
        // isSkipAvailable is checked.
        currentPosition = 0;
        if (videoListener != null) {
            videoListener.onVideoStart();
        }
    }

    @Override
    public void onVideoPause() {
        if (videoListener != null) {
            videoListener.onVideoPause();
        }
    }

    @Override
    public void onVideoResume() {
        if (videoListener != null) {
            videoListener.onVideoResume();
        }
    }

    @Override
    public void onVideoEnd() {
        finishAd();
    }

    /**
     * Reached from the video-end callback and from an allowed skip tap. A nonzero skip mode or a
     * known template leads to full completion; otherwise the video is stopped and hidden and the
     * listener gets a().
     */
    public final void finishAd() {
        if (BaseAdInfo.getSkipMode(adInfo, 5) != 0
                || TemplateTypes.isKnownTemplate(adInfo)) {
            notifyAdCompleted();
        } else {
            if (videoView != null) {
                videoView.k();
                videoView.setVisibility(View.GONE);
            }
            if (videoListener != null) {
                videoListener.a();
            }
        }
    }

    public final void releaseVideo() {
        // Known-template videos are left alone here, so completion does not call k() or p() on
        // them.
        if (videoView != null && !TemplateTypes.isKnownTemplate(adInfo)) {
            videoView.k();
            videoView.p();
        }
    }

    @Override
    public void a(int position, int duration) {
        // For known templates, position, duration and the skip label are left unchanged.
        if (TemplateTypes.isKnownTemplate(adInfo)) {
            return;
        }
        currentPosition = position;
        this.duration = duration;
        // Remaining time is clamped at zero and rounded to whole seconds; for example, duration
        // 30000 and position 24500 give 5.5, shown as 6, with a suffix added when skipping is
        // allowed.
        String skipStr = String.valueOf(Math.round(
                (double) Math.round(Math.max(duration - position, 0) / 1000.0)));
        if (isSkipAvailable()) {
            skipStr += AltStringDecoder.decode(new byte[]{}, 171);
        }
        skipText.setText(skipStr);
    }

    @Override
    public void d() {

    }

    @Override
    public void b() {
        // This callback takes the same completion path as a finished ad with a nonzero skip mode,
        // going straight to notifyAdCompleted.
        notifyAdCompleted();
    }

    @Override
    public void a() {

    }

}
