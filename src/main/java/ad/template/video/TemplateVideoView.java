/*
 * Video view for the templates that inflates its own layout and reports clicks and mute changes to
 * an optional listener. initViews inflates the layout into this view and finds a texture video
 * view and a background image, each located by a click-area type. Taps on either are forwarded to
 * the listener. Orientation changes reshape the background image, and mute changes are applied
 * before the listener is told.
 */
package ad.template.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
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

/**
 * 带视频数据的模板视图父类
 */
@SuppressLint("ClickableViewAccessibility") public class TemplateVideoView extends BaseVideoView {
	/**
	 * Set by initViews; the other methods that read these fields assume it has run.
	 */
	public View container;
	public TextureVideoView videoTextureView;
	public ImageView backgroundImage;
	/**
	 * Optional: every callback checks it for null, so it can be set or replaced after initViews.
	 */
	public TemplateActionListener templateListener;

	public TemplateVideoView(Context context) {
		super(context);
	}

	@Override
	public void onMuteChanged(boolean isMute) {
		// Mute is applied to the player first, then the listener is notified with the same value.
		setMute(isMute);
		if (templateListener != null) {
			templateListener.onMuteChanged(isMute);
		}
	}

	@Override
	public void onOrientationChanged(int screenOrientation) {
		super.onOrientationChanged(screenOrientation);

		// The cast requires the background image to sit in a FrameLayout. Landscape fills the
		// height and wraps the width; other orientations do the reverse.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) backgroundImage.getLayoutParams();
		if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
			layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
		} else {
			layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
			layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
		}
		backgroundImage.setLayoutParams(layoutParams);
	}

	@Override
	public void initViews(Context context) {
		// The layout is inflated into this view, so container is the root of the template's video
		// layout.
		container = ViewUtils.inflateIntoGroup(context, ResourceIds.layout(StringDecoder.decode(new byte[]{}, 16)), this);

		videoTextureView = (TextureVideoView) ViewUtils.findTaggedView(container, ResourceIds.id(StringDecoder2.decode(new byte[]{}, 100)), ClickAreaType.TYPE_VIDEO);

		backgroundImage = (ImageView) ViewUtils.findTaggedView(container, ResourceIds.id(StringDecoder.decode(new byte[]{}, 10)), ClickAreaType.TYPE_PICTURE);
		// Each click listener reads templateListener when tapped, not when bound, so a listener
		// set later still receives taps.
		TapClickHelper.bindTap(backgroundImage, new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (templateListener != null) {
					templateListener.onTemplateClick(v);
				}
			}
		});

		TapClickHelper.bindTap(videoTextureView, new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (templateListener != null) {
					templateListener.onTemplateClick(v);
				}
			}
		});
	}

	@Override
	public ImageView getBackgroundImageView() {
		return backgroundImage;
	}

	@Override
	public TextureVideoView getTextureVideoView() {
		return videoTextureView;
	}

	public void setTemplateVideoListener(TemplateActionListener listener) {
		this.templateListener = listener;
	}

	/**
	 * Callback for template clicks, which carries the tapped view, and for mute changes.
	 */
	public static interface TemplateActionListener {
		void onTemplateClick(View v);

		void onMuteChanged(boolean isMute);
	}
}
