/*
 * Shows a native ad from an inflated layout as a wide strip whose width is six times its height,
 * with the height picked by the ad style. createView inflates the layout, finds the media
 * container, close button, logo row and GIF border, loads the animated background into the border
 * with Glide and registers click views; setShowLayoutParams relies on those fields. If the strip
 * is wider than a container fetched from AdManager2, that container is widened and its old width
 * is kept in parentWidth. closeAd writes that width back before the base close runs.
 */
package ad.nativead.view2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lorsalia.RatioFrameLayout;
import com.yh.gwhcq.mig.R;

import app.strings.StringDecoder2;
import ad.view.NativeAdData2;
import ad.view.ViewBinder;
import ad.nativead.view.NativeAdView;
import ad.slot.AdManager2;
import app.core.base.util.DensityHelper.DensityUtil;

public class NativeInflatedAdView extends NativeAdView {
    private static final String TAG = null;
    private ImageView closeView;
    private ImageView gifBorderView;
    private RatioFrameLayout mMediaViewContainer;
    private View layout;
    /**
     * Width the container had before setShowLayoutParams widened it. It stays 0 when no widening
     * happened, which tells closeAd there is nothing to restore.
     */
    private int parentWidth;

    public NativeInflatedAdView(Context context, NativeAdData2 nativeAdData) {
        super(context, nativeAdData);
    }

    @Override
    public String adType() {
        return StringDecoder2.decode(new byte[]{}, 67);
    }

    @Override
    public void closeAd() {
        // The container's width is put back before the base close logic runs; a null container or
        // a non-positive saved width skips this.
        ViewGroup adContainPrams = AdManager2.getManager().getContainer((StringDecoder2.decode(new byte[]{}, 69)));
        if (adContainPrams != null && parentWidth > 0) {
            ViewGroup.LayoutParams layoutParams = adContainPrams.getLayoutParams();
            layoutParams.width = parentWidth;
            adContainPrams.setLayoutParams(layoutParams);
        }
        super.closeAd();
    }

    @Override
    public void createView() {
        // Inflated with a null parent, so layout params on the XML root are not applied; the
        // result is then added as this view's child.
        layout = LayoutInflater.from(getContext()).inflate(R.layout.native_inflated_ad, null);
        addView(layout);
        mMediaViewContainer = layout.findViewById(R.id.media_container);
        closeView = layout.findViewById(R.id.close_view);
        LinearLayout privacy = layout.findViewById(R.id.ad_logo);
        gifBorderView = layout.findViewById(R.id.gif_border);
        builder = new ViewBinder.Builder(layout).setIconId(R.id.media_container).setPrivacyId(R.id.ad_logo);
        mMediaViewContainer.setRatio(1.6f);
        mMediaViewContainer.setScreenOrientation(0);
        Glide.with(getContext()).load(R.drawable.native_msg_gif_bg).into(gifBorderView);
        setGGLogo(privacy);
        // Both the whole layout and the media container are registered as click views.
        mClickViewList.add(layout);
        mClickViewList.add(mMediaViewContainer);

        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        // Unlike media views, the bitmap's ImageView fills only the container's height; its width
        // wraps its content.
        mMediaViewContainer.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setMediaViewParams(View view) {
        mMediaViewContainer.addView(view,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean setShowLayoutParams() {
        int style = adParam.getStyle();
        // Height defaults to 50dp. Style 7 uses 80dp with a close button a quarter of that, and
        // style 8 uses 100dp with a fifth, so the close button is 20dp tall in both. Other styles
        // keep the inflated close size.
        int height = DensityUtil.dip2px(getContext(), 50.0F);
        ViewGroup.LayoutParams lp = closeView.getLayoutParams();
        if (style == 7) {
            height = DensityUtil.dip2px(getContext(), 80.0F);
            lp.height = height / 4;
            closeView.setLayoutParams(lp);
        } else if (style == 8) {
            height = DensityUtil.dip2px(getContext(), 100.0F);
            lp.height = height / 5;
            closeView.setLayoutParams(lp);
        }
        // If dip2px returns 100px for 50dp, the view is 600px wide by 100px high and centred
        // horizontally.
        int width = height * 6;//宽高比
        FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(width, height);
        viewParams.gravity = Gravity.CENTER_HORIZONTAL;
        this.setLayoutParams(viewParams);

        // The border GIF is sized to match the strip exactly.
        ViewGroup.LayoutParams lp_gif = gifBorderView.getLayoutParams();
        lp_gif.width = width;
        lp_gif.height = height;
        gifBorderView.setLayoutParams(lp_gif);

        // A null container means no container is registered under this key, and no resizing
        // happens.
        ViewGroup adContainPrams = AdManager2.getManager().getContainer(StringDecoder2.decode(new byte[]{}, 47));
        if (adContainPrams != null) {
            ViewGroup.LayoutParams layoutParams = adContainPrams.getLayoutParams();
            int containWidth = layoutParams.width;
            // The container is only widened, never narrowed: a width of 480 against a strip of 600
            // saves 480 and sets 600. A MATCH_PARENT (-1) or WRAP_CONTENT (-2) width is also
            // exceeded, so the saved width is negative and closeAd skips restoring it.
            if ( width > containWidth) {
                parentWidth = containWidth;
                layoutParams.width = width;
                adContainPrams.setLayoutParams(layoutParams);
            }
        }

        return true;
    }
}
