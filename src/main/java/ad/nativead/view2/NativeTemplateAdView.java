/*
 * Builds a native ad view from a fixed tree of plain views and places them from a JSON layout
 * parameter. createView must run first, since it creates the frame holding the media, click and
 * click-text views, gives each a resource id and hands the frame to a ViewBinder builder. The
 * image and media setters then fill mediaView with the ad content. setShowLayoutParams sizes this
 * view to cover all rectangles in the layout, offsets each child inside it, attaches the logo and
 * registers the click targets. All these methods share the view fields, so calling any of them
 * before createView would meet null views.
 */
package ad.nativead.view2;

import app.strings.StringDecoder2;
import app.strings.StringDecoder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yh.gwhcq.mig.R;

import app.config.Logger;
import app.strings.StringLookup;

import ad.nativead.view.NativeAdView;
import ad.view.NativeAdData2;
import ad.view.ViewBinder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeTemplateAdView extends NativeAdView {
    private final static String TAG = null;
    private FrameLayout layout;
    private FrameLayout mediaView;
    private View clickView;
    private TextView clickTextView;
    private LinearLayout logoView;

    public NativeTemplateAdView(Context context, NativeAdData2 nativeAdData) {
        super(context, nativeAdData);
        Logger.log(StringDecoder.decode(new byte[]{}, 160), StringDecoder.decode(new byte[]{}, 171)+nativeAdData);
    }

    @Override
    public String adType() {
        return StringDecoder2.decode(new byte[]{}, 60);
    }

    @Override
    public void createView() {
        mediaView = new FrameLayout(getContext());
        clickView = new View(getContext());
        clickTextView = new TextView(getContext());
        layout = new FrameLayout(getContext());
        // logoView is not added to layout here; setShowLayoutParams later attaches it to mediaView
        // in the bottom-right corner.
        logoView = new LinearLayout(getContext());
        logoView.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(mediaView);
        layout.addView(clickView);
        layout.addView(clickTextView);
        // Only layout is a direct child of this view, and it starts at wrap-content size until
        // setShowLayoutParams gives the children explicit pixel bounds.
        addView(layout, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mediaView.setId(R.id.media_view);
        clickView.setId(R.id.click_view);
        clickTextView.setId(R.id.click_text_view);
        clickView.setBackgroundColor(Color.TRANSPARENT);
        clickTextView.setBackgroundColor(Color.TRANSPARENT);
        logoView.setId(R.id.logo_view);

        // The binder maps the media id to the click text view, the icon id to mediaView and the
        // privacy id to logoView, so code that looks views up by those roles gets these instances.
        this.builder = new ViewBinder.Builder(this.layout).setMediaId(R.id.click_text_view).setIconId(R.id.media_view).setPrivacyId(R.id.logo_view);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // Each call adds a new ImageView over any earlier content in mediaView, and FIT_CENTER
        // keeps the bitmap's aspect ratio inside the full frame.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setId(R.id.image_view);
        imageView.setImageBitmap(bitmap);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageParams.gravity = Gravity.CENTER;
        mediaView.addView(imageView, imageParams);
    }

    @Override
    public void setMediaViewParams(View view) {
        // The given view fills mediaView centred, stacked above anything added before it.
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageParams.gravity = Gravity.CENTER;
        mediaView.addView(view, imageParams);
    }

    @Override
    public boolean setShowLayoutParams() {
        try {
            // The parameter is parsed as a JSON object with a media rectangle and an array of up
            // to two more rectangles; optInt gives 0 for any missing coordinate.
            String strLayouts = this.adParam.getParam(StringDecoder2.decode(new byte[]{}, 135));
            JSONObject layout = new JSONObject(strLayouts);
            Logger.log(StringDecoder.decode(new byte[]{}, 50), StringDecoder.decode(new byte[]{}, 115)+strLayouts);
            JSONObject mediaLayout = layout.optJSONObject(StringDecoder2.decode(new byte[]{}, 191));
            JSONArray layouts = layout.optJSONArray(StringDecoder.decode(new byte[]{}, 28));
            // With an empty array or no media object nothing is positioned, but the logo and click
            // registration below still run.
            if (layouts != null && layouts.length() > 0 && mediaLayout != null) {
                JSONObject first = layouts.optJSONObject(0);
                JSONObject second = null;
                if (layouts.length() > 1) {
                    second = layouts.optJSONObject(1);
                    if (second != null) {
                        String backgroundImage = second.optString(StringDecoder2.decode(new byte[]{}, 32));
                        // Only a value containing the given marker is taken as a color. A
                        // malformed color makes parseColor throw IllegalArgumentException, which
                        // the JSONException handler below does not catch.
                        if (!TextUtils.isEmpty(backgroundImage) && backgroundImage.contains(StringDecoder.decode(new byte[]{}, 209))) {
                            // 后台设置背景颜色
                            clickTextView.setBackgroundColor(Color.parseColor(backgroundImage));
                        }
                    }
                }
                String backgroundImage = first.optString(StringDecoder2.decode(new byte[]{}, 103));
                if (!TextUtils.isEmpty(backgroundImage) && backgroundImage.contains(StringDecoder.decode(new byte[]{}, 134))) {
                    // 后台设置背景颜色
                    clickView.setBackgroundColor(Color.parseColor(backgroundImage));
                }
                // The first rectangle positions clickView; right and bottom are derived so the
                // three rectangles can be merged below.
                int left = first.optInt(StringDecoder2.decode(new byte[]{}, 84));
                int top = first.optInt(StringDecoder2.decode(new byte[]{}, 25));
                int width = first.optInt(StringDecoder.decode(new byte[]{}, 13));
                int height = first.optInt(StringDecoder.decode(new byte[]{}, 17));
                int right = left + width;
                int bottom = top + height;
                int left2;
                int top2;
                int width2;
                int height2;
                int right2;
                int bottom2;
                if (second != null) {
                    left2 = second.optInt(StringDecoder.decode(new byte[]{}, 158));
                    top2 = second.optInt(StringDecoder2.decode(new byte[]{}, 152));
                    width2 = second.optInt(StringDecoder.decode(new byte[]{}, 105));
                    height2 = second.optInt(StringDecoder2.decode(new byte[]{}, 143));
                    right2 = left2 + width2;
                    bottom2 = top2 + height2;
                } else {
                    // 没有第二个区域时沿用第一个区域
                    left2 = left;
                    height2 = height;
                    top2 = top;
                    width2 = width;
                    right2 = right;
                    bottom2 = bottom;
                }
                // The media rectangle positions mediaView and also counts toward the overall
                // bounds.
                int leftimage = mediaLayout.optInt(StringDecoder2.decode(new byte[]{}, 107));
                int topimage = mediaLayout.optInt(StringDecoder.decode(new byte[]{}, 37));
                int widthimage = mediaLayout.optInt(StringDecoder2.decode(new byte[]{}, 93));
                int heightimage = mediaLayout.optInt(StringDecoder.decode(new byte[]{}, 246));
                int rightImage = leftimage + widthimage;
                int bottomImage = topimage + heightimage;

                // The container is the bounding box of all three rectangles. Example: first at
                // left 10, top 20, size 100x50, no second, media at 0,0 size 200x40 gives l=0,
                // t=0, r=200, b=70, so w=200 and h=70.
                int l = Math.min(Math.min(left, left2), leftimage);
                int t = Math.min(Math.min(top, top2), topimage);
                int r = Math.max(Math.max(right, right2), rightImage);
                int b = Math.max(Math.max(bottom, bottom2), bottomImage);
                int w = r - l;
                int h = b - t;
                // 动态修改父类的宽高
                FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(w, h);
                // The box origin becomes this view's margins, so each child below is placed
                // relative to l and t, not to the parent.
                containerParams.topMargin = t;
                containerParams.leftMargin = l;
                this.setLayoutParams(containerParams);
                FrameLayout.LayoutParams clickViewParams = new FrameLayout.LayoutParams(width, height);
                // Subtracting the box origin turns the absolute coordinates into offsets; in the
                // example clickView gets topMargin 20 and leftMargin 10.
                clickViewParams.topMargin = top - t;
                clickViewParams.leftMargin = left - l;
                this.clickView.setLayoutParams(clickViewParams);
                // click
                FrameLayout.LayoutParams clickTextViewParams = new FrameLayout.LayoutParams(width2, height2);
                // Without a second rectangle these values equal the first one, so clickTextView
                // overlaps clickView exactly.
                clickTextViewParams.topMargin = top2 - t;
                clickTextViewParams.leftMargin = left2 - l;
                this.clickTextView.setLayoutParams(clickTextViewParams);
                // media
                FrameLayout.LayoutParams mediaParams = new FrameLayout.LayoutParams(widthimage, heightimage);
                mediaParams.topMargin = topimage - t;
                // In the example the media origin equals the box origin, so both margins are 0.
                mediaParams.leftMargin = leftimage - l;
                this.mediaView.setLayoutParams(mediaParams);
            }
        } catch (JSONException e) {
            // A parse failure is only printed, and the children keep the default sizes from
            // createView.
            e.printStackTrace();
        }
        // 放置logo
        FrameLayout.LayoutParams iCcpParam = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iCcpParam.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // logoView can have only one parent, so running this method a second time would make
        // addView throw IllegalStateException.
        mediaView.addView(logoView, iCcpParam);
        setGGLogo(logoView);
        // 注册可点击的视图
        mClickViewList.add(clickView);
        mClickViewList.add(mediaView);
        mClickViewList.add(clickTextView);
        return true;
    }


}
