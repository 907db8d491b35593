/*
 * Shows a native ad as a centred dialog over a full-size background colour. createView inflates
 * one of two layouts chosen by the ad parameter's substyle, fills the title, description and
 * action button, and hides the close control. The parent class then calls either
 * setImageViewParams with a bitmap or setMediaViewParams with a view. Each one stacks a background
 * layer, the content and a bottom-right logo inside mediaLayout. addAdView later shows the close
 * control and starts a looping pulse, video events change the button label, and closeAd recycles
 * the bitmap this view keeps. Every field used after createView is assigned there, so it must run
 * first.
 */
package ad.nativead.view2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorsalia.RatioFrameLayout;
import com.yh.app.mig.R;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import ad.slot.ViewTracker;
import ad.view.NativeAdData2;
import ad.view.NativeAdHolder;
import ad.view.ViewBinder;
import ad.nativead.view.NativeAdView;
import app.config.Logger;
import app.image.cache.ImageCache;

public class NativeDialogAdView extends NativeAdView {

    private static final String TAG = null;

    private LinearLayout logoView;
    private TextView titleView;
    private TextView descView;
    private TextView callActionButton;
    /**
     * Layout resource picked by initViewBySubtype; it is only read there.
     */
    private int viewId;
    /**
     * Ends up as 16 or 17 after initViewBySubtype; twoLinesText only inserts its separator for 16.
     */
    private int substyle;
    /**
     * Stays INVISIBLE from createView until addAdView shows it, at once or after a delay.
     */
    private ImageView closeView;
    private View dialogView;
    /**
     * Holds either the RGB_565 copy made in setImageViewParams or a bitmap delivered by the async
     * background load; closeAd recycles it.
     */
    private Bitmap bgBitmap;
    /**
     * Children added later are drawn on top, so the order is background, overlay, content, then
     * logo.
     */
    private RatioFrameLayout mediaLayout;

    public NativeDialogAdView(Context context,NativeAdData2 nativeAdData) {
        super(context,nativeAdData);
    }

    @Override
    public void addAdView(ViewTracker adSlot, String text) {
        super.addAdView(adSlot,text);
        // The delay goes to postDelayed, so it is in milliseconds; zero or a negative value shows
        // the close control at once.
        int delayTime = getXDelay(adParam);
        if (delayTime>0){
            // A no-argument Handler posts to the current thread's looper, so this must be called
            // on a thread that has one, normally the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeView.setVisibility(VISIBLE);
                }
            },delayTime);

        } else {
            closeView.setVisibility(VISIBLE);
        }
        // The pulse targets the child R.id.sed inside the inflated dialog, not the whole ad view.
        View anView = dialogView.findViewById(R.id.sed);

        AnimatorSet set = new AnimatorSet();
        // Both animators run a float property of anView from 1.0 down to 0.8 and back to 1.0.
        ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(anView, StringDecoder.decode(new byte[]{},225), 1.0f, 0.8f,1.0f);
        ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(anView, StringDecoder.decode(new byte[]{},1), 1.0f, 0.8f,1.0f);
        firstAnimator.setRepeatCount(ValueAnimator.INFINITE);//无限循环
        secondAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // The set's duration applies to each child animator, so each pulse cycle lasts 1000 ms
        // and, with INFINITE repeats, never stops on its own.
        set.setDuration(1000);
        // both animators run together
        set.play(firstAnimator).with(secondAnimator);
        // Kept in the inherited animator field so it can still be reached after this method
        // returns.
        animator = set;
        animator.start();

    }

    @Override
    public void closeAd() {
        super.closeAd();
        // The null assignment after recycling makes a second closeAd call skip this block.
        if (bgBitmap!=null&&!bgBitmap.isRecycled()){
            bgBitmap.recycle();
            bgBitmap = null;
        }
    }

    @Override
    public void createView() {
        // Must run before the lookups below, because it inflates the layout those ids live in.
        initViewBySubtype();
        dialogView = findViewById(R.id.sid);
        builder = new ViewBinder.Builder(dialogView)
                .setMediaId(R.id.g0o)
                .setIconId(R.id.ix_)
                .setPrivacyId(R.id.bwo)
                .setTitleId(R.id.sh1)
                .setTextId(R.id.rf6);

        closeView = findViewById(R.id.svc);
        // The logo container is built in code, not looked up, and gets the id R.id.bwo. The
        // builder's privacy id can only resolve once setImageViewParams or setMediaViewParams has
        // added it to mediaLayout.
        logoView = new LinearLayout(getContext());
        titleView = findViewById(R.id.sh1);
        mediaLayout = findViewById(R.id.ix_);
        descView = findViewById(R.id.rf6);
        callActionButton = findViewById(R.id.g0o);
        logoView.setOrientation(LinearLayout.HORIZONTAL);
        logoView.setId(R.id.bwo);

        mClickViewList.add(dialogView);
        mClickViewList.add(mediaLayout);
        mClickViewList.add(callActionButton);

        //插屏文本内容
        String descStr = nativeAdData.getDescription();
        // An empty description hides the view with INVISIBLE, so it still takes up its layout
        // space.
        if (TextUtils.isEmpty(descStr)){
            descStr = "";
        }else {
            descStr = nativeAdData.getDescription();
        }
        if (!TextUtils.isEmpty(descStr)){
            descView.setText(descStr);
        }else {
            descView.setVisibility(INVISIBLE);
        }

        // The button label comes from getIconUrl, falling back to a decoded default. Either way it
        // passes through twoLinesText.
        String button = nativeAdData.getIconUrl();
        if (!TextUtils.isEmpty(button)){
            button = twoLinesText(button);
        }else {
            button = twoLinesText(StringDecoder2.decode(new byte[]{},195));
        }
        callActionButton.setText(button);

         // The title view is optional in the inflated layout. The title text comes from
         // getCallToAction with a decoded fallback, and it only joins the click list when the view
         // exists.
         if (titleView!=null){
             String title = nativeAdData.getCallToAction();
             if (TextUtils.isEmpty(title)){
                 title = StringDecoder.decode(new byte[]{},110);
             }else {
                 title = nativeAdData.getCallToAction();
             }
             titleView.setText(title);
             mClickViewList.add(titleView);
         }

        setViewListener(callActionButton);
        closeView.setVisibility(INVISIBLE);
    }

    /**
     * Example: with substyle 16, "ABCD" becomes "AB" + decoded separator + "CD". Any other length,
     * or substyle 17, returns the text unchanged.
     */
    private String twoLinesText(String text) {
        if (!TextUtils.isEmpty(text)&&text.length()==4&&substyle==16){
            text = text.substring(0,2) +StringDecoder2.decode(new byte[]{},17)+text.substring(2);
        }
        return text;
    }



    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // FIT_CENTER keeps the whole bitmap visible, letterboxed over the background layers added
        // first.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.ej5);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;

        // The original bitmap stays in imageView. Only the mutable RGB_565 copy becomes the
        // background and bgBitmap, so closeAd recycles only the copy.
        bitmap = bitmap.copy(Bitmap.Config.RGB_565,true);
        bgBitmap = bitmap;

        // Called before adding imageView, so the background and overlay sit underneath the
        // content.
        setMediaBG(mediaLayout,bitmap);
        mediaLayout.addView(imageView,params);
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        logoParams.gravity = Gravity.BOTTOM|Gravity.RIGHT;
        // Added last so the logo is drawn above the image in the bottom-right corner.
        mediaLayout.addView(logoView,logoParams);

        setGGLogo(logoView);
    }

    @Override
    public void setMediaViewParams(View view) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // The 1.6 ratio is set only on this media-view path; the bitmap path leaves the
        // container's ratio as it is.
        mediaLayout.setRatio(1.6f);
        Logger.debugTrace(StringDecoder.decode(new byte[]{}, 193), StringDecoder.decode(new byte[]{}, 167) + 1.6f);
        // A null icon makes setMediaBG fall back to loading getImageUrl or to a plain colour.
        Bitmap bitmap = nativeAdData.getIcon();
         setMediaBG(mediaLayout,bitmap);
        // A ConstraintLayout keeps whatever layout params it already carries. Any other view is
        // stretched to fill the container and centred.
        if (view instanceof ConstraintLayout){
            mediaLayout.addView(view);
        }else {
            mediaLayout.addView(view, params);
        }
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        logoParams.gravity = Gravity.BOTTOM|Gravity.RIGHT;
        mediaLayout.addView(logoView,logoParams);
        setGGLogo(logoView);
    }

    @Override
    public boolean setShowLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
        return true;
    }

    @Override
    public String adType() {
        return StringDecoder.decode(new byte[]{},149);
    }

    /**
     * With a bitmap, two layers are added: the bitmap as background and the crm drawable stretched
     * over it. Without one, a non-empty image URL gets the same two layers with an empty
     * background, filled when the load finishes, and an empty URL just sets a colour. The
     * parameter shadows the field of the same name.
     */
    private void setMediaBG(final RatioFrameLayout container, Bitmap bgBitmap){
        if (bgBitmap!=null){
            ImageView bgView = createBGImageView(getContext(),bgBitmap);
            container.addView(bgView,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView blurView = new ImageView(getContext());
            blurView.setScaleType(ImageView.ScaleType.FIT_XY);
            blurView.setImageResource(R.drawable.crm);
            container.addView(blurView,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        }else{
            String url = getImageUrl();
            if (!TextUtils.isEmpty(url)){
                final ImageView bgView = createBGImageView(getContext(),null);
                container.addView(bgView,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ImageView blurView = new ImageView(getContext());
                blurView.setScaleType(ImageView.ScaleType.FIT_XY);
                blurView.setImageResource(R.drawable.crm);
                container.addView(blurView,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                loadImage(url, new ImageCache.ImageCallback() {
                    @Override
                    public void onBitmap(String url, Bitmap bitmap) {
                        // Once adParam is null the result is ignored, so a late load changes
                        // nothing.
                        if (adParam==null){
                            Logger.debugMessage(StringDecoder2.decode(new byte[]{},132),StringDecoder2.decode(new byte[]{},214));
                            return;
                        }
                        if (bitmap==null){
                            Logger.debugTrace(StringDecoder2.decode(new byte[]{},40),StringDecoder2.decode(new byte[]{},152));
                            // A load that returns no bitmap leaves the empty background view in
                            // place and colours the container instead.
                            container.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{},65)));
                        }else {
                            Logger.debugTrace(StringDecoder2.decode(new byte[]{},84),StringDecoder2.decode(new byte[]{},6));
                            // The field has to be named explicitly because the parameter shadows
                            // it; storing the bitmap here lets closeAd recycle it.
                            NativeDialogAdView.this.bgBitmap = bitmap;
                            bgView.setImageBitmap(bitmap);

                        }
                    }
                    @Override
                    public void onError(String url, String errorMsg) {
                        if (adParam==null){
                            Logger.debugMessage(StringDecoder.decode(new byte[]{},31),StringDecoder.decode(new byte[]{},51));
                            return;
                        }
                        Logger.debugTrace(StringDecoder.decode(new byte[]{},92),StringDecoder2.decode(new byte[]{},20)+errorMsg);
                        container.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{},89)));
                    }
                });
            }else {
                container.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{},139)));
            }
        }
        Logger.debugTrace(StringDecoder2.decode(new byte[]{},227),StringDecoder.decode(new byte[]{},67));
    }

    private void setViewListener(final TextView textView){
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The label only changes when getIconUrl is non-empty. Start and complete show decoded
        // labels, and an error restores the getIconUrl text.
        nativeAdData.setVideoEventListener(new NativeAdHolder.VideoEventListener() {
            @Override
            public void onVideoStart() {
                if (!TextUtils.isEmpty(nativeAdData.getIconUrl())){
                    if (textView!=null){
                        textView.setText( twoLinesText(StringDecoder2.decode(new byte[]{},227)) );
                    }
                }
            }

            @Override
            public void onVideoError(int errorCode, String errorMsg) {
                if (!TextUtils.isEmpty(nativeAdData.getIconUrl())){
                    if (textView!=null){
                        textView.setText(twoLinesText(nativeAdData.getIconUrl()));
                    }
                }
            }

            @Override
            public void onVideoComplete() {
                if (!TextUtils.isEmpty(nativeAdData.getIconUrl())){
                    if (textView!=null){
                        textView.setText(twoLinesText(StringDecoder2.decode(new byte[]{},4)) );
                    }
                }
            }

            @Override
            public void onVideoProgress(int percent) {

            }
        });

        // On each layout pass this resizes child R.id.ojw to the dialog's measured width and
        // height while it is smaller in either dimension. Once it is at least that large, the
        // listener removes itself.
        dialogView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dialogView.getLayoutParams();
                int width = dialogView.getWidth();
                int height = dialogView.getHeight();
                View view = dialogView.findViewById(R.id.ojw);
                int oneWidth = view.getWidth();
                int oneHeight = view.getHeight();
                if (oneWidth <width ||oneHeight<height){
                    params.width = width;
                    params.height = height;
                    view.setLayoutParams(params);
                }else {
                    dialogView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // Closing goes through closeAd, which also recycles bgBitmap.
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });

    }

    /**
     * Substyle 17 uses md3 and 16 uses to6. Any other value is changed to 16, written back to
     * adParam, and uses to6, so twoLinesText then treats it as 16.
     */
    private void initViewBySubtype(){
        substyle = adParam.getSubstyle();
        switch (substyle){
            case 17:
                viewId = R.layout.md3;
                break;
            case 16:
                viewId = R.layout.to6;
                break;
            default:
                substyle = 16;
                adParam.setSubtype(StringDecoder2.decode(new byte[]{},56),StringDecoder.decode(new byte[]{},197));
                viewId = R.layout.to6;
                break;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // The layout is inflated with a null root and added with full width, wrapped height and
        // centred, so it floats in the middle of this view.
        addView(LayoutInflater.from(getContext()).inflate(viewId,null),params);
        setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{},112)));


    }
}
