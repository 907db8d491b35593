/*
 * Builds a banner native ad view in one of two layouts, picked by the ad's substyle. Substyles 9
 * to 11 wrap the provider's own ad view in a bare frame with a close icon. Every other substyle
 * inflates a layout with a title, a description, a media area and a call-to-action button.
 * createView must run first because it sets substyle and the child view fields. showAd then sizes
 * the view through setShowLayoutParams and either loads ad resources or registers and adds the
 * view at once. The image and media callbacks fill mediaLayout, and bgBitmap is shared with the
 * async image load and with closeAd, which recycles it.
 */
package adsdk.core.ad.nativead.banner;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsalia.RatioFrameLayout;
import com.yh.app.mig.R;

import app.config.Logger;
import app.image.cache.ImageCache;
import app.core.base.util.DensityHelper.DensityUtil;
import ad.view.NativeAdData2;
import ad.view.ViewBinder;
import ad.slot.ViewTracker;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class NativeAdView extends ad.nativead.view.NativeAdView {
    private final String TAG = StringDecoder2.decode(new byte[0], 237);
    private ViewGroup layout;
    /**
     * Background bitmap kept so closeAd can recycle it; it is set either from the copy made in
     * setImageViewParams or from the image loaded asynchronously in setMediaBG.
     */
    private Bitmap bgBitmap;
    /**
     * Copied from adParam in createView; 9, 10 and 11 select newStyle, 4 selects the full-width
     * button, and setShowLayoutParams maps it to a height.
     */
    public int substyle;
    private ImageView mClose;
    private LinearLayout logoView;
    private TextView mDesc;
    private TextView mTitle;
    private RatioFrameLayout mediaLayout;
    private TextView button;
    /**
     * Pixel height last computed by setShowLayoutParams, for example from 80 dp for substyle 1.
     */
    public int mHeight;

    /**
     * Only stores the data through the superclass; no child views exist until createView runs.
     */
    public NativeAdView(Context context, NativeAdData2 nativeAdData) {
        super(context, nativeAdData);
    }

    /**
     * Inflates the banner layout, fills title and description from the ad data, picks one of two
     * buttons by substyle and may move the close button to the right.
     */
    private void defaultStyle() {
        this.layout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.native_ad_banner, null);
        addView(this.layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.mTitle = findViewById(R.id.native_title);
        this.mDesc = findViewById(R.id.native_desc);
        this.mClose = findViewById(R.id.close_button);
        this.logoView = findViewById(R.id.logo_layout);
        this.mediaLayout = findViewById(R.id.media_layout);
        View buttonContainer = findViewById(R.id.button_container);
        // The media layout is bound as the icon and the logo layout as privacy; the media id is
        // set further down, once the button has been chosen.
        this.builder = new ViewBinder.Builder(this.layout).setIconId(R.id.media_layout).setPrivacyId(R.id.logo_layout);
        // Default button text, replaced below when the ad supplies a non-empty call to action.
        String buttonText = StringDecoder.decode(new byte[0], 152);
        if (!TextUtils.isEmpty(this.nativeAdData.getCallToAction())) {
            buttonText = this.nativeAdData.getCallToAction();
        }
        if (!TextUtils.isEmpty(this.nativeAdData.getTitle())) {
            this.mTitle.setVisibility(View.VISIBLE);
            this.mTitle.setText(this.nativeAdData.getTitle());
        } else {
            this.mTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.nativeAdData.getDescription())) {
            this.mDesc.setVisibility(View.VISIBLE);
            this.mDesc.setText(this.nativeAdData.getDescription());
        } else {
            this.mDesc.setVisibility(View.GONE);
        }
        // A missing title is replaced by fallback text and made visible again, overriding the GONE
        // set above, so the title row is never hidden.
        if (TextUtils.isEmpty(this.nativeAdData.getTitle())) {
            this.mTitle.setVisibility(View.VISIBLE);
            this.mTitle.setText(StringDecoder2.decode(new byte[0], 122));
        }
        // These params are changed in place and applied again below, so the width change takes
        // effect.
        ViewGroup.LayoutParams layoutParams = buttonContainer.getLayoutParams();
        // Substyle 4 uses the wide button that fills the container; every other substyle uses a
        // button that wraps its text.
        if (this.substyle == 4) {
            this.button = findViewById(R.id.wide_button);
            this.builder.setMediaId(R.id.wide_button);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            this.button = findViewById(R.id.wrap_button);
            this.builder.setMediaId(R.id.wrap_button);
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        this.button.setVisibility(View.VISIBLE);
        this.button.setText(buttonText);
        buttonContainer.setLayoutParams(layoutParams);
        // The close button is aligned right only when the close position equals the decoded value;
        // an empty or different value keeps the layout's own placement.
        String closePosition = this.adParam.getClosePosition();
        if (TextUtils.isEmpty(closePosition) || !StringDecoder.decode(new byte[0], 7).equals(closePosition)) {
            return;
        }
        ((RelativeLayout.LayoutParams) this.mClose.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT, this.mClose.getId());
    }

    /**
     * Builds a plain frame holding the provider's ad view plus a close icon drawn at the top-left.
     */
    private void newStyle() {
        this.layout = new FrameLayout(getContext());
        addView(this.layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.builder = new ViewBinder.Builder(this.layout).setIconId(R.id.media_layout);
        // The close icon is 18 dp square; the ad view is shifted by half of that on the left and
        // top, so the icon overlaps the ad's top-left corner.
        int closeSize = DensityUtil.dp2px(getContext(), 18.0f);
        if (this.nativeAdData.getAdView() != null) {
            View adView = this.nativeAdData.getAdView();
            // A view can have only one parent, so the ad view is detached first; otherwise addView
            // would throw. Failures here are only printed.
            try {
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            FrameLayout frameLayout = new FrameLayout(getContext());
            // The wrapper takes the media_layout id so the builder's icon id resolves to it.
            frameLayout.setId(R.id.media_layout);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            layoutParams.leftMargin = closeSize / 2;
            layoutParams.topMargin = closeSize / 2;
            frameLayout.addView(adView);
            this.layout.addView(frameLayout, layoutParams);
        }
        // The close icon is added last so it is drawn above the ad view.
        this.mClose = new ImageView(getContext());
        this.mClose.setImageResource(R.drawable.native_close);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize);
        closeParams.gravity = Gravity.TOP | Gravity.LEFT;
        this.layout.addView(this.mClose, closeParams);
    }

    /**
     * Layers a background behind the media. With a bitmap it adds a center-cropped image and a
     * mask. Without one it loads the ad's image URL into a placeholder under a mask, or sets a
     * solid color when there is no URL.
     */
    private void setMediaBG(final RatioFrameLayout container, Bitmap bitmap) {
        if (bitmap != null) {
            Logger.debugLog(StringDecoder.decode(new byte[0], 97), StringDecoder2.decode(new byte[0], 149));
            bitmap.getWidth();
            bitmap.getHeight();
            ImageView bgImageView = createBGImageView(getContext(), bitmap);
            bgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(bgImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView maskView = new ImageView(getContext());
            maskView.setScaleType(ImageView.ScaleType.FIT_XY);
            maskView.setImageResource(R.drawable.media_mask);
            container.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            final String imageUrl = getImageUrl();
            if (TextUtils.isEmpty(imageUrl)) {
                Logger.debugLog(StringDecoder.decode(new byte[0], 6), StringDecoder2.decode(new byte[0], 199));
                container.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[0], 37)));
            } else {
                Logger.debugLog(StringDecoder.decode(new byte[0], 102), StringDecoder.decode(new byte[0], 180));
                // The empty image view and the mask are added now, so the loaded bitmap later
                // appears beneath the mask.
                final ImageView bgImageView = createBGImageView(getContext(), null);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                container.addView(bgImageView, layoutParams);
                ImageView maskView = new ImageView(getContext());
                maskView.setScaleType(ImageView.ScaleType.FIT_XY);
                maskView.setImageResource(R.drawable.media_mask);
                container.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                loadImage(imageUrl, new ImageCache.ImageCallback() {
                    @Override
                    public void onBitmap(String url, Bitmap loaded) {
                        // If adParam is null when the callback runs, only a message is logged and
                        // the view is left unchanged.
                        if (NativeAdView.this.adParam == null) {
                            Logger.debugMessage(StringDecoder2.decode(new byte[0], 31), StringDecoder.decode(new byte[0], 106));
                        } else if (loaded == null) {
                            Logger.debugTrace(StringDecoder2.decode(new byte[0], 6), StringDecoder2.decode(new byte[0], 132));
                            container.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[0], 22)));
                        } else {
                            Logger.debugTrace(StringDecoder2.decode(new byte[0], 47), StringDecoder2.decode(new byte[0], 225));
                            // Stored in bgBitmap so closeAd can recycle it.
                            NativeAdView.this.bgBitmap = loaded;
                            bgImageView.setImageBitmap(NativeAdView.this.bgBitmap);
                        }
                    }

                    @Override
                    public void onError(String url, String errorMsg) {
                        if (NativeAdView.this.adParam == null) {
                            Logger.debugMessage(StringDecoder.decode(new byte[0], 133), StringDecoder.decode(new byte[0], 75));
                            return;
                        }
                        Logger.debugTrace(StringDecoder.decode(new byte[0], 216), StringDecoder.decode(new byte[0], 56) + errorMsg);
                        container.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[0], 69)));
                    }
                });
            }
        }
        Logger.debugTrace(StringDecoder.decode(new byte[0], 111), StringDecoder.decode(new byte[0], 173));
    }

    /**
     * Wires the close icon to closeAd, adds an empty click listener to the whole view and gives
     * the button the download listener. The icon and button checks matter because newStyle creates
     * no button.
     */
    private void setViewListener() {
        ImageView imageView = this.mClose;
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NativeAdView.this.closeAd();
                }
            });
        }
        // Consumes clicks on the ad container itself
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        TextView textView = this.button;
        if (textView != null) {
            setDownloadListener(textView);
        }
    }

    @Override
    public String adType() {
        // Returns a decoded constant that showAd passes to addAdView.
        return StringDecoder.decode(new byte[0], 200);
    }

    @Override
    public void addAdView(ViewTracker viewTracker, String str) {
        // After the superclass adds the view, the button pulses: two animators on two decoded
        // properties, each going 1.0 to 0.8 to 1.0 over 1000 ms and repeating without end, played
        // together and kept in the animator field.
        super.addAdView(viewTracker, str);
        if (this.button != null) {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator firstPulse = ObjectAnimator.ofFloat(this.button, StringDecoder.decode(new byte[0], 141), 1.0f, 0.8f, 1.0f);
            ObjectAnimator secondPulse = ObjectAnimator.ofFloat(this.button, StringDecoder.decode(new byte[0], 156), 1.0f, 0.8f, 1.0f);
            firstPulse.setRepeatCount(ValueAnimator.INFINITE);
            secondPulse.setRepeatCount(ValueAnimator.INFINITE);
            animatorSet.setDuration(1000L);
            animatorSet.play(firstPulse).with(secondPulse);
            this.animator = animatorSet;
            this.animator.start();
        }
    }

    @Override
    public void closeAd() {
        // Runs the superclass close first, then frees the background bitmap. The null and
        // isRecycled guard plus nulling the field make a second close do nothing.
        super.closeAd();
        Bitmap bitmap = this.bgBitmap;
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        this.bgBitmap.recycle();
        this.bgBitmap = null;
    }

    @Override
    public void createView() {
        // Reads the substyle from adParam and caches it for setShowLayoutParams and defaultStyle,
        // which both read the field.
        this.substyle = this.adParam.getSubStyle();
        int substyle = this.substyle;
        if (substyle == 9 || substyle == 10 || substyle == 11) {
            newStyle();
        } else {
            defaultStyle();
        }
        // The ad view itself is added to the click view list.
        this.mClickViewList.add(this);
        setViewListener();
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.media_image);
        this.mediaLayout.setRatio((float) bitmap.getWidth() / bitmap.getHeight());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        Bitmap copy = bitmap.copy(Bitmap.Config.RGB_565, true);
        this.bgBitmap = copy;
        setMediaBG(this.mediaLayout, copy);
        this.mediaLayout.addView(imageView, layoutParams);
        int childCount = this.mediaLayout.getChildCount();
        Logger.debugLog(StringDecoder.decode(new byte[0], 227), StringDecoder.decode(new byte[0], 178) + childCount);
        // Adds the logo into the logo layout after the media is in place.
        setGGLogo(this.logoView);
    }

    @Override
    public void setMediaViewParams(View view) {
        // Media views use a fixed 1.6 ratio with a 4 dp right margin; the cover may be null, and
        // then setMediaBG loads the image URL or falls back to a color.
        this.mediaLayout.setRatio(1.6f);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.rightMargin = DensityUtil.dp2px(getContext(), 4.0f);
        setMediaBG(this.mediaLayout, this.nativeAdData.getCover());
        this.mediaLayout.addView(view, layoutParams);
        setGGLogo(this.logoView);
    }

    // Sizes the view for the substyle; returns whether ad resources have to be loaded before showing
    @Override
    public boolean setShowLayoutParams() {
        int substyle = this.substyle;
        // Default of 100 dp, kept by substyle 11.
        int heightDp = 100;
        boolean loadResources = false;
        // Substyles 1 to 4 and the default also set description lines and need resources.
        // Substyles 9 to 11 only set a height, since newStyle creates no text views to touch.
        switch (substyle) {
            case 1:
                this.mDesc.setLines(2);
                heightDp = 80;
                loadResources = true;
                break;
            case 2:
                this.mDesc.setLines(2);
                loadResources = true;
                break;
            case 3:
                this.mDesc.setLines(3);
                heightDp = 120;
                loadResources = true;
                break;
            case 4:
                this.mDesc.setLines(3);
                heightDp = 150;
                loadResources = true;
                break;
            case 9:
                heightDp = 50;
                break;
            case 10:
                heightDp = 80;
                break;
            case 11:
                break;
            // Unknown substyles get one-line title and description in a 50 dp banner.
            default:
                this.mTitle.setLines(1);
                this.mDesc.setLines(1);
                heightDp = 50;
                loadResources = true;
                break;
        }
        // Converts the chosen dp height to pixels for the current density and applies it with full
        // width.
        this.mHeight = DensityUtil.dp2px(getContext(), heightDp);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.mHeight));
        return loadResources;
    }

    @Override
    public void showAd(ViewTracker viewTracker) {
        // A view that already has a parent is not added again; instead the duplicate show is
        // logged and tracked as an event.
        if (getParent() != null) {
            Logger.debugMessage(StringDecoder2.decode(new byte[0], 135), StringDecoder2.decode(new byte[0], 222) + this);
            this.adParam.trackEvent(StringDecoder.decode(new byte[0], 77), StringDecoder.decode(new byte[0], 171), "", "");
            return;
        }
        // Either defers to resource loading, or marks resources ready, registers the bound views
        // when a builder exists and adds the view at once.
        if (setShowLayoutParams()) {
            setAdResources(viewTracker);
        } else {
            this.adResourcesReady = true;
            if (this.builder != null) {
                registerView(this.builder.build());
            }
            addAdView(viewTracker, adType());
        }
    }
}
