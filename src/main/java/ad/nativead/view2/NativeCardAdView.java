/*
 * Builds a fixed-layout native ad card in code. createView makes a frame, a media container and a
 * logo row, registers the frame as a click view and points the view binder at their ids.
 * setShowLayoutParams must run after createView, because it adds those children to the frame using
 * sizes read from ad parameters. It then lays a GIF border over the whole frame and puts a close
 * button in the top-right corner that calls closeAd. setImageViewParams and setMediaViewParams
 * fill the media container with a bitmap or a supplied view at full size.
 */
package ad.nativead.view2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorsalia.RatioFrameLayout;
import com.yh.gwhcq.mig.R;

import pl.droidsonroids.gif.GifImageView;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import ad.view.NativeAdData2;
import ad.view.ViewBinder;
import ad.nativead.view.NativeAdView;
import app.core.base.util.DensityHelper.DensityUtil;

public class NativeCardAdView extends NativeAdView {
    private static final String TAG = null;
    /**
     * Holds the ad's image or media view. setShowLayoutParams sizes it to the ad width and a
     * height of that width times 6/5.
     */
    private RatioFrameLayout mMediaViewContainer;

    /**
     * Only direct child of this view; it is the click target and the root the view binder
     * searches.
     */
    private FrameLayout layout;

    /**
     * Horizontal row handed to setGGLogo and pinned to the bottom-right of the frame.
     */
    private LinearLayout logoView;

    public NativeCardAdView(Context context, NativeAdData2 nativeAdData) {
        super(context, nativeAdData);
    }

    @Override
    public String adType() {
        return StringDecoder.decode(new byte[]{}, 61);
    }

    @Override
    public void createView() {
        layout = new FrameLayout(getContext());
        mMediaViewContainer = new RatioFrameLayout(getContext());
        logoView = new LinearLayout(getContext());
        logoView.setOrientation(LinearLayout.HORIZONTAL);
        // These ids let the ViewBinder builder find the media container as the icon view and the
        // row as the privacy view inside layout.
        layout.setId(R.id.ad_layout);
        mMediaViewContainer.setId(R.id.media_container);
        logoView.setId(R.id.ad_logo);
        addView(layout);
        mClickViewList.add(layout);
        builder = new ViewBinder.Builder(layout).setIconId(R.id.media_container).setPrivacyId(R.id.ad_logo);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        mMediaViewContainer.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setMediaViewParams(View view) {
        mMediaViewContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean setShowLayoutParams() {
        // Each of the four parameters must parse as an integer. Integer.parseInt throws
        // NumberFormatException on null or non-numeric text, so a missing parameter stops the
        // layout here.
        int i_left_margin = Integer.parseInt(adParam.getParam((StringDecoder.decode(new byte[]{}, 3))));
        int i_top_margin = Integer.parseInt(adParam.getParam((StringDecoder2.decode(new byte[]{}, 119))));
        int i_width = Integer.parseInt(adParam.getParam((StringDecoder.decode(new byte[]{}, 181))));
        int i_height = Integer.parseInt(adParam.getParam((StringDecoder.decode(new byte[]{}, 223))));
        int padding_2 = DensityUtil.dip2px(getContext(), 2.0F);
        int closeSize = DensityUtil.dip2px(getContext(), 15.0F);
        // Media height comes from width by integer math: a width of 300 gives 300 * 6 / 5 = 360,
        // and 301 gives 1806 / 5 = 361 after truncation.
        int i_y = i_width * 6 / 5;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(i_width, i_y);
        layoutParams.gravity = Gravity.CENTER;
        // The media sits centred in the frame with a 2dp margin on every side.
        layoutParams.setMargins(padding_2, padding_2, padding_2, padding_2);
        layout.addView(mMediaViewContainer, layoutParams);

        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        logoParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        layout.addView(logoView, logoParams);
        // The logo row is added after the media, so it draws on top of it.
        setGGLogo(logoView);

        // The border is added after media and logo with MATCH_PARENT, so it covers the whole frame
        // as an overlay; children added later draw above earlier ones.
        GifImageView gifImageView = new GifImageView(getContext());
        gifImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        gifImageView.setBackgroundResource(R.drawable.native_msg_gif_border);
        layout.addView(gifImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The close button is added last so it sits above the border overlay and gets touches
        // first.
        ImageView closeView = new ImageView(getContext());
        closeView.setImageResource(R.drawable.native_close);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize);
        closeParams.gravity = Gravity.RIGHT | Gravity.TOP;
        closeParams.setMargins(padding_2, padding_2, padding_2, padding_2);
        layout.addView(closeView, closeParams);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });


        // The card's own size and offset come from the parameters. i_height is used only here, so
        // the media height derived from i_width does not follow it.
        FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(i_width, i_height);
        viewParams.topMargin = i_top_margin;
        viewParams.leftMargin = i_left_margin;
        this.setLayoutParams(viewParams);
        setBackgroundColor(Color.WHITE);
        return true;
    }
}
