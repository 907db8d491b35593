/*
 * Builds a dialog-style native ad inside this view and sizes it on screen. createView picks a
 * layout from the ad's substyle, inflates it, fills title, description, button and icon, registers
 * click views and ViewBinder ids, and adds the dialog centered. setImageViewParams or
 * setMediaViewParams then put the creative into the media frame over a background image and mask.
 * setShowLayoutParams reads width and position from the ad params, fits them to the screen, scales
 * text and button per substyle, and writes the final geometry back. The screen size, substyle and
 * view references captured by createView are shared by all later calls, so createView has to run
 * first.
 */
package ad.nativead.view2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ad.nativead.view.NativeAdView;
import ad.slot.ViewTracker;
import ad.view.NativeAdData2;
import ad.view.ViewBinder;
import app.config.Logger;
import app.image.cache.ImageCache;
import com.lorsalia.RatioFrameLayout;
import com.bumptech.glide.Glide;
import com.yh.gwhcq.mig.R;
import app.core.base.util.DensityHelper.DensityUtil;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

/**
 * adParam, nativeAdData, builder, mClickViewList, iconBitmap and the loadImage, setGGLogo and
 * setDownloadListener helpers are not declared here and come from NativeAdView.
 */
public class NativeAdDialogView extends NativeAdView {

    private ImageView closeView;
    private RatioFrameLayout mediaLayout;
    private TextView textView;
    private TextView buttonView;
    private ImageView iconView;
    private TextView titleView;
    private LinearLayout logoView;
    /**
     * Layout resource chosen by initViewBySubstyle and inflated in createView.
     */
    private int viewId;
    private boolean doShowed;
    private ViewTracker adContainer;
    /**
     * Background bitmap owned by this view: either a copy made in setImageViewParams or one loaded
     * from the image URL, and recycled in closeAd.
     */
    private Bitmap bgBitmap;
    private int globalListenerTimes;
    private int screenW;
    private int screenH;
    /**
     * Normalized to 0..6 by initViewBySubstyle; setShowLayoutParams branches on it.
     */
    private int substyle;
    private boolean canShow;
    private ViewGroup dialogView;
    private int screenOrientation;
    private static final String TAG = null;
    /**
     * Display geometry in pixels; showH equals showW except for substyle 1 (full screen) and
     * substyle 3 (three quarters of the width).
     */
    private int showY;
    private int showX;
    private int showW;
    private int showH;

    public NativeAdDialogView(Context context, NativeAdData2 nativeAdData) {
        super(context,nativeAdData);
    }

    @Override
    public String adType()
    {

        // Returns a decoded string that names this ad type to the caller.
        return StringDecoder.decode(new byte[]{}, 122);
    }

    /**
     * Maps substyles 0 to 6 onto seven layouts; any other value, such as 9 or -1, falls back to
     * layout hgj and resets substyle to 0, so setShowLayoutParams then treats it as substyle 0.
     */
    private void initViewBySubstyle()
    {
        substyle = adParam.getSubstyle();
        switch (substyle) {
            case 0:
                viewId = R.layout.hgj;
                break;
            case 1:
                viewId = R.layout.sf7;
                break;
            case 2:
                viewId = R.layout.wlp;
                break;
            case 3:
                viewId = R.layout.cjs;
                break;
            case 4:
                viewId = R.layout.dyq;
                break;
            case 5:
                viewId = R.layout.jx8;
                break;
            case 6:
                viewId = R.layout.vvk;
                break;
            default:{
                substyle = 0;
                viewId = R.layout.hgj;
            }


        }
    }


    /**
     * The empty handler makes the container clickable, so taps on it outside the dialog's child
     * views are consumed here instead of reaching views underneath.
     */
    private void setListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //swallow clicks on the container itself
            }
        });

        // Goes through the closeAd override below, so closing also frees the background bitmap.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAd();
            }
        });

        // Only layouts that contain the button get the download listener.
        if(buttonView!=null)
            setDownloadListener(buttonView);
    }

    /**
     * With a bitmap, adds a center-cropped background and a mask overlay at once. Otherwise it
     * adds the same two views first and loads the image URL later, so the loaded image fills the
     * already-placed view under the mask. With no URL or a failed load it sets a solid color.
     * Children added later, such as the creative, draw above both.
     */
    private void setMediaBG(RatioFrameLayout mediaView, Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.getWidth();
            bitmap.getHeight();
            ImageView bgView = createBGImageView(getContext(), bitmap);
            bgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mediaView.addView(bgView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ImageView maskView = new ImageView(getContext());
            maskView.setScaleType(ImageView.ScaleType.FIT_XY);
            maskView.setImageResource(R.drawable.crm);
            mediaView.addView(maskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                final ImageView bgView = createBGImageView(getContext(), null);
                FrameLayout.LayoutParams bgLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                bgLayoutParams.gravity = Gravity.CENTER;
                mediaView.addView(bgView, bgLayoutParams);
                ImageView maskView = new ImageView(getContext());
                maskView.setScaleType(ImageView.ScaleType.FIT_XY);
                maskView.setImageResource(R.drawable.crm);
                mediaView.addView(maskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                loadImage(imageUrl, new ImageCache.ImageCallback() {
                    @Override
                    public void onBitmap(String key, Bitmap loaded) {
                        // When adParam is null, the callback returns without touching the views.
                        if (adParam == null) {
                            Logger.debugMessage(StringDecoder.decode(new byte[]{}, 156),
                                    StringDecoder.decode(new byte[]{}, 29));
                            return;
                        }
                        if (loaded == null) {
                            Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 13),
                                    StringDecoder2.decode(new byte[]{}, 203));
                            mediaView.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 39)));
                            return;
                        }
                        Logger.debugTrace(StringDecoder.decode(new byte[]{}, 73),
                                StringDecoder2.decode(new byte[]{}, 83));
                        // Kept in bgBitmap so closeAd can recycle it.
                        bgBitmap = loaded;
                        bgView.setImageBitmap(bgBitmap);
                    }

                    @Override
                    public void onError(String key, String error) {
                        if (adParam == null) {
                            Logger.debugMessage(StringDecoder2.decode(new byte[]{}, 134),
                                    StringDecoder.decode(new byte[]{}, 229));
                            return;
                        }
                        Logger.debugTrace(StringDecoder.decode(new byte[]{}, 22),
                                StringDecoder.decode(new byte[]{}, 178) + error);
                        mediaView.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 115)));
                    }
                });
            } else {
                mediaView.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 76)));
            }
        }
        Logger.debugTrace(StringDecoder.decode(new byte[]{}, 52),
                StringDecoder2.decode(new byte[]{}, 206));
    }

    /**
     * Requires createView to have run, since closeView is created there and left invisible. The
     * Handler posts to the calling thread's looper, so the reveal runs on that thread after xDelay
     * milliseconds.
     */
    @Override
    public void addAdView(ViewTracker viewTracker, String adSource) {
        super.addAdView(viewTracker, adSource);
        int xDelay = getXDelay(adParam);
        //the close button only appears after the configured delay
        if (xDelay > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeView.setVisibility(View.VISIBLE);
                }
            }, xDelay);
        } else {
            closeView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Runs the base close first, then recycles the bitmap; nulling the field makes a second close
     * skip the recycle.
     */
    @Override
    public void closeAd() {
        Logger.debugMessage(StringDecoder.decode(new byte[]{}, 52), StringDecoder2.decode(new byte[]{}, 118) + adParam.getAdId());
            super.closeAd();
            if (bgBitmap != null && !bgBitmap.isRecycled()) {
                bgBitmap.recycle();
                bgBitmap = null;
            }
    }

    @Override
    public void createView() {
        initViewBySubstyle();
        // These screen pixel sizes are the limits setShowLayoutParams fits the dialog into.
        WindowManager wm= (WindowManager) getContext().getSystemService(StringDecoder.decode(new byte[]{}, 215));
        DisplayMetrics dm=new DisplayMetrics();
        Display display=wm.getDefaultDisplay();
        display.getMetrics(dm);
        screenW=dm.widthPixels;
        screenH=dm.heightPixels;

        //所有控件都是放在弹窗里的，所以先得到弹窗view
        dialogView = (ViewGroup) LayoutInflater.from(getContext()).inflate(viewId, null);
        closeView = dialogView.findViewById(R.id.svc);
        mediaLayout = dialogView.findViewById(R.id.ix_);
        textView = dialogView.findViewById(R.id.rf6);
        buttonView =dialogView.findViewById(R.id.g0o);
        iconView = dialogView.findViewById(R.id.l3g);
        titleView = dialogView.findViewById(R.id.sh1);
        logoView =dialogView.findViewById(R.id.bwo);
        View adInfoLayout = dialogView.findViewById(R.id.sid);
        // Registers R.id.ix_, which is also the media layout's id, as the icon id and the logo
        // container as the privacy area.
        builder = new ViewBinder.Builder(dialogView).setIconId(R.id.ix_).setPrivacyId(R.id.bwo);
        if(iconView!=null)
            builder.setCallToActionId(iconView.getId());
        // Fixes the media frame to portrait regardless of the device orientation.
        mediaLayout.setScreenOrientation(Configuration.ORIENTATION_PORTRAIT);
        // The info area and media frame are always clickable; the button is added further down
        // only if the layout has one.
        mClickViewList.add(adInfoLayout);
        mClickViewList.add(mediaLayout);

        // The icon loads asynchronously; a failed load leaves the layout's default image in place.
        if(iconView!=null && !TextUtils.isEmpty(nativeAdData.getIconUrl())) {
            loadImage(nativeAdData.getIconUrl(), new ImageCache.ImageCallback() {
                @Override
                public void onBitmap(String key, Bitmap loaded) {
                    if( adParam == null){
                        Logger.debugMessage(StringDecoder.decode(new byte[]{}, 137),StringDecoder2.decode(new byte[]{}, 103));
                        return;
                    }
                    iconBitmap = loaded;
                    iconView.setImageBitmap(iconBitmap);
                }

                @Override
                public void onError(String key, String error) {

                }
            });

        }

        // Decoded default title, used when the ad has none; the button label below works the same
        // way.
        String title = StringDecoder.decode(new byte[]{}, 61);
        if(!TextUtils.isEmpty(nativeAdData.getTitle()))
            title = nativeAdData.getTitle();

        String desc = "";
        if(!TextUtils.isEmpty(nativeAdData.getDescription()))
            desc = nativeAdData.getDescription();

        String button = StringDecoder2.decode(new byte[]{}, 162);
        if(!TextUtils.isEmpty(nativeAdData.getCallToAction()))
            button = nativeAdData.getCallToAction();

        if(titleView!=null) {
            titleView.setText(title);
            builder.setTitleId(titleView.getId());
        }
        // When the description is empty the title is shown in its place.
        if(!TextUtils.isEmpty(desc) || !TextUtils.isEmpty(title)) {
            if (TextUtils.isEmpty(desc))
                desc = title;
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(desc);
                builder.setTextId(textView.getId());
            }
        }
        if(buttonView!=null) {
            mClickViewList.add(buttonView);
            buttonView.setText(button);
            builder.setMediaId(R.id.g0o);
        }

        //Everything set
        closeView.setVisibility(View.INVISIBLE);
        setListener();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // The dialog fills this view; its final size comes later from setShowLayoutParams.
        this.addView(dialogView,params);
    }

    /**
     * Shows a static image creative inside the media frame, above a background copy of the same
     * image.
     */
    @Override
    public void setImageViewParams(Bitmap bitmap){
        ImageView imageView = new ImageView(this.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.ej5);
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        FrameLayout.LayoutParams imageViewlayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        imageViewlayoutParams.gravity = Gravity.CENTER;

        //small images keep their own size
        if (imageWidth < 150 || imageHeight < 150) {
            imageViewlayoutParams.width = imageWidth;
            imageViewlayoutParams.height = imageHeight;
        }

        Logger.debugTrace(StringDecoder.decode(new byte[]{}, 184),StringDecoder2.decode(new byte[]{}, 121)+substyle+StringDecoder2.decode(new byte[]{}, 136)+mediaLayout.getRatio());
        // The RGB_565 copy is a separate bitmap; recycling it in closeAd leaves the bitmap shown
        // in imageView untouched.
        bgBitmap = bitmap.copy(Bitmap.Config.RGB_565,true);
        setMediaBG(mediaLayout,bgBitmap);

        // Added after setMediaBG, so the creative draws above the background and the mask.
        mediaLayout.addView(imageView, imageViewlayoutParams);

        setGGLogo(logoView);
    }

    @Override
    public void setMediaViewParams(View view){
            // Video spans the frame's width and takes its own height, centered vertically.
            FrameLayout.LayoutParams videoLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            videoLayoutParams.gravity = Gravity.CENTER;

            // Uses the cover bitmap when there is one, else loads the image URL or falls back to a
            // solid color.
            setMediaBG(mediaLayout,nativeAdData.getCover());//mediaView which draws from a bitmap
            mediaLayout.addView(view, videoLayoutParams);
            setGGLogo(logoView);
    }

    @Override
    public boolean setShowLayoutParams() {

        FrameLayout.LayoutParams layoutParams = null;

        // Any exception, including Integer.parseInt failing on a missing or non-numeric param,
        // ends in the catch block, which reports an error and returns false.
        try {
            Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 113),StringDecoder.decode(new byte[]{}, 209) + adParam.getAdId());

            //展示区域定义
            String showWS = adParam.getParam(StringDecoder.decode(new byte[]{}, 146));//宽度
            this.showW = Integer.parseInt(showWS);
            String showXS = adParam.getParam(StringDecoder2.decode(new byte[]{}, 114));//弹出位置X
            this.showX = Integer.parseInt(showXS);
            String showYS = adParam.getParam(StringDecoder2.decode(new byte[]{}, 215));//弹出位置Y
            this.showY = Integer.parseInt(showYS);
            // Example on a 1080x1920 screen: width 900 at y 1200 gives 2100 > 1920, so the width
            // becomes 720 and x becomes (1080-720)/2 = 180, centering the dialog.
            if(showY+showW > screenH)//长度放不下, 居中, 做适配处理
            {
                showW = screenH - showY;
                showX = (screenW - showW)/2;
            }
            else if(showY > screenH)
            {
                adParam.reportError(StringDecoder.decode(new byte[]{}, 154),StringDecoder.decode(new byte[]{}, 103),"", "");
                adResourcesReady = false;
                return false;
            }
            // The dialog starts out square.
            showH = showW;

            layoutParams = new FrameLayout.LayoutParams(showW,showH);
            layoutParams.topMargin = showY;
            layoutParams.leftMargin = showX;

            //adjust words and button size according to screen and ratio
            if(this.substyle>3 && this.substyle<7){

                //设置button的宽高
                ViewGroup.LayoutParams buttonParams = buttonView.getLayoutParams();
                int btnX = buttonParams.width;
                int btnY = buttonParams.height;
                switch(this.substyle){
                    case 4:
                        // At showW 720: 720*3/7 = 308 px wide and 308*4/9 = 136 px high, using
                        // integer division left to right.
                        btnX = showW * 3 / 7;
                        btnY = showW * 3 / 7 * 4 / 9;
                        break;
                    case 5:
                        // Substyle 5 keeps the layout's button width and only limits the height to
                        // a sixth of the dialog height.
                        btnY = showH / 6;
                        break;
                    case 6:
                        try {
                            RelativeLayout.LayoutParams layoutParamsMedia = (RelativeLayout.LayoutParams) mediaLayout.getLayoutParams();
                            // Pushes the media frame down by a twentieth of the dialog height; a
                            // parent that is not a RelativeLayout makes the cast fail, which is
                            // caught here.
                            layoutParamsMedia.topMargin = showH / 20;
                            mediaLayout.setLayoutParams(layoutParamsMedia);
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                        btnX = showW * 3 / 7;
                        btnY = showW * 3 / 7 * 4 / 9;
                        break;
                }


                // The height can only shrink: a layout height of 200 becomes 136, while 100 stays
                // 100. The width is always replaced.
                if(buttonParams.height > btnY)buttonParams.height = btnY;
                buttonParams.width = btnX;

                // Two fifths of the button height in px, converted to sp. The button text is
                // capped at 18 sp, the description uses the uncapped value, and the title is 5 sp
                // larger.
                float textSize = DensityUtil.pxToSp(getContext(), buttonParams.height * 2 / 5);
                buttonView.setTextSize((textSize>18)?18:textSize);// 2/5 of height
                buttonView.setLayoutParams(buttonParams);

                textView.setTextSize(textSize);

                TextView titleView = dialogView.findViewById(R.id.sh1);
                if(titleView!=null)
                    titleView.setTextSize(textSize + 5);

            }

            else if(this.substyle == 1){//全屏
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.topMargin = 0;
                layoutParams.leftMargin = 0;
                //设置底下容器控件的参数
                showW = screenW;
                showH = screenH;
                showX = 0;
                showY = 0;
                mediaLayout.setRatio(1.7777778f);
            }
            else if(this.substyle == 3)
            {
                // At width 720 the height becomes 540, replacing the square default.
                layoutParams.height = showH = layoutParams.width * 3 /4;

                if (titleView != null)
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, showW*40/720 );
                if (textView != null)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, showW*33/720 );

                //设置button的宽高
                if (buttonView != null) {
                    ViewGroup.LayoutParams buttonParams = buttonView.getLayoutParams();
                    buttonParams.width = showW /2;
                    // At showW 720 the button is 360 px wide and 720*110/598 = 132 px high.
                    buttonParams.height =  showW * 110 /598;
                    // Same ratio computed in float and converted to sp; the label gets 40% of it.
                    float textSize = DensityUtil.pxToSp(getContext(), showW * 110.0f /598.0f);
                    buttonView.setTextSize( textSize*4/10 );
                    buttonView.setLayoutParams(buttonParams);
                }

                //矩形弹窗带gif边角
                ImageView imageView = dialogView.findViewById(R.id.yn7);
                // Loads an animated border image into the layout's yn7 view with Glide.
                Glide.with(getContext()).load(R.drawable.native_msg_gif_border).into(imageView);
            }
            else if(this.substyle != 2)
            {
                if (titleView != null)
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, showW*30/720 );
                if (textView != null)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, showW*33/720 );

                if (iconView != null) {
                    ViewGroup.LayoutParams iconParams = iconView.getLayoutParams();
                    // The icon stays square: at showW 720 each side is 720*54/720 = 54 px.
                    iconParams.height = iconParams.width = showW * 18 * 3 / 720;
                    iconView.setLayoutParams(iconParams);
                }

                //设置button的宽高
                if (buttonView != null) {
                    ViewGroup.LayoutParams buttonParams = buttonView.getLayoutParams();
                    buttonParams.width = showW /2;
                    buttonParams.height =  showW * 110 /598;
                    float textSize = DensityUtil.pxToSp(getContext(), showW * 110.0f /598.0f);
                    buttonView.setTextSize( textSize*4/10 );
                    buttonView.setLayoutParams(buttonParams);
                }

                //矩形弹窗带gif边角
                ImageView imageView = dialogView.findViewById(R.id.yn7);
                Glide.with(getContext()).load(R.drawable.native_msg_gif_border).into(imageView);
            }
            // Applies the final size and margins to this view, then stores width, height, x and y
            // back into the ad params as decimal strings.
            this.setLayoutParams(layoutParams);
            //publish the final geometry
            adParam.setParam(StringDecoder2.decode(new byte[]{}, 48), this.showW + "");
            adParam.setParam(StringDecoder2.decode(new byte[]{}, 193), this.showH + "");
            adParam.setParam(StringDecoder2.decode(new byte[]{}, 166), this.showX + "");
            adParam.setParam(StringDecoder.decode(new byte[]{}, 163), this.showY + "");
            return true;
        }catch (Exception e)
        {
            adParam.reportError(StringDecoder.decode(new byte[]{}, 75),StringDecoder.decode(new byte[]{}, 35),"", "");
            Logger.debugDetailed(StringDecoder.decode(new byte[]{}, 246), StringDecoder2.decode(new byte[]{}, 188)+adParam.getAdId() +StringDecoder.decode(new byte[]{}, 19), e);

            return false;

        }
    }
}
