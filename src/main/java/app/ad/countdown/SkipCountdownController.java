/*
 * Drives a countdown label and a mute toggle laid over an interstitial video player. inflate
 * builds the views once and registers this object as the player's video listener. After that,
 * progress callbacks to a(position, duration) store the position and duration and rewrite the
 * label with the whole seconds left, adding a suffix when canShowSkip allows. The start and end
 * callbacks keep videoEnded current for isSkippable. inflate must run before setMuted or any
 * progress callback, because both use the views without null checks.
 */
package app.ad.countdown;

import com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.util.ResourceIds;
import app.util.ViewUtils;

import app.strings.AltStringDecoder;
import app.strings.StringDecoder;

public class SkipCountdownController implements View.OnClickListener,
        InterstitialVideoView.OnVideoAdListener {

    public View rootView;
    public TextView countdownText;
    public ImageView muteButton;

    public InterstitialVideoView videoPlayer;
    public Context context;
    public long position;
    public long duration;
    public boolean videoEnded;

    public SkipCountdownController(Context context, InterstitialVideoView videoPlayer) {
        this.context = context;
        this.videoPlayer = videoPlayer;
    }

    public void setMuted(boolean muted) {
        videoPlayer.setMute(muted);
        muteButton.setSelected(!muted);
    }

    /**
     * The rootView check makes repeat calls do nothing, so views are not inflated twice and
     * listeners are not registered twice.
     */
    public void inflate(ViewGroup countdownContainer) {
        if (rootView == null) {
            rootView = ViewUtils.inflateIntoGroup(
                    context,
                    ResourceIds.getDrawableId(AltStringDecoder.decode(new byte[]{}, 161)),
                    countdownContainer);
            countdownText = (TextView) ViewUtils.findTaggedView(rootView,
                    ResourceIds.getMipmapId(AltStringDecoder.decode(new byte[]{}, 217)),
                    ClickAreaType.TYPE_COUNTDOWN);
            muteButton = (ImageView) ViewUtils.findChildView(rootView,
                    ResourceIds.getMipmapId(AltStringDecoder.decode(new byte[]{}, 153)));
            muteButton.setOnClickListener(this);
            videoPlayer.setOnVideoAdListener(this);
        }
    }

    public void setCountdownClickListener(View.OnClickListener listener) {
        if (countdownText != null) {
            countdownText.setOnClickListener(listener);
        }
    }

    /**
     * Position is in milliseconds, so skipping opens once the video ends or 30 seconds have
     * played; for example, 29999 gives false and 30000 gives true.
     */
    public boolean isSkippable() {
        return videoEnded || position >= 30000;
    }


    /**
     * Returns false when there is no player or no ad info; otherwise the ad info decides from the
     * last stored position and duration.
     */
    public boolean canShowSkip() {
        if (videoPlayer == null) {
            return false;
        }
        BaseAdInfo adInfo = videoPlayer.getAdInfo();
        if (adInfo == null) {
            return false;
        }
        return adInfo.isShowSkipButton(position, duration, 30, 30, false);
    }

    @Override
    public void e() {
        if (muteButton != null) {
            muteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVideoStart() {
        videoEnded = false;
    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public void onVideoEnd() {
        videoEnded = true;
    }

    @Override
    public void a(int position, int duration) {
        this.position = position;
        this.duration = duration;
        // Remaining milliseconds are clamped at zero and rounded to whole seconds; for example,
        // duration 15000 and position 3400 give 11600 / 1000.0 = 11.6, shown as 12.
        String countdownTextStr = Math.round((double) Math.round(Math.max(
                duration - position, 0) / 1000.0)) + AltStringDecoder.decode(new byte[]{}, 167);
        if (canShowSkip()) {
            countdownTextStr += StringDecoder.decode(new byte[]{}, 30);
        }
        countdownText.setText(countdownTextStr);
    }

    @Override
    public void d() {

    }

    @Override
    public void b() {

    }

    @Override
    public void a() {

    }

    @Override
    public void b(boolean mute) {
        setMuted(mute);
    }

    /**
     * Only the view whose id matches the looked-up mipmap id reacts, and it flips the mute state
     * by passing the inverse of the player's f field.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.getMipmapId(AltStringDecoder.decode(new byte[]{}, 28))) {
            setMuted(!videoPlayer.f);
        }
    }
}
