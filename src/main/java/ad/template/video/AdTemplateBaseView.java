/*
 * Base RelativeLayout for ad templates that show either a still image or a video in a shared
 * container and expose their parts through abstract getters. After inflation it lets the subclass
 * bind its views, then on API 21+ clips the ad container and app icon to rounded outlines. Each
 * measure pass sets the image/video container's height from its measured width.
 * setScreenOrientation stores the orientation, sets the ad container width and reshapes the
 * background image. The image and video views are created lazily, and each replaces whatever the
 * container held.
 */
package ad.template.video;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import app.util.RoundOutlineProvider;
import app.util.ResourceIds;
import app.device.info.DeviceInfo;
import ad.interstitial.view.BannerAdPresenter;

import app.strings.StringDecoder;

public abstract class AdTemplateBaseView extends RelativeLayout implements BannerAdPresenter {
	/**
	 * Last value passed to setScreenOrientation, compared with the Configuration orientation
	 * constants. It is 0 until set, which matches neither portrait nor landscape.
	 */
	public int screenOrientation;
	/**
	 * Created lazily by getImageView and getVideoView and cached; each is null until first
	 * requested.
	 */
	public ImageView imageView;
	public TemplateVideoView videoView;

	public AdTemplateBaseView(Context context) {
		super(context);
	}

	public AdTemplateBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdTemplateBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// The subclass binds its views first, so the getters used by the outline steps return
		// inflated views.
		initViews();

		// Outline providers and setClipToOutline exist only from API 21, so older devices keep
		// square corners.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			applyAdContainerOutline();
			applyAppIconOutline();
		}
	}

	public abstract void initViews();

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Runs after the superclass measure so the container's measured width is available.
		adjustImageVideoSize();
	}

	@Override
	public void setScreenOrientation(int screenOrientation) {
		// Stored first because applyAdContainerSize reads the field rather than the argument.
		this.screenOrientation = screenOrientation;
		// 广告容器不存在时不调整背景图
		if (applyAdContainerSize()) {
			applyBgImgParams(screenOrientation);
		}
	}

	public int getScreenOrientation() {
		return screenOrientation;
	}

	/**
	 * 根据视频画幅比例调整视频和图片展示区域高宽
	 */
	public void adjustImageVideoSize() {
		ViewGroup layout = getImageVideoContainer();
		if (layout == null) {
			return;
		}

		ViewGroup.LayoutParams params = layout.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		// Height follows the measured width. With isLandscapeVideo false, a width of 1080 gives
		// 1080 * 9 / 16 = 607 by integer division. When it is true, the same width gives 1080 * 16
		// / 9 = 1920.
		int width = layout.getMeasuredWidth();
		boolean isLandscapeVideo = isLandscapeVideo();
		params.width = width;
		params.height = isLandscapeVideo ? width * 16 / 9 : width * 9 / 16;
		layout.setLayoutParams(params);
	}

	/**
	 * 获取当前素材是否是16:9的视频
	 */
	public boolean isLandscapeVideo() {
		// The base default is false, so the width * 9 / 16 branch applies unless a subclass
		// overrides this.
		return false;
	}

	/**
	 * 应用广告容器裁切圆角轮廓
	 */
	public void applyAdContainerOutline() {
		ViewGroup adContainer = getAdContainer();
		if (adContainer == null) {
			return;
		}
		// The radius is 6.54 dp. Clipping to the outline is what makes content drawn inside follow
		// the rounded corners.
		adContainer.setOutlineProvider(new RoundOutlineProvider(DeviceInfo.dpToPx(getContext(), 6.54f)));
		adContainer.setClipToOutline(true);
	}

	@Override
	public abstract EventRecordRelativeLayout getAdContainer();

	/**
	 * 应用广告ICON裁切圆角轮廓
	 */
	public void applyAppIconOutline() {
		ViewFlipper appIconView = getAppIconView();
		if (appIconView == null) {
			return;
		}
		// The radius comes from getAppIconRoundingRadius, so subclasses can change it without
		// overriding this method.
		appIconView.setOutlineProvider(new RoundOutlineProvider(getAppIconRoundingRadius()));
		appIconView.setClipToOutline(true);
	}

	/**
	 * 应用广告容器尺寸
	 */
	private boolean applyAdContainerSize() {
		// Returns false only when there is no ad container, which lets setScreenOrientation skip
		// the background step. Otherwise the subclass supplies the width for the current
		// orientation.
		ViewGroup layout = getAdContainer();
		if (layout == null) {
			return false;
		}

		ViewGroup.LayoutParams params = layout.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		// Anything other than portrait, including the unset value 0, takes the landscape width.
		params.width = screenOrientation == Configuration.ORIENTATION_PORTRAIT ? getPortraitAdContainerWidth() : getLandscapeAdContainerWidth();
		layout.setLayoutParams(params);
		return true;
	}

	public abstract int getPortraitAdContainerWidth();

	public abstract int getLandscapeAdContainerWidth();

	private void applyBgImgParams(int orientation) {
		ImageView videoBackgroundView = getVideoBackgroundView();
		if (videoBackgroundView == null) {
			return;
		}
		// Unlike the other helpers there is no fallback params object here, so the background view
		// must already have layout params.
		ViewGroup.LayoutParams params = videoBackgroundView.getLayoutParams();
		// Landscape fills the height and wraps the width; other orientations fill the width and
		// wrap the height.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			params.width = LayoutParams.WRAP_CONTENT;
			params.height = LayoutParams.MATCH_PARENT;
		} else {
			params.width = LayoutParams.MATCH_PARENT;
			params.height = LayoutParams.WRAP_CONTENT;
		}
		videoBackgroundView.setLayoutParams(params);
	}

	@Override
	public abstract TextView getBrandView();

	@Override
	public abstract ViewFlipper getAppIconView();

	@Override
	public int getAppIconRoundingRadius() {
		return DeviceInfo.dpToPx(getContext(), 13.1f);
	}

	@Override
	public abstract ImageView getVolumeBtnView();

	@Override
	public abstract TextView getSummaryView();

	@Override
	public abstract TextView getDownloadView();

	@Override
	public abstract TextView getDspView();

	@Override
	public abstract MimoTemplateMarkView getMarkView();

	@Override
	public abstract ImageView getCloseBtnView();

	@Override
	public ImageView getImageView() {
		ViewGroup imgVideoContainer = getImageVideoContainer();
		if (imgVideoContainer == null) {
			return null;
		}
		// Created once and cached. removeAllViews makes the image the container's only child, so
		// it replaces any video view added earlier.
		if (imageView == null) {
			imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The tag marks the image as a picture click area, under the key resolved through
			// ResourceIds.
			imageView.setTag(ResourceIds.id(StringDecoder.decode(new byte[]{}, 90)), ClickAreaType.TYPE_PICTURE.getTag());
			imgVideoContainer.removeAllViews();
			imgVideoContainer.addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
		}
		return imageView;
	}

	@Override
	public ViewGroup get() {
		// Returns this view itself as the root group.
		return this;
	}

	@Override
	public abstract ImageView getVideoBackgroundView();

	@Override
	public TemplateVideoView getVideoView() {
		ViewGroup imgVideoContainer = getImageVideoContainer();
		if (imgVideoContainer == null) {
			return null;
		}
		if (videoView == null) {
			videoView = new TemplateVideoView(getContext());
			// The video view gets the current orientation before it is attached, so its background
			// image starts with matching params.
			videoView.onOrientationChanged(getScreenOrientation());
			imgVideoContainer.removeAllViews();
			imgVideoContainer.addView(videoView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
		}
		return videoView;
	}

	@Override
	public abstract ProgressBar getVideoProgressView();

	@Override
	public abstract MimoTemplateScoreView getScoreView();

	@Override
	public abstract MimoTemplateFiveElementsView getFiveElementsView();

	@Override
	public abstract MimoTemplateAppInfoView getAppInfoView();

	@Override
	public abstract InterstitialSkipCountDownView getSkipCountDownView();

	@Override
	public abstract ViewGroup getBottomContentView();

	@Override
	public abstract FrameLayout getImageVideoContainer();
}
