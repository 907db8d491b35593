/*
 * Builds a dialog-style native ad view. It picks a layout resource from the ad's subtype and
 * inflates it, fills the title, description and button from the ad data, and registers the views
 * that take clicks on a ViewBinder builder. createView must run first, because it sets substyle,
 * dialogView and the child views that every later method reads. When the media arrives,
 * setImageViewParams or setMediaViewParams fill the media container with the content, a background
 * and a logo, and in landscape a pre-draw listener resizes the dialog box to the measured height.
 * addAdView then reveals the close area, at once or after a delay, and starts an animation chosen
 * by substyle.
 */
package ad.nativead.view2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ripple.RippleLoadingView;
import com.lorsalia.RatioFrameLayout;
import com.yh.gwhcq.mig.R;

import app.strings.StringDecoder;
import app.strings.StringLookup;
import app.core.base.util.DensityHelper.DensityUtil;
import app.image.cache.ImageCache;
import app.config.Logger;
import app.config.NotchUtils;
import ad.slot.ViewTracker;
import ad.view.NativeAdData2;
import ad.view.ViewBinder;
import ad.nativead.view.NativeAdView;

public class DialogNativeAdView extends NativeAdView {
    private static final String TAG = null;

    /**
     * Wrapper around the close button, or null if the layout has none. setCloseViewLayout hides it
     * and addAdView shows it again.
     */
    private FrameLayout closeLayout;
    /**
     * Close button. setViewListener calls it without a null check, so every layout must contain
     * it.
     */
    private View closeView;
    /**
     * Taken from the layout, or from the button inside a RippleLoadingView when the layout has no
     * plain button.
     */
    private TextView buttonView;
    private TextView descView;
    private TextView titleView;
    /**
     * Created in code, not inflated. It gets its own id and is added to the bottom-right corner of
     * mediaLayout after the media.
     */
    private LinearLayout logoView;

    /**
     * Inner dialog box. It is clickable, and in landscape the pre-draw listener sets its width.
     */
    private View dialogLayout;
    /**
     * Root of the inflated layout. createView adds it as this view's child.
     */
    private View dialogView;

    /**
     * Frame that keeps a width-to-height ratio and holds the media, background and logo.
     */
    private RatioFrameLayout mediaLayout;
    /**
     * The subtype after mapping. Subtypes without a case, such as 16, 17 and 18, are stored as 3,
     * so all later checks treat them as style 3.
     */
    private int substyle;
    /**
     * Top offset in pixels read in setShowLayoutParams. It stays 0 when the param is absent or not
     * a number.
     */
    private int layoutY;
    /**
     * 0 for landscape and 1 for portrait. It is set in setScreenOrientation, and setMediaBG and
     * createView read it later.
     */
    private int screenOrientation;
    private int screenW;
    /**
     * screenH is also the start value of the style 15 entrance animation in addAdView.
     */
    private int screenH;
    /**
     * Counts passes of the landscape pre-draw listener. Starting at 0, the listener is removed on
     * the third pass, when the count is 2, so its resizing body runs three times.
     */
    private int globalListenerTimes;
    /**
     * Layout resource chosen by the subtype.
     */
    private int viewId;

    public DialogNativeAdView(Context context, NativeAdData2 data) {
        super(context, data);
    }

    @Override
    public String adType() {
        // Returns a fixed label made by StringDecoder. Its value is not visible here.
        return StringDecoder.decode(new byte[]{}, 7);
    }


    /**
     * 初始化View
     */
    private void initViewBySubtype() {
        // Several subtypes share one layout: 9/10, 11/12 and 13/14 share layouts, 19 to 23 reuse
        // the layout of 3, and 24 to 26 reuse the layout of 11/12. Differences within a shared
        // layout come from later substyle checks, such as close button size and hidden views.
        substyle = adParam.getSubtype();
        switch (substyle) {
            case 1:
                viewId = R.layout.bcd;
                break;
            case 2:
                viewId = R.layout.vwu;
                break;
            case 3:
                viewId = R.layout.jkg;
                break;
            case 4:
                viewId = R.layout.sh6;
                break;
            case 5:
                viewId = R.layout.rct;
                break;
            case 6:
                viewId = R.layout.len;
                break;
            case 7:
                viewId = R.layout.g42;
                break;
            case 8:
                viewId = R.layout.eq2;
                break;
            case 9:
            case 10:
                viewId = R.layout.lg3;
                break;
            case 11:
            case 12:
                viewId = R.layout.r17;
                break;
            case 13:
            case 14:
                viewId = R.layout.pal;
                break;
            case 15:
                viewId = R.layout.y4h;
                break;
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                viewId = R.layout.jkg;
                break;
            case 24:
            case 25:
            case 26:
                viewId = R.layout.r17;
                break;
            // For an unknown subtype, the error is recorded on adParam and the view falls back to
            // style 3, so an ad still shows.
            default:
                adParam.setErrorInfo(StringDecoder.decode(new byte[]{}, 30), StringLookup.decode(new byte[]{}, 79));
                substyle = 3;
                viewId = R.layout.jkg;
                break;
        }
        // Inflated with no parent, so the root's XML layout params are not applied. The view gets
        // its params when createView adds it.
        dialogView = LayoutInflater.from(getContext()).inflate(viewId,
                null);


        // Colors this whole view behind the dialog. parseColor throws IllegalArgumentException if
        // the decoded string is not a valid color.
        setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 17)));

    }


    /**
     * 关闭按钮的位置，大小
     */
    private void setCloseViewLayout() {
        // Only subtypes 19 to 23 get an explicit square size: 19 gets 11 dp, 20 and 23 get 15 dp,
        // 21 gets 20 dp and 22 gets 10 dp. All others keep the size from the layout.
        int lpWidth = 0;
        if (substyle == 19) {
            lpWidth = DensityUtil.dpToPx(getContext(), 11);
            Logger.debugTrace(StringLookup.decode(new byte[]{}, 122), StringLookup.decode(new byte[]{}, 31));
        } else if (substyle == 20 || substyle == 23) {
            lpWidth = DensityUtil.dpToPx(getContext(), 15);
            Logger.debugTrace(StringDecoder.decode(new byte[]{}, 183), StringLookup.decode(new byte[]{}, 94));
        } else if (substyle == 21) {
            lpWidth = DensityUtil.dpToPx(getContext(), 20);
            Logger.debugTrace(StringDecoder.decode(new byte[]{}, 102), StringLookup.decode(new byte[]{}, 109));
        } else if (substyle == 22) {
            lpWidth = DensityUtil.dpToPx(getContext(), 10);
            Logger.debugTrace(StringDecoder.decode(new byte[]{}, 60), StringDecoder.decode(new byte[]{}, 158));
        } else {
            Logger.debugTrace(StringDecoder.decode(new byte[]{}, 172), StringDecoder.decode(new byte[]{}, 146));
        }
        if (lpWidth > 0) {
            // Resizing runs inside a try, so null layout params, a null style name or a wrong
            // params class only print a stack trace.
            try {
                ViewGroup.LayoutParams lp = closeView.getLayoutParams();
                lp.width = lpWidth;
                lp.height = lpWidth;
                closeView.setLayoutParams(lp);

                String styleName = adParam.getStyleName().toLowerCase();
                if (!TextUtils.isEmpty(styleName) && StringLookup.decode(new byte[]{}, 226).equals(styleName)) {
                    if (closeLayout != null) {
                        // The params are changed in place without setLayoutParams. This still
                        // takes effect because the view has not been laid out yet when createView
                        // calls this method.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) closeLayout.getLayoutParams();
                        params.gravity = Gravity.RIGHT;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (closeLayout != null) {
            // INVISIBLE keeps the close area's space in the layout, so revealing it in addAdView
            // does not shift other views.
            closeLayout.setVisibility(INVISIBLE);
        }
    }


    /**
     * 15 号样式，修改布局 布局尺寸
     */
    private void setDialog15TopLayoutParams(RatioFrameLayout mediaLayout) {
        // Called only for substyle 15. The casts assume that layout puts the media in a
        // RelativeLayout and n9u and umd in a LinearLayout. The media is pushed down by 44 dp more
        // than its XML margin.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mediaLayout.getLayoutParams();
        layoutParams.topMargin = layoutParams.topMargin + DensityUtil.dpToPx(getContext(), 44);
        mediaLayout.setLayoutParams(layoutParams);

        RelativeLayout layout1 = dialogView.findViewById(R.id.n9u);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) layout1.getLayoutParams();
        layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams1.weight = 0;
        layout1.setLayoutParams(layoutParams1);

        RelativeLayout layout2 = dialogView.findViewById(R.id.umd);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) layout2.getLayoutParams();
        layoutParams2.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layout2.setLayoutParams(layoutParams2);
    }


    /**
     * The order of addView calls sets the z-order: the background goes first, then the full-size
     * overlay drawable, and the caller adds the media content on top afterwards.
     */
    private void setMediaBG(RatioFrameLayout mediaLayout, Bitmap mediaBit) {
        final RatioFrameLayout mediaView = mediaLayout;
        if (mediaBit != null) {
            float w = mediaBit.getWidth();
            float h = mediaBit.getHeight();

            if (screenOrientation == 1) {//竖屏
                // Portrait styles 9 to 17 always get a background built by createBGImageView from
                // the bitmap, plus the overlay.
                if (substyle >= 9 && substyle <= 17) {
                    mediaView.addView(createBGImageView(getContext(), mediaBit), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    ImageView imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageResource(R.drawable.crm);
                    mediaView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    // Other portrait styles add a background only for a small or narrow image. For
                    // example, 600x400 gives 1.5, which is below 1.667, so the frame is forced to
                    // 5:3 and the image is cropped to fill it. A 1000x500 image gives 2.0 and adds
                    // nothing, so the earlier ratio stays.
                    if ((w / h) < 5.0f / 3.0f || w < 150 || h < 150) {//宽高比小于5/3或尺寸过小
                        Logger.debugTrace(StringLookup.decode(new byte[]{}, 252), StringLookup.decode(new byte[]{}, 210) + (5.0f / 3.0f));
                        // The ratio is set before any child is added, so the frame measures at
                        // 5:3.
                        mediaView.setRatio(5.0f / 3.0f);

                        ImageView imageView = createBGImageView(getContext(), mediaBit);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        mediaView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        //蒙层
                        ImageView maskView = new ImageView(getContext());
                        maskView.setScaleType(ImageView.ScaleType.FIT_XY);
                        maskView.setImageResource(R.drawable.crm);
                        mediaView.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                }
            } else { //横屏
                // In landscape the background and overlay are always added, whatever the image
                // size.
                mediaView.addView(createBGImageView(getContext(), mediaBit), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(R.drawable.crm);
                mediaView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } else {
            //加载背景图片
            String icon = getImageUrl();
            if (!TextUtils.isEmpty(icon)) {
                final ImageView bgView = createBGImageView(getContext(), null);
                mediaView.addView(bgView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(R.drawable.crm);
                mediaView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                loadImage(icon, new ImageCache.ImageCallback() {
                    @Override
                    public void onBitmap(String imagePath, Bitmap bitmap) {
                        // If adParam has been cleared by the time loading finishes, the callback
                        // returns without touching any view.
                        if (adParam == null) {
                            Logger.debugMessage(StringLookup.decode(new byte[]{}, 77), StringLookup.decode(new byte[]{}, 116));
                            return;
                        }
                        if (bitmap == null) {
                            Logger.debugTrace(StringLookup.decode(new byte[]{}, 42), StringLookup.decode(new byte[]{}, 67));
                            //设置默认颜色
                            mediaView.setBackgroundColor(Color.parseColor(StringLookup.decode(new byte[]{}, 176)));
                        } else {
                            Logger.debugTrace(StringDecoder.decode(new byte[]{}, 212), StringDecoder.decode(new byte[]{}, 139));
                            // The loaded bitmap is stored back on the ad data as its icon, so
                            // later readers of getIcon see it.
                            nativeAdData.setIcon(bitmap);
                            bgView.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onError(String imagePath, String error) {
                        if (adParam == null) {
                            Logger.debugMessage(StringDecoder.decode(new byte[]{}, 72), StringLookup.decode(new byte[]{}, 224));
                            return;
                        }
                        Logger.debugTrace(StringLookup.decode(new byte[]{}, 210), StringLookup.decode(new byte[]{}, 89) + error);
                        //设置默认颜色
                        mediaView.setBackgroundColor(Color.parseColor(StringLookup.decode(new byte[]{}, 97)));
                    }
                });
            } else {
                //设置背景颜色
                mediaView.setBackgroundColor(Color.parseColor(StringLookup.decode(new byte[]{}, 79)));
            }
        }

        Logger.debugTrace(StringLookup.decode(new byte[]{}, 189), StringDecoder.decode(new byte[]{}, 157));
    }

    private void setScreenOrientation(final RatioFrameLayout mediaLayout, FrameLayout.LayoutParams layoutParams) {

        // Reads the full display size in pixels. Landscape means width strictly greater than
        // height, so a square display counts as portrait.
        WindowManager windowManager = (WindowManager) getContext().getSystemService(StringDecoder.decode(new byte[]{}, 100));
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenW = dm.widthPixels;
        screenH = dm.heightPixels;

        if (screenW > screenH) {
            Logger.debugTrace(StringDecoder.decode(new byte[]{}, 134), StringLookup.decode(new byte[]{}, 8));
            screenOrientation = 0;//横屏
            // In landscape the media frame takes the full height, and the listener later derives
            // its width from that height.
            ViewGroup.LayoutParams ps = mediaLayout.getLayoutParams();
            ps.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mediaLayout.setLayoutParams(ps);
        } else {
            Logger.debugTrace(StringDecoder.decode(new byte[]{}, 92), StringLookup.decode(new byte[]{}, 134));
            screenOrientation = 1;//竖屏
        }
        // The media frame is told the orientation, since it may size itself differently in each.
        mediaLayout.setScreenOrientation(screenOrientation);

        if (screenOrientation == 0) {//横屏
            Logger.debugTrace(StringLookup.decode(new byte[]{}, 16), StringLookup.decode(new byte[]{}, 240));
            // These are the params createView later uses to add dialogView. In landscape the
            // dialog wraps its width and fills the height.
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            globalListenerTimes = 0;

            // Styles 2 and 5 also let the x8 section wrap its width, so it does not stretch the
            // dialog.
            if (substyle == 2 || substyle == 5) {
                View dailLayout = dialogView.findViewById(R.id.x8);
                if (dailLayout != null) {
                    ViewGroup.LayoutParams layout = dailLayout.getLayoutParams();
                    layout.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    dailLayout.setLayoutParams(layout);
                }
            }

            // Widths and heights are only known after measuring, so the resizing runs before
            // drawing instead of here.
            mediaLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The removal only takes effect for later passes; the body below still runs on
                    // this pass.
                    if (globalListenerTimes > 1) {
                        mediaLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    }
                    ViewGroup.LayoutParams layoutParams = dialogLayout.getLayoutParams();
                    if (layoutParams != null) {
                        int dailLeftPading = dialogLayout.getPaddingLeft();
                        int dailRightPading = dialogLayout.getPaddingRight();

                        int mediaW;
                        // Styles 9 to 17 reserve an extra 10 dp on each side of the media, in
                        // addition to the dialog padding.
                        if (substyle >= 9 && substyle <= 17) {
                            mediaW = mediaLayout.getWidth() + dailLeftPading + dailRightPading + DensityUtil.dpToPx(getContext(), 10) * 2;
                        } else {
                            mediaW = mediaLayout.getWidth() + dailLeftPading + dailRightPading;
                        }
                        // The dialog's target width is 90% of the measured root height. For
                        // example, a height of 1000 gives 900.
                        int screanH = dialogView.getHeight();

                        int dailW = screanH * 9 / 10; //dialog 要占据的宽度
                        ViewGroup.LayoutParams ps = mediaLayout.getLayoutParams();

                        Logger.debugTrace(StringDecoder.decode(new byte[]{}, 41),
                                StringDecoder.decode(new byte[]{}, 240) + mediaW +
                                        StringDecoder.decode(new byte[]{}, 78) + mediaLayout.getHeight() +
                                        StringDecoder.decode(new byte[]{}, 36) + mediaLayout.getRatio()
                        );

                        Logger.debugTrace(StringLookup.decode(new byte[]{}, 54), StringLookup.decode(new byte[]{}, 82) + mediaW + StringLookup.decode(new byte[]{}, 126) + dailW);
                        // If the media plus padding is narrower than the target, the media is
                        // widened. With a target of 900, paddings of 20 and 20 and no extra
                        // margin, the media width becomes 860 and the ratio becomes 860 divided by
                        // the current height.
                        if (mediaW < dailW) {//填充 宽度
                            if (substyle >= 9 && substyle <= 17) {
                                ps.width = dailW - dailLeftPading - dailRightPading - DensityUtil.dpToPx(getContext(), 10) * 2;
                            } else {
                                ps.width = dailW - dailLeftPading - dailRightPading;
                            }
                            Logger.debugTrace(StringLookup.decode(new byte[]{}, 238), StringDecoder.decode(new byte[]{}, 71) + ps.width);
                            mediaLayout.setRatio(ps.width * 1.0f / mediaLayout.getHeight());
                            mediaLayout.setLayoutParams(ps);
                            mediaW = dailW;//宽度填充 dailog 要占据的宽度
                        } else {
                            // If the media is already wide enough, its actual ratio is checked
                            // against the stored ratio. A gap of more than 1.0 resets the width.
                            // For example, a stored 1.6 with a 800x300 view (2.67) gives width
                            // 480, and the stored ratio is then cleared to 0.
                            float ratioView = mediaLayout.getWidth() * 1.0f / mediaLayout.getHeight();
                            if (mediaLayout.getRatio() != 0 && (ratioView > mediaLayout.getRatio() + 1.0f || ratioView < mediaLayout.getRatio() - 1.0f)) {//根据实际宽高比重置宽度
                                Log.d(StringDecoder.decode(new byte[]{}, 234), StringDecoder.decode(new byte[]{}, 45
                                ) + mediaLayout.getRatio());
                                ps.width = (int) (mediaLayout.getHeight() * mediaLayout.getRatio());
                                mediaLayout.setRatio(0);
                                mediaLayout.setLayoutParams(ps);
                                if (substyle >= 9 && substyle <= 17) {
                                    mediaW = ps.width + dailLeftPading + dailRightPading + DensityUtil.dpToPx(getContext(), 10) * 2;
                                } else {
                                    mediaW = ps.width + dailLeftPading + dailRightPading;
                                }
                            } else if (mediaLayout.getRatio() == 0) {//默认比例1.6
                                Log.d(StringDecoder.decode(new byte[]{}, 14), StringDecoder.decode(new byte[]{}, 57
                                ) + mediaLayout.getRatio());
                                ps.width = (int) (mediaLayout.getHeight() * 1.6);
                                mediaLayout.setRatio(1.6f);
                                mediaLayout.setLayoutParams(ps);
                                Log.d(StringDecoder.decode(new byte[]{}, 72), StringLookup.decode(new byte[]{}, 249
                                ) + ps.width + StringLookup.decode(new byte[]{}, 146) + ps.height);
                                if (substyle >= 9 && substyle <= 17) {
                                    mediaW = ps.width + dailLeftPading + dailRightPading + DensityUtil.dpToPx(getContext(), 10) * 2;
                                } else {
                                    mediaW = ps.width + dailLeftPading + dailRightPading;
                                }
                            } else if (mediaLayout.getRatio() == 0) {
                                Logger.info(StringLookup.decode(new byte[]{}, 56), StringLookup.decode(new byte[]{}, 54
                                ) + mediaLayout.getRatio());
                                ps.width = (int) (mediaLayout.getHeight() * 1.6);
                                mediaLayout.setRatio(1.6f);
                                mediaLayout.setLayoutParams(ps);
                                Logger.info(StringDecoder.decode(new byte[]{}, 235), StringLookup.decode(new byte[]{}, 206
                                ) + ps.width + StringDecoder.decode(new byte[]{}, 216) + ps.height);
                                if (substyle >= 9 && substyle <= 17) {
                                    mediaW = ps.width + dailLeftPading + dailRightPading + DensityUtil.dpToPx(getContext(), 10) * 2;
                                } else {
                                    mediaW = ps.width + dailLeftPading + dailRightPading;
                                }
                            } else if (mediaLayout.getRatio() == 0) {
                                Logger.info(StringDecoder.decode(new byte[]{}, 152), StringLookup.decode(new byte[]{}, 226
                                ) + mediaLayout.getRatio());
                                ps.width = (int) (mediaLayout.getHeight() * 1.6);
                                mediaLayout.setRatio(1.6f);
                                mediaLayout.setLayoutParams(ps);
                                Logger.info(StringLookup.decode(new byte[]{}, 234), StringLookup.decode(new byte[]{}, 20
                                ) + ps.width + StringLookup.decode(new byte[]{}, 126) + ps.height);
                                if (substyle >= 9 && substyle <= 17) {
                                    mediaW = ps.width + dailLeftPading + dailRightPading + DensityUtil.dpToPx(getContext(), 10) * 2;
                                } else {
                                    mediaW = ps.width + dailLeftPading + dailRightPading;
                                }
                            }

                        }

                        // The dialog box is sized to the media width plus padding, so the two stay
                        // aligned.
                        layoutParams.width = mediaW;
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        dialogLayout.setLayoutParams(layoutParams);

                    }
                    globalListenerTimes++;
                    // Returning false cancels the current draw, so a frame with the old sizes is
                    // not shown before the new params apply.
                    return false;
                }
            });
        }
    }

    @Override
    public void createView() {
        // Must come first, because every lookup below reads dialogView and substyle.
        initViewBySubtype();
        // These ids tell ViewBinder which views hold each part of the ad. Several are set again
        // below once it is known that the views exist.
        builder = new ViewBinder.Builder(dialogView)
                .setIconId(R.id.ix_)
                .setPrivacyId(R.id.bwo)
                .setMediaId(R.id.g0o)
                .setTitleId(R.id.sh1)
                .setTextId(R.id.rf6);

        titleView = dialogView.findViewById(R.id.sh1);

        closeView = dialogView.findViewById(R.id.svc);
        closeLayout = dialogView.findViewById(R.id.lbv);
        mediaLayout = dialogView.findViewById(R.id.ix_);
        descView = dialogView.findViewById(R.id.rf6);

        buttonView = dialogView.findViewById(R.id.g0o);
        // Layouts without a plain button have a RippleLoadingView. Its inner button gets the g0o
        // id so the binder and later code find it the same way. The tjd view must then exist.
        if (buttonView == null) {
            RippleLoadingView loadingView = dialogView.findViewById(R.id.tjd);
            buttonView = loadingView.getButtonView();
            buttonView.setId(R.id.g0o);
            loadingView.setButtonColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 94)));
            loadingView.setRipplesColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 133)));
        }

        // The logo container has no parent yet. setImageViewParams or setMediaViewParams add it to
        // the media frame.
        logoView = new LinearLayout(getContext());
        logoView.setOrientation(LinearLayout.HORIZONTAL);
        logoView.setId(R.id.bwo);
        View tawView = dialogView.findViewById(R.id.taw);
        dialogLayout = dialogView.findViewById(R.id.sid);

        // Views in mClickViewList are handed on as clickable ad areas. The dialog box and media
        // are always included.
        mClickViewList.add(dialogLayout);
        mClickViewList.add(mediaLayout);

        if (tawView != null) {
            // Styles 10, 12 and 14 hide the taw view and remove the dialog's top margin. The cast
            // assumes the dialog box sits in a RelativeLayout.
            if (substyle == 10 || substyle == 12 || substyle == 14) {
                tawView.setVisibility(GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dialogLayout.getLayoutParams();
                layoutParams.topMargin = 0;
                dialogLayout.setLayoutParams(layoutParams);
            } else {
                mClickViewList.add(tawView);
            }
        }

        //15号样式
        if (substyle == 15) {
            // For style 15, the title string is used as the image address fetched from the network
            // into l3g, which is registered as the call-to-action view. If the fetch fails, l3g
            // stays visible but empty.
            String title = nativeAdData.getTitle();
            if (!TextUtils.isEmpty(title)) {
                final ImageView iconView = dialogView.findViewById(R.id.l3g);
                iconView.setVisibility(VISIBLE);

                builder.setCallToActionId(R.id.l3g);
                ImageCache.sharedInstance().fetchFromNetwork(getContext(), title, new ImageCache.ImageCallback() {
                    @Override
                    public void onBitmap(String imagePath, Bitmap bitmap) {
                        if (iconView != null) {
                            iconBitmap = bitmap;
                            iconView.setImageBitmap(iconBitmap);
                        }
                    }

                    @Override
                    public void onError(String imagePath, String error) {

                    }
                });
            }
        }

        // Text sources as used here: the description comes from getDescription, the title shows
        // getCallToAction or a decoded default, and the button shows getIconUrl or a decoded
        // default.
        String desc = "";
        if (!TextUtils.isEmpty(nativeAdData.getDescription())) {
            desc = nativeAdData.getDescription();
        }
        String category = "";
        if (!TextUtils.isEmpty(nativeAdData.getCallToAction())) {
            category = nativeAdData.getCallToAction();
        } else {
            category = StringDecoder.decode(new byte[]{}, 226);
        }

        String btnText = StringDecoder.decode(new byte[]{}, 125);
        if (!TextUtils.isEmpty(nativeAdData.getIconUrl())) {
            btnText = nativeAdData.getIconUrl();
        }

        if (titleView != null) {
            if (!TextUtils.isEmpty(category)) {
                titleView.setText(category);
            }
            builder.setTitleId(R.id.sh1);
        }

        if (!TextUtils.isEmpty(desc) || !TextUtils.isEmpty(category)) {
            // Styles 3 and 6 join the title text, a decoded separator and the description into one
            // line. Other styles show the title text only when the description is empty.
            if (substyle == 3 || substyle == 6) {
                desc = category + StringLookup.decode(new byte[]{}, 20) + desc;
            } else {
                if (TextUtils.isEmpty(desc)) {
                    desc = category;//在 text 进行展示
                }
            }

            // The description view is shown and bound only when it exists in the chosen layout.
            if (descView != null) {
                descView.setVisibility(VISIBLE);
                descView.setText(desc);
                builder.setTextId(R.id.rf6);
            }
        }

        if (buttonView != null) {
            mClickViewList.add(buttonView);
            buttonView.setText(btnText);
            // The button's id is g0o in both the plain and the ripple case, so this binds the same
            // id either way.
            builder.setMediaId(buttonView.getId());
        }

        setViewListener();
        // Hides the close area before the view is added, so it cannot be tapped until addAdView
        // reveals it.
        setCloseViewLayout();
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Fills frameLayoutParams for the orientation before dialogView is added with them.
        setScreenOrientation(mediaLayout, frameLayoutParams);
        if (substyle == 15) {
            // Style 15 fills the height and starts below the status bar, so its top is not
            // covered.
            frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            frameLayoutParams.topMargin = NotchUtils.getStatusBarHeight(getContext());
        } else {
            frameLayoutParams.gravity = Gravity.CENTER;

            if (screenOrientation == 1) {//竖屏
                try {
                    String styleName = adParam.getStyleName();
                    styleName = styleName.toLowerCase();
                    // In portrait, four style names get 10 dp side margins. A null style name
                    // throws inside the try and leaves no margins.
                    if (TextUtils.equals(styleName, StringDecoder.decode(new byte[]{}, 73)) ||
                            TextUtils.equals(styleName, StringDecoder.decode(new byte[]{}, 134)) ||
                            TextUtils.equals(styleName, StringLookup.decode(new byte[]{}, 160)) ||
                            TextUtils.equals(styleName, StringLookup.decode(new byte[]{}, 108))) {
                        frameLayoutParams.leftMargin = frameLayoutParams.rightMargin = DensityUtil.dpToPx(getContext(), 10f);
                    }
                } catch (Exception e) {
                }
            }
        }

        addView(dialogView, frameLayoutParams);
    }

    private void setViewListener() {
        // closeAd is the only way this view closes itself. Taps on other areas do not close it.
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
        //注册原生广告监听
        setDownloadListener(buttonView);
        //包裹所有 View 的点击事件
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }


    @Override
    public void addAdView(ViewTracker viewTracker, String sessionId) {
        super.addAdView(viewTracker, sessionId);
        // The close area appears after getXDelay milliseconds, or at once when the delay is 0 or
        // negative.
        int closeDelay = getXDelay(adParam);
        if (closeDelay > 0) {
            // new Handler() binds to the calling thread's Looper, so this method must run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (closeLayout != null) {
                        closeLayout.setVisibility(VISIBLE);
                    }
                }
            }, closeDelay);
        } else {
            if (closeLayout != null) {
                closeLayout.setVisibility(VISIBLE);
            }
        }


        // Style 15 animates a float property of the dialog box, named by a decoded string, from
        // screenH down to 0 over 500 ms.
        if (substyle == 15) {//15号样式 对象动画
            // 进入动画
            animator = ObjectAnimator.ofFloat(dialogView.findViewById(R.id.sid), StringLookup.decode(new byte[]{}, 158), screenH, 0);
            animator.setDuration(500);
            animator.start();
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            // Other styles animate the button's two properties, held in scaleX and scaleY, from 1
            // to 0.8 and back. setDuration on the set gives each cycle 1000 ms, and the repeat
            // count makes it run without end.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(buttonView, StringDecoder.decode(new byte[]{}, 172), 1f, 0.8f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(buttonView, StringDecoder.decode(new byte[]{}, 168), 1f, 0.8f, 1f);
            scaleX.setRepeatCount(ObjectAnimator.INFINITE);
            scaleY.setRepeatCount(ObjectAnimator.INFINITE);
            animatorSet.setDuration(1000);
            animatorSet.play(scaleX).with(scaleY);

            // Kept in the inherited animator field, so the running animation is reachable after
            // this method returns.
            animator = animatorSet;
            animator.start();
        }

    }

    @Override
    public void onClick() {
        super.onClick();
        try {
            // After a click, styles 19 to 21 enlarge the close button to 25 dp. Errors here are
            // ignored, so the click handling in super still counts.
            if (substyle == 19 || substyle == 20 || substyle == 21) {
                int lpWidth = DensityUtil.dpToPx(getContext(), 25);
                ViewGroup.LayoutParams lp = closeView.getLayoutParams();
                lp.width = lpWidth;
                lp.height = lpWidth;
                closeView.setLayoutParams(lp);

                Logger.debugTrace(StringDecoder.decode(new byte[]{}, 247), StringDecoder.decode(new byte[]{}, 171));
            }
        } catch (Exception e) {
        }
    }


    //在当前布局里面显示广告
    @Override
    public void setImageViewParams(Bitmap icon) {

        // The id lets other code find this image inside the media frame.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(icon);
        imageView.setId(R.id.ej5);

        int w = icon.getWidth();
        int h = icon.getHeight();
        FrameLayout.LayoutParams vlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        vlp.gravity = Gravity.CENTER;
        // Only small square images keep their own pixel size. For example, a 100x100 image is
        // centered at 100x100, while 120x90 is fitted inside the full frame.
        if (w == h && (w < 150 || h < 150)) {//设置原始宽高
            vlp.width = w;
            vlp.height = h;
        }

        // Styles 9 to 17 keep the frame ratio from the layout. Only style 15 gets 2 dp horizontal
        // and 4 dp vertical padding with a framed background.
        if (substyle >= 9 && substyle <= 17) {
            //15号样式
            if (substyle == 15) {
                int padding = DensityUtil.dpToPx(getContext(), 4);
                int padding_h = DensityUtil.dpToPx(getContext(), 2);
                imageView.setPadding(padding_h, padding, padding_h, padding);
                imageView.setBackgroundResource(R.drawable.d8c);
            }
        } else {
            // Other styles follow the image ratio, so 800x500 gives 1.6. A width of 0 gives 0,
            // which falls back to 1.6.
            float ratio = w * 1.0f / h;
            if (ratio == 0) {
                mediaLayout.setRatio(1.6f);
            } else {
                mediaLayout.setRatio(ratio);
            }
        }

        Logger.debugTrace(StringLookup.decode(new byte[]{}, 179), StringLookup.decode(new byte[]{}, 215) + substyle + StringLookup.decode(new byte[]{}, 31) + mediaLayout.getRatio());

        if (substyle != 15) {
            // Non-15 styles copy the icon to a mutable RGB_565 bitmap, which has no alpha, and
            // store that copy on the ad data. The background is added before the image so it sits
            // underneath.
            icon = icon.copy(Bitmap.Config.RGB_565, true);
            nativeAdData.setIcon(icon);
            setMediaBG(mediaLayout, icon);
        }

        mediaLayout.addView(imageView, vlp);

        // The logo is added last, so it sits above the media in the bottom-right corner. setGGLogo
        // then fills it.
        FrameLayout.LayoutParams ggLogoLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ggLogoLayout.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaLayout.addView(logoView, ggLogoLayout);
        setGGLogo(logoView);
    }

    //添加原生广告媒体 View
    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams vlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        vlp.gravity = Gravity.CENTER;

        // Media views always use a 1.6 ratio. The background comes from the stored icon; if that
        // is null, setMediaBG loads it from the image URL.
        mediaLayout.setRatio(1.6f);
        Logger.debugTrace(StringDecoder.decode(new byte[]{}, 210), StringDecoder.decode(new byte[]{}, 41) + 1.6f);
        setMediaBG(mediaLayout, nativeAdData.getIcon());

        mediaLayout.addView(mediaView, vlp);

        FrameLayout.LayoutParams ggLogoLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ggLogoLayout.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaLayout.addView(logoView, ggLogoLayout);
        setGGLogo(logoView);

        // Style 15 rearranges its sections only after the media is in place.
        if (substyle == 15) {
            setDialog15TopLayoutParams(mediaLayout);
        }
    }

    @Override
    public boolean setShowLayoutParams() {
        // When the first param is non-empty, layoutY is parsed from the value of a second decoded
        // key. A value that is not a number gives 0.
        String param = adParam.getParam(StringLookup.decode(new byte[]{}, 171));
        if (!TextUtils.isEmpty(param)) {
            try {
                layoutY = Integer.parseInt(adParam.getParam(StringDecoder.decode(new byte[]{}, 147)));
            } catch (NumberFormatException e) {
                layoutY = 0;
            }
        }
        FrameLayout.LayoutParams lvp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lvp.gravity = Gravity.CENTER;
        // Only when the dialog is the single child and layoutY is positive: the dialog is centered
        // horizontally and pushed down by layoutY pixels. For example, 200 gives a 200 px top
        // margin. The child's params are changed in place.
        if (this.getChildCount() == 1 && layoutY > 0) {
            View child = this.getChildAt(0);
            FrameLayout.LayoutParams childLvp = (FrameLayout.LayoutParams) child.getLayoutParams();
            childLvp.gravity = Gravity.CENTER_HORIZONTAL; //横向居中
            childLvp.topMargin = layoutY;
        }
        // This view itself fills its parent centered. The method returns true in every path.
        this.setLayoutParams(lvp);
        return true;
    }


}
