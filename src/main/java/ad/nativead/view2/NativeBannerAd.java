/*
 * Builds a banner ad view that sits at the bottom of its parent, on top of NativeAdView.
 * createView inflates the layout, fixes the media frame's width and fills the description,
 * call-to-action and title from nativeAdData, falling back to defaults. It also registers the
 * clickable views and the id-to-role ViewBinder builder, and wires the close icon. The media is
 * then set through setImageViewParams for a bitmap or setMediaViewParams for a view; both put a
 * background into mediaLayout through setMediaBG before the content, then call setGGLogo on the
 * logo container from createView. createView fills the view fields, so it has to run before those
 * methods, addAdView and setDownloadListener use them.
 */
package ad.nativead.view2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import com.yh.gwhcq.mig.R;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.core.base.util.DensityHelper.DensityUtil;
import app.image.cache.ImageCache;
import app.config.Logger;
import ad.view.NativeAdData2;
import ad.view.NativeAdHolder;
import ad.view.ViewBinder;
import ad.nativead.view.NativeAdView;
import ad.slot.ViewTracker;

public class NativeBannerAd extends NativeAdView {
    private static final String TAG = StringDecoder2.decode(new byte[]{},172);
    /**
     * Banner height in dp: setShowLayoutParams uses it for the view height and createView derives
     * the media width from it, so changing it rescales both together.
     */
    private static int BANNER_HEIGHT = 100;
    private RelativeLayout bannerView;
    private RatioFrameLayout mediaLayout;
    private TextView button;
    private ViewGroup layout;
    /**
     * Bitmap this view recycles in closeAd: either the RGB_565 copy from setImageViewParams or the
     * bitmap delivered by the image loader in setMediaBG.
     */
    private Bitmap bgBitmap;
    /**
     * Created in createView with id R.id.bwo, the same id the ViewBinder registers as the privacy
     * view; setGGLogo fills it once media is set.
     */
    private LinearLayout logoView;

    @Override
    public void addAdView(final ViewTracker slot, final String uuid) {
        super.addAdView(slot, uuid);
        AnimatorSet animatorSet = new AnimatorSet();
        // Thirteen keyframes give twelve segments, three swings to 15 and -15 degrees of value per
        // cycle; the set's 1000 ms duration applies to the child, so each segment takes about 83
        // ms and the cycle repeats forever.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(button, StringDecoder2.decode(new byte[]{},203), 0F, 15F, 0F, -15F, 0F, 15F, 0F, -15F, 0F, 15F,0F, -15F,0F);
        rotate.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet.setDuration(1000);
        animatorSet.play(rotate);
        // Kept in the inherited animator field instead of a local, so the running animation stays
        // reachable after this method returns.
        this.animator = animatorSet;
        animatorSet.start();
    }

    @Override
    public String adType() {
        return StringDecoder2.decode(new byte[]{},85);
    }

    @Override
    public void closeAd() {
        super.closeAd();
        // The isRecycled check lets closeAd run more than once without error, and nulling the
        // field keeps later code from using a recycled bitmap.
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
            bgBitmap = null;
        }
    }

    @Override
    public void createView() {
        // Inflated with no parent, so the XML root's layout params are not applied; the params
        // below make it full width, wrap height and pinned to the bottom.
        layout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.kzq, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        addView(layout, layoutParams);
        bannerView = findViewById(R.id.sid);
        button = findViewById(R.id.g0o);
        TextView titleView = findViewById(R.id.sh1);
        TextView descView = findViewById(R.id.rf6);
        mediaLayout = findViewById(R.id.ix_);
        ImageView closeView = findViewById(R.id.svc);
        //handler ggLogo
        logoView = new LinearLayout(getContext());
        logoView.setOrientation(LinearLayout.HORIZONTAL);
        logoView.setId(R.id.bwo);
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bottom-right of bannerView; the logo container is added in code so its id can be handed
        // to setPrivacyId below.
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerView.addView(logoView, logoParams);

        // Maps ids in layout to ad roles: the button id is given as media, the media frame as
        // icon, and R.id.bwo matches logoView above.
        builder = new ViewBinder.Builder(layout)
                .setMediaId(R.id.g0o)
                .setIconId(R.id.ix_)
                .setPrivacyId(R.id.bwo)
                .setTitleId(R.id.sh1)
                .setTextId(R.id.rf6);//设置布局参数
        ViewGroup.LayoutParams mediaParams = mediaLayout.getLayoutParams();
        //横幅的高度固定,所以宽也是定的
        mediaParams.width = DensityUtil.dpToPx(getContext(), BANNER_HEIGHT) * 16 / 9;
        mediaLayout.setLayoutParams(mediaParams);

        // These four views are the tappable ad areas; the description and the close icon are left
        // out, so tapping them does not count as an ad click.
        mClickViewList.add(bannerView);//可点击区域设置
        mClickViewList.add(mediaLayout);
        mClickViewList.add(button);
        mClickViewList.add(titleView);

        //绑定数据
        String desc = "";
        if (!TextUtils.isEmpty(nativeAdData.getDescription())) {
            desc = nativeAdData.getDescription();
        }
        // With no description the view is made INVISIBLE rather than GONE, so it keeps its space
        // and the layout does not shift.
        if (!TextUtils.isEmpty(desc)) {
            descView.setText(desc);
        } else {
            descView.setVisibility(INVISIBLE);
        }

        String str_btn = nativeAdData.getCallToAction();
        if (!TextUtils.isEmpty(str_btn)) {
            button.setText(str_btn);
        } else {
            // Without a call to action from the ad, the button gets a fixed fallback label.
            button.setText(StringDecoder.decode(new byte[]{},250));
        }

        // Default title used when the ad's title is empty.
        String title = StringDecoder2.decode(new byte[]{},219);
        if (!TextUtils.isEmpty(nativeAdData.getTitle())) {
            title = nativeAdData.getTitle();
        }
        titleView.setText(title);

        // An empty listener still makes the root clickable, so taps on the banner's empty areas
        // are consumed here instead of reaching views underneath.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAd();
            }
        });

        //设置下载点击事件
        setDownloadListener(button);
    }

    @Override
    public void setDownloadListener(TextView create_btn) {
        // Each callback changes the button only when the ad has a call to action and the button
        // exists; an error restores the call-to-action text, while start and complete set fixed
        // labels.
        nativeAdData.setVideoEventListener(new NativeAdHolder.VideoEventListener() {
            @Override
            public void onVideoProgress(int progress) {

            }

            @Override
            public void onVideoError(int errorCode, String errorMsg) {
                if (!TextUtils.isEmpty(nativeAdData.getCallToAction()) && create_btn != null) {
                    create_btn.setText(nativeAdData.getCallToAction());
                }
            }

            @Override
            public void onVideoStart() {
                if (!TextUtils.isEmpty(nativeAdData.getCallToAction()) && create_btn != null) {
                    create_btn.setText(StringDecoder2.decode(new byte[]{},162));
                }
            }

            @Override
            public void onVideoComplete() {
                if (!TextUtils.isEmpty(nativeAdData.getCallToAction()) && create_btn != null) {
                    create_btn.setText(StringDecoder2.decode(new byte[]{},38));
                }
            }
        });
    }

    public NativeBannerAd(Context context, NativeAdData2 nativeAdData) {
        super(context, nativeAdData);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView img_bg = new ImageView(getContext());
        img_bg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        img_bg.setImageBitmap(bitmap);
        img_bg.setId(R.id.ej5);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        // Full frame by default; only a square image under 150 px keeps its own pixel size and is
        // centered. For example, 120x120 stays 120x120, while 120x200 or 200x200 fill the frame.
        if (width == height && (width < 150 || height < 150)) { //占的比例特别小，所以需要设置宽和高
            layoutParams.width = width;
            layoutParams.height = height;
        }
        // bitmap.copy returns a new mutable bitmap, so recycling bgBitmap in closeAd does not
        // touch the bitmap shown by img_bg.
        bgBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        // The background is added first so img_bg, added after it, draws on top in the
        // FrameLayout.
        setMediaBG(mediaLayout, bgBitmap);
        mediaLayout.addView(img_bg, layoutParams);

        setGGLogo(logoView);
    }

    @Override
    public void setMediaViewParams(View adView) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The ad icon serves as background; if it is null, setMediaBG falls back to loading
        // getImageUrl.
        setMediaBG(mediaLayout, nativeAdData.getIcon());
        mediaLayout.addView(adView, layoutParams);

        setGGLogo(logoView);
    }

    /**
     * Adds two full-size layers, the background image and the R.drawable.crm overlay above it,
     * before the caller adds content, so the content stays topmost. A given bitmap is used at
     * once; otherwise the image is loaded asynchronously into an empty background view. With no
     * URL, no layers are added and only a solid color is set.
     */
    private void setMediaBG(FrameLayout container, Bitmap icon) {
        if (icon != null) {
            ImageView imgBg = createBGImageView(getContext(), icon);
            container.addView(imgBg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView paymentBg = new ImageView(getContext());
            paymentBg.setScaleType(ImageView.ScaleType.FIT_XY);
            paymentBg.setImageResource(R.drawable.crm);//put it on top
            container.addView(paymentBg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            String iconUrl = getImageUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                final ImageView imgBg = createBGImageView(getContext(), null);
                container.addView(imgBg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ImageView paymentBg = new ImageView(getContext());
                paymentBg.setScaleType(ImageView.ScaleType.FIT_XY);
                paymentBg.setImageResource(R.drawable.crm);//put it on top
                container.addView(paymentBg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                loadImage(iconUrl, new ImageCache.ImageCallback() {
                    @Override
                    public void onBitmap(String url, Bitmap bitmap) {
                        // A result arriving while adParam is null is only logged, and the
                        // background view stays empty.
                        if (adParam == null) {
                            Logger.debugMessage(StringDecoder2.decode(new byte[]{},127), StringDecoder.decode(new byte[]{},110));
                            return;
                        }
                        if (bitmap == null) {
                            Logger.debugTrace(StringDecoder2.decode(new byte[]{},50), StringDecoder.decode(new byte[]{},230));
                            // A null bitmap leaves the empty background view in place and shows a
                            // solid color behind it.
                            container.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{},28)));
                            return;
                        }
                        Logger.debugTrace(StringDecoder2.decode(new byte[]{},64), StringDecoder.decode(new byte[]{},245));
                        // The loaded bitmap becomes bgBitmap, so closeAd will recycle it.
                        bgBitmap = bitmap;
                        imgBg.setImageBitmap(bgBitmap);
                    }

                    @Override
                    public void onError(String url, String error) {
                        if (adParam == null) {
                            Logger.debugMessage(StringDecoder.decode(new byte[]{},20), StringDecoder2.decode(new byte[]{},25));
                            return;
                        }
                        Logger.debugTrace(StringDecoder.decode(new byte[]{},159), StringDecoder.decode(new byte[]{},234) + error);
                        // A failed load also falls back to a solid color; the error text goes only
                        // to the trace log.
                        container.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{},177)));
                    }
                });
            } else {
                container.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{},248)));
            }
        }
        Logger.debugTrace(StringDecoder.decode(new byte[]{},170), StringDecoder2.decode(new byte[]{},204));
    }

    @Override
    public boolean setShowLayoutParams() {
        //横幅的高度固定，宽度占满屏幕
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(getContext(), BANNER_HEIGHT)));
        return true;
    }
}
