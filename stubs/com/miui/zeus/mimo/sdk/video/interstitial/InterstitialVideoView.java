package com.miui.zeus.mimo.sdk.video.interstitial;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * Stand-in for the ad network SDK's video ad view: a placeholder that plays nothing; it keeps the
 * ad, the mute flag and the video listener its controllers set, and hands its state on to them.
 */
public class InterstitialVideoView extends FrameLayout {

    /** The player's callbacks to its controller (skip countdown, mute, end). */
    public interface OnVideoAdListener {
        void a();

        void a(int position, int duration);

        void b();

        void b(boolean mute);

        void d();

        void e();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();
    }

    /** Listener of the interstitial page: a(View) = countdown clicked before skip, a() = closed. */
    public interface d {
        void a(android.view.View view);

        void a();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();
    }

    /** Muted. */
    public boolean f;
    private BaseAdInfo adInfo;
    private OnVideoAdListener listener;

    public InterstitialVideoView(Context context) {
        super(context);
    }

    public InterstitialVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public BaseAdInfo getAdInfo() {
        return adInfo;
    }

    public void setOnVideoAdListener(OnVideoAdListener listener) {
        this.listener = listener;
    }

    public void setMute(boolean mute) {
        f = mute;
        if (listener != null) {
            listener.b(mute);
        }
    }

    /** Stops playing. */
    public void k() {
    }

    /** Releases the player. */
    public void p() {
        listener = null;
    }
}
