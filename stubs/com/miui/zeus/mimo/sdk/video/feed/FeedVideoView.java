package com.miui.zeus.mimo.sdk.video.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * Stand-in for the ad network SDK's feed video view: a placeholder that plays nothing; clicks on it
 * are handed to its interaction listener.
 */
public class FeedVideoView extends FrameLayout {

    /** a() = video finished/closed, a(View) = clicked. */
    public interface f {
        void a();

        void a(View view);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();
    }

    private f listener;
    private boolean mute;

    public FeedVideoView(Context context) {
        this(context, null);
    }

    public FeedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.a(v);
                }
            }
        });
    }

    public void a(BaseAdInfo adInfo) {
    }

    public void setVideoMute(boolean mute) {
        this.mute = mute;
    }

    public void setInteractionListener(f listener) {
        this.listener = listener;
    }

    /** Pause. */
    public void i() {
        if (listener != null) {
            listener.onVideoPause();
        }
    }

    /** Resume. */
    public void l() {
        if (listener != null) {
            listener.onVideoResume();
        }
    }
}
