package adsdk.internal.core.impl.ui.video;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.video.TextureVideoView;

/**
 * Stand-in for the ad network SDK's video view base (its template players extend it): a frame
 * that builds its children through initViews and keeps the mute flag and orientation. It plays nothing.
 */
public abstract class BaseVideoView extends FrameLayout {
    public boolean mute;
    public int screenOrientation;

    public BaseVideoView(Context context) {
        super(context);
        initViews(context);
    }

    public abstract void initViews(Context context);

    public abstract ImageView getBackgroundImageView();

    public abstract TextureVideoView getTextureVideoView();

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void onMuteChanged(boolean mute) {
        setMute(mute);
    }

    public void onOrientationChanged(int orientation) {
        screenOrientation = orientation;
    }
}
