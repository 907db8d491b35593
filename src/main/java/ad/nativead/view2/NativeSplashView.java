/*
 * Builds a full-screen splash ad from native ad data. createView inflates one of two layouts,
 * picked by a remotely configured layout mode, and fills in the title, description, button and
 * host-app details. It registers clickable views, sets up a countdown timer and attaches the
 * layout to this view. One of setImageViewParams or setMediaViewParams then fills the media area,
 * and each places logoView in its bottom-right corner. The countdown starts in addAdView and
 * closes the ad when it runs out; closeAd cancels it. createView must run first, because the other
 * methods use the fields it assigns.
 */
package ad.nativead.view2;

import app.strings.StringDecoder2;
import app.strings.StringDecoder;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ripple.RippleLoadingView;
import com.lorsalia.RatioFrameLayout;
import com.yh.gwhcq.mig.R;

import ad.view.NativeAdData2;
import ad.view.ViewBinder;
import ad.nativead.view.NativeAdView;
import ad.slot.AdParam;
import ad.slot.ViewTracker;

import app.config.remote.AppConfig;
import app.image.cache.ImageCache;
import app.config.Logger;
import app.strings.StringLookup;

public class NativeSplashView extends NativeAdView {
    private static final String TAG = null;

    public NativeSplashView(Context context, NativeAdData2 nativeAdData) {
        super(context, nativeAdData);
    }

    /**
     * Root of the inflated layout; it stays null until createView runs, and every method except
     * the constructor reads views from it.
     */
    private ViewGroup layout;
    private LinearLayout logoView;
    private RatioFrameLayout mediaLayout;
    /**
     * Created in createView, started in addAdView and cancelled in closeAd. The null checks let
     * those calls come before createView without failing.
     */
    private CountDownTimer countDownTimer;
    private TextView skipView;
    private boolean canShow;
    private boolean doShowed;

    /**
     * Reads this app's own package info (flags 0) and shows its label, version name and icon. If
     * the package lookup throws NameNotFoundException, the stack trace is printed and the three
     * views keep whatever the layout gave them.
     */
    private void setIconAppNameVer() {
        TextView appNameView = layout.findViewById(R.id.gv2);
        TextView verView = layout.findViewById(R.id.ul6);
        ImageView iconView = layout.findViewById(R.id.rwq);

        try {

            PackageManager packageManager = getContext().getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(getContext().getPackageName(), 0);

            int labelRes = info.applicationInfo.labelRes;

            appNameView.setText(getContext().getResources().getString(labelRes));
            verView.setText(info.versionName);
            iconView.setImageDrawable(info.applicationInfo.loadIcon(packageManager));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener on this view does nothing, so a tap that lands on the view itself only makes it
     * clickable and starts no action. The skip label closes the ad, and the inner button of the
     * ripple view is handed to setDownloadListener.
     */
    private void setListener(RippleLoadingView buttonView) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        skipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
        setDownloadListener(buttonView.getButtonView());
    }

    /**
     * With a bitmap, the background and mask are built right away. Without one, they are built
     * only if getImageUrl is non-empty, and the background image is filled in later by the async
     * load. In both branches the mask is added after the background, so FrameLayout draws it on
     * top.
     */
    private void setMediaBG(RatioFrameLayout mediaLayout, Bitmap bitmap) {
        if (bitmap != null) {
            ImageView imageViewBG = createBGImageView(getContext(), bitmap);
            mediaLayout.addView(imageViewBG, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            ImageView maskView = new ImageView(getContext());
            maskView.setScaleType(ImageView.ScaleType.FIT_XY);
            maskView.setImageResource(R.drawable.crm);
            mediaLayout.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                final ImageView imageViewBG = createBGImageView(getContext(), null);
                mediaLayout.addView(imageViewBG, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

                ImageView maskView = new ImageView(getContext());
                maskView.setScaleType(ImageView.ScaleType.FIT_XY);
                maskView.setImageResource(R.drawable.crm);
                mediaLayout.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

                loadImage(imageUrl, new ImageCache.ImageCallback() {
                    @Override
                    public void onBitmap(String url, Bitmap bitmap) {
                        // A finished load is dropped when adParam is null, and also when the
                        // bitmap is null; otherwise the bitmap goes into the background view added
                        // above.
                        if (NativeSplashView.this.adParam == null) {
                            Logger.debugMessage(StringDecoder.decode(new byte[]{}, 103),
                                    StringDecoder2.decode(new byte[]{}, 223));
                            return;
                        }
                        if (bitmap == null) {
                            Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 58),
                                    StringDecoder.decode(new byte[]{}, 155));

                            return;
                        }

                        Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 10),
                                StringDecoder.decode(new byte[]{}, 1));

                        imageViewBG.setImageBitmap(bitmap);

                    }

                    @Override
                    public void onError(String url, String message) {
                        Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 232),
                                StringDecoder2.decode(new byte[]{}, 163) +
                                        message);

                    }
                });
            }


        }
        // This trace runs on every path and does not wait for the async image load to finish.
        Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 55),
                StringDecoder2.decode(new byte[]{}, 61));
    }


    @Override
    public String adType() {
        return StringDecoder.decode(new byte[]{}, 81);

    }

    @Override
    public void addAdView(ViewTracker nativeAdView, String channel) {
        // The countdown starts only after the superclass has attached the ad, so the four seconds
        // are counted from that point.
        super.addAdView(nativeAdView, channel);
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    public void closeAd() {
        // Cancelling first stops any further onTick or onFinish after the close. When onFinish
        // itself calls closeAd, the cancel is on a timer that has already finished.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.closeAd();
    }

    @Override
    public void createView() {
        // A layout mode of 0 picks the sru layout and media orientation 0; any other value picks
        // ecn and orientation 1.
        int layoutMode = AppConfig.getInstance().getLayoutMode();
        if (layoutMode == 0) {
            layout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.sru, null);
        } else {
            layout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.ecn, null);
        }
        TextView titleTV = layout.findViewById(R.id.sh1);
        skipView = layout.findViewById(R.id.svc);
        mediaLayout = layout.findViewById(R.id.ix_);
        TextView tvDescribe = layout.findViewById(R.id.rf6);
        RippleLoadingView rippleLoadingView = layout.findViewById(R.id.tjd);
        // The button inside the ripple view gets the id g0o so that the binder's setMediaId below
        // resolves to it. The binder maps the icon to the media layout and privacy to logoView,
        // which is not in the layout until a media setter adds it.
        rippleLoadingView.getButtonView().setId(R.id.g0o);
        logoView = new LinearLayout(getContext());
        logoView.setOrientation(LinearLayout.HORIZONTAL);
        logoView.setId(R.id.bwo);


        builder = new ViewBinder.Builder(layout)
                .setMediaId(R.id.g0o)
                .setTitleId(R.id.sh1)
                .setTextId(R.id.rf6)
                .setIconId(R.id.ix_)
                .setPrivacyId(R.id.bwo);

        if (layoutMode == 0) {
            mediaLayout.setScreenOrientation(0);
        }else {
            mediaLayout.setScreenOrientation(1);
        }


        // Runs for 4000 ms and ticks every 100 ms. i is the whole number of seconds left, and the
        // label shows i + 1. For example, 3950 ms left gives i = 3 and shows 4, while 950 ms gives
        // i = 0 and shows 1. The i < 4 check keeps the label hidden on a tick that reports the
        // full 4000 ms.
        countDownTimer = new CountDownTimer(4000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                long i = millisUntilFinished / 1000;
                if (skipView != null && i < 4) {
                    skipView.setVisibility(View.VISIBLE);
                    skipView.setText(StringDecoder.decode(new byte[]{}, 57) +
                            (i + 1) +
                            StringDecoder2.decode(new byte[]{}, 49));

                }
            }

            @Override
            public void onFinish() {
                NativeSplashView.this.closeAd();
            }
        };


        // The cast needs this view's layout params to be FrameLayout.LayoutParams. Its background
        // turns white and its padding and margins are cleared.
        View adChoicesView = layout.findViewById(R.id.sid);
        adChoicesView.setBackgroundColor(Color.WHITE);
        adChoicesView.setPadding(0, 0, 0, 0);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adChoicesView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        adChoicesView.setLayoutParams(layoutParams);

        // This view is added before the null check, so it is registered even without ad data. With
        // null data the method returns here, and the layout is never added to this view.
        mClickViewList.add(adChoicesView);
        if (nativeAdData == null) {
            return;
        }
        if (rippleLoadingView != null) {
            rippleLoadingView.setButtonColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 60)));
            rippleLoadingView.setRipplesColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 130)));
        }

        // The description falls back to an empty string. The call-to-action and the icon URL each
        // fall back to a fixed default.
        String tv = TextUtils.isEmpty(nativeAdData.getDescription()) == false ?
                nativeAdData.getDescription() :
                "";

        String buttonText = TextUtils.isEmpty(nativeAdData.getCallToAction()) == false ?
                nativeAdData.getCallToAction() :
                StringDecoder.decode(new byte[]{}, 48);

        String declarationUrl = TextUtils.isEmpty(nativeAdData.getIconUrl()) == false ?
                nativeAdData.getIconUrl() :
                StringDecoder2.decode(new byte[]{}, 224);

        // The title shows the call-to-action text, not an ad title.
        if (titleTV != null && !TextUtils.isEmpty(buttonText)) {
            titleTV.setText(buttonText);
        }
        // The description view becomes visible only when there is some text. If the description is
        // empty, the call-to-action text fills that view too.
        if (!TextUtils.isEmpty(tv) || !TextUtils.isEmpty(buttonText)) {
            if (TextUtils.isEmpty(tv)) {
                tv = buttonText;
            }
            tvDescribe.setVisibility(View.VISIBLE);
            tvDescribe.setText(tv);
        }
        mClickViewList.add(this.mediaLayout);
        mClickViewList.add(rippleLoadingView);
        // The button label comes from declarationUrl, which is the icon URL or its default.
        rippleLoadingView.getButtonView().setText(declarationUrl);
        setIconAppNameVer();
        setListener(rippleLoadingView);

        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(layout, layoutParam);
    }

    /**
     * A null bitmap marks the ad as not showable: canShow and adResourcesReady both become false.
     * If adParam's state is not -1, a property is cleared to an empty string; otherwise an error
     * is logged with the slot id. adParam must be non-null here.
     */
    @Override
    public void setImageViewParams(Bitmap bitmap) {
        if (bitmap == null) {
            Logger.debugTrace(StringDecoder.decode(new byte[]{}, 165),
                    StringDecoder2.decode(new byte[]{}, 92));


            // 加载图片为非法
            this.canShow = false;
            if (adParam.getState() != -1) {
                adParam.setProperty(StringDecoder2.decode(new byte[]{}, 10), "");
            } else {
                AdParam.log(adParam.resolve(StringDecoder2.decode(new byte[]{}, 158)),
                        AdParam.AdLogLevel.ERROR, adParam.getSlotId());
            }
            adResourcesReady = false;

            return;
        }

        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.ej5);

        int hw = bitmap.getWidth();
        int hh = bitmap.getHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // A bitmap smaller than 150 px on either side keeps its own pixel size, centered, instead
        // of filling the area. For example, 120x80 gets params of 120x80.
        if (hw < 150 || hh < 150) {
            params.width = hw;
            params.height = hh;
        }
        // Only landscape bitmaps change the ratio. For example, 1200x628 sets it to about 1.911,
        // while portrait and square bitmaps keep the layout's current ratio.
        if (hw > hh) {
            mediaLayout.setRatio(hw * 1.f / hh);
        }


        mediaLayout.addView(imageView, params);

        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        // logoView is added after the image, so it draws above it. A view can have only one
        // parent, so only one of the two media setters can run for this view.
        mediaLayout.addView(logoView, params1);

        setGGLogo(logoView);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        mediaLayout.setRatio(1.6f);
        Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 50),
                StringDecoder2.decode(new byte[]{}, 64) +
                        1.6f);

        setMediaBG(mediaLayout, null);
        mediaLayout.addView(mediaView, params);


        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        mediaLayout.addView(logoView, params1);

        setGGLogo(logoView);
    }

    @Override
    public boolean setShowLayoutParams() {
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParam.gravity = Gravity.CENTER;

        NativeSplashView.this.setLayoutParams(layoutParam);
        return true;
    }
}
