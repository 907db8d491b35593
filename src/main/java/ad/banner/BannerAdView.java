package ad.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.reward.analytics.AdEventParams;
import app.util.AppContext;
import app.util.LayoutSizes;
import app.config.Logger;
import app.config.MainThreadRunner;
import app.util.ResourceIds;
import app.util.ThreadPools;
import app.util.ViewUtils;
import app.ad.util.BitmapUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public final class BannerAdView extends FrameLayout {

    public BaseAdInfo adInfo;
    public BannerListener listener;
    public AdEventParams touchInfo = new AdEventParams();
    public ViewGroup bannerRoot;
    public ViewGroup contentRoot;
    public ImageView pictureView;
    public TextView summaryText;
    public TextView buttonText;
    public ViewFlipper pictureFlipper;
    public TextView adMarkText;
    public ImageView closeButton;
    public ImageView forwardView;
    public ImageView iconView;
    public int layoutType = 0;

    public Context context;

    public BannerAdView(Context context) {
        this(context, null);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void setImage(final String imgLocalPath) {
        ThreadPools.executor.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = BitmapFactory.decodeFile(imgLocalPath, BitmapUtils.getDecodeOptions());
                MainThreadRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isPictureLayoutType()) {
                            Logger.debug(StringDecoder2.decode(new byte[]{}, 194), StringDecoder.decode(new byte[]{}, 128));
                            pictureView.setImageBitmap(bitmap);
                            adMarkText.setText(adInfo.getAdMark());
                        } else {
                            Logger.debug(StringDecoder.decode(new byte[]{}, 81), StringDecoder.decode(new byte[]{}, 172));
                            pictureFlipper.removeAllViews();
                            for (int i = 0; i < 2; i++) {
                                ImageView pictureView = (ImageView) ViewUtils.createTaggedView(context, ResourceIds.getDrawableId(StringDecoder2.decode(new byte[]{}, 142)), ClickAreaType.TYPE_PICTURE);
                                pictureView.setImageBitmap(bitmap);
                                pictureView.setOnClickListener(getBannerViewClickListener());
                                pictureFlipper.addView(pictureView);
                            }
                            pictureFlipper.setFlipInterval(3 * 1000);
                            pictureFlipper.startFlipping();
                            adMarkText.setText(adInfo.getAdMark());
                            summaryText.setText(adInfo.getSummary());
                            showTextAd();
                            showButtonAd();
                            hideLogoAndAnimate();
                        }
                        notifyShown();
                    }
                });
            }
        });

    }

    public final void showTextAd() {
        if (isTextLayout()) {
            bindButtonText();
        }
    }

    public final void setClickListener(View view, OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public final void showButtonAd() {
        if (isButtonLayout()) {
            bindButtonText();
            AppContext.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    buttonText.setTextColor(Color.WHITE);
                    buttonText.setBackgroundResource(ResourceIds.getStyleId(StringDecoder.decode(new byte[]{}, 248)));
                }
            }, 1000);
        }
    }

    public final void hideLogoAndAnimate() {
        if (isCardTemplate()) {
            iconView.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(getContext(), ResourceIds.getColorId(StringDecoder.decode(new byte[]{}, 53)));
            buttonText.startAnimation(animation);
        }
    }

    public void stopAnimations() {
        Logger.debug(StringDecoder.decode(new byte[]{}, 173), StringDecoder.decode(new byte[]{}, 166));
        if (pictureFlipper != null) {
            pictureFlipper.stopFlipping();
        }
        if (buttonText != null) {
            buttonText.clearAnimation();
        }
    }

    public final void bindViews() {
        View mainTap;
        if (isPictureLayoutType()) {
            ImageView pictureView = (ImageView) ViewUtils.findTaggedView(contentRoot, ResourceIds.getMipmapId(StringDecoder.decode(new byte[]{}, 82)), ClickAreaType.TYPE_PICTURE);
            this.pictureView = pictureView;
            mainTap = pictureView;
        } else {
            summaryText = (TextView) ViewUtils.findTaggedView(contentRoot, ResourceIds.getMipmapId(StringDecoder.decode(new byte[]{}, 2)), ClickAreaType.TYPE_SUMMARY);
            pictureFlipper = (ViewFlipper) ViewUtils.findChildView(contentRoot, ResourceIds.getMipmapId(StringDecoder.decode(new byte[]{}, 137)));
            buttonText = (TextView) ViewUtils.findTaggedView(contentRoot, ResourceIds.getMipmapId(StringDecoder.decode(new byte[]{}, 255)), ClickAreaType.TYPE_BUTTON);
            iconView = (ImageView) ViewUtils.findChildView(contentRoot, ResourceIds.getMipmapId(StringDecoder.decode(new byte[]{}, 200)));
            Glide.with(context).load(ResourceIds.getStyleId(StringDecoder.decode(new byte[]{}, 198))).into(iconView);
            setClickListener(summaryText, getBannerViewClickListener());
            mainTap = buttonText;
        }
        this.setClickListener(mainTap, getBannerViewClickListener());
        bannerRoot = (ViewGroup) ViewUtils.findTaggedView(contentRoot, ResourceIds.getMipmapId(StringDecoder.decode(new byte[]{}, 29)), ClickAreaType.TYPE_OTHER);
        adMarkText = (TextView) ViewUtils.findTaggedView(contentRoot, ResourceIds.getMipmapId(StringDecoder2.decode(new byte[]{}, 250)), ClickAreaType.TYPE_ADMARK);
        closeButton = (ImageView) ViewUtils.findChildView(contentRoot, ResourceIds.getMipmapId(StringDecoder.decode(new byte[]{}, 37)));
        forwardView = (ImageView) ViewUtils.findTaggedView(contentRoot, ResourceIds.getMipmapId(StringDecoder.decode(new byte[]{}, 251)), ClickAreaType.TYPE_FORWARD);
        setClickListener(bannerRoot, getBannerViewClickListener());
        setClickListener(adMarkText, getBannerViewClickListener());
        setClickListener(forwardView, getBannerViewClickListener());
        setClickListener(closeButton, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }

    public ViewGroup getBannerRoot() {
        return bannerRoot;
    }

    private OnClickListener getBannerViewClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v, touchInfo);
                }
            }
        };
    }

    public final boolean isPictureLayoutType() {
        return layoutType == ResourceIds.getDrawableId(StringDecoder2.decode(new byte[]{}, 181));
    }

    public final boolean isTextLayout() {
        return layoutType == ResourceIds.getDrawableId(StringDecoder2.decode(new byte[]{}, 106));
    }

    public final boolean isButtonLayout() {
        return layoutType == ResourceIds.getDrawableId(StringDecoder.decode(new byte[]{}, 164));
    }

    public final boolean isCardTemplate() {
        return adInfo.getTemplateType().equals(StringDecoder.decode(new byte[]{}, 169));
    }

    public void notifyLoadFailed() {
        Logger.error(StringDecoder.decode(new byte[]{}, 45), StringDecoder2.decode(new byte[]{}, 197));
        if (listener != null) {
            listener.onFallback();
        }
    }

    public void notifyShown() {
        Logger.debug(StringDecoder.decode(new byte[]{}, 59), StringDecoder2.decode(new byte[]{}, 174));
        setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onShown(this);
        }
    }

    public final void bindButtonText() {
        TextView buttonText = (TextView) ViewUtils.findTaggedView(contentRoot, ResourceIds.getMipmapId(StringDecoder.decode(new byte[]{}, 166)), ClickAreaType.TYPE_BUTTON);
        if (buttonText != null) {
            buttonText.setText(adInfo.getBannerText());
            buttonText.setOnClickListener(getBannerViewClickListener());
            ViewUtils.ellipsizeWhenLaidOut(buttonText);
        }
    }

    // Records touch-down and touch-up positions plus view size for click reporting.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchInfo = new AdEventParams();
            touchInfo.playPosition = (int) event.getX();
            touchInfo.viewCount = (int) event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            touchInfo.skipTime = (int) event.getX();
            touchInfo.playDuration = (int) event.getY();
            touchInfo.totalDuration = getWidth();
            touchInfo.clickCount = getHeight();
        }
        return super.dispatchTouchEvent(event);
    }

    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
        layoutType = LayoutSizes.getFontSizeFor(adInfo.getTemplateType());
        this.contentRoot = (ViewGroup) ViewUtils.inflateIntoGroup(context, layoutType, this);
        bindViews();
        String imgLocalPath = adInfo.getImgLocalPath();
        if (TextUtils.isEmpty(imgLocalPath)) {
            notifyLoadFailed();
        } else {
            setImage(imgLocalPath);
        }
    }

    public void setViewListener(BannerListener listener) {
        this.listener = listener;
    }

    public interface BannerListener {

        void onClick(View view, AdEventParams adClickParams);

        void onFallback();

        void onShown(BannerAdView adView);

        void onClose();
    }
}
