/*
 * Video player for the templates. initViews inflates its layout into the player and picks out the
 * texture view that shows the video and the image view behind it, and the two getters expose these
 * views. Mute changes are applied to the player first and then passed to an optional listener.
 * Orientation changes resize the background image to full height in landscape and full width
 * otherwise.
 */
package ad.template.reward;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

import adsdk.internal.core.impl.ui.video.BaseVideoView;

import app.util.ResourceIds;
import app.util.ViewUtils;
import app.lifecycle.TapClickHelper;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

@SuppressLint("ClickableViewAccessibility")
public class TemplateVideoPlayer extends BaseVideoView {
    public View contentView;
    public TextureVideoView textureVideoView;
    public ImageView backgroundImageView;
    /**
     * Optional. While it is null, mute changes are only applied to the player.
     */
    public TemplateVideoListener videoListener;

    public TemplateVideoPlayer(Context context) {
        super(context);
    }

    @Override
    public void onMuteChanged(boolean mute) {
        // Mute is applied to the player before the listener is told.
        setMute(mute);
        if (videoListener != null) {
            videoListener.onMuteChanged(mute);
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);
        // The cast requires the background image to sit directly in a FrameLayout, and
        // backgroundImageView must already have been set by initViews.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) backgroundImageView.getLayoutParams();
        // Landscape gives content width and full height, and any other value gives full width and
        // content height.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        backgroundImageView.setLayoutParams(layoutParams);
    }

    public void setTemplateVideoListener(TemplateVideoListener listener) {
        this.videoListener = listener;
    }

    @Override
    public void initViews(Context context) {
        // Inflates the player's layout into this view and keeps the root so the two child views
        // can be looked up inside it.
        contentView = ViewUtils.inflateIntoGroup(context, ResourceIds.getDrawableId(StringDecoder2.decode(new byte[]{}, 167)), this);
        // Each child is found by a resource id together with a click-area type: the video surface
        // with TYPE_VIDEO and the background with TYPE_PICTURE.
        textureVideoView = (TextureVideoView) ViewUtils.findTaggedView(contentView, ResourceIds.getMipmapId(StringDecoder.decode(new byte[]{}, 100)), ClickAreaType.TYPE_VIDEO);
        backgroundImageView = (ImageView) ViewUtils.findTaggedView(contentView, ResourceIds.getMipmapId(StringDecoder.decode(new byte[]{}, 241)),
                ClickAreaType.TYPE_PICTURE);
        TapClickHelper.bindTap(textureVideoView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        TapClickHelper.bindTap(backgroundImageView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Null until initViews has run.
     */
    @Override
    public ImageView getBackgroundImageView() {
        return backgroundImageView;
    }

    @Override
    public TextureVideoView getTextureVideoView() {
        return textureVideoView;
    }

    /**
     * Receives mute changes after the player has applied them.
     */
    public interface TemplateVideoListener {
        void onMuteChanged(boolean mute);
    }
}
