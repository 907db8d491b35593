/*
 * Builds a banner ad from one ad-info object and reports the result to an optional listener. After
 * construction, bindAd picks a template, inflates its layout into this view and looks up and fills
 * the child views. It then reports failure if there is no local image path, or loads the image on
 * the main thread and shows the banner. Every press is recorded in dispatchTouchEvent, and each
 * click on the ad area passes that record to onItemClick. release stops the flipper and the button
 * animation.
 */
package ad.banner;

import app.strings.StringDecoder2;
import app.strings.StringDecoder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import app.animation.BounceInAnimation;
import app.lifecycle.AdCache;
import app.reward.analytics.AdEventParams;
import app.util.ActivityUtils;
import app.config.Logger;
import app.config.MainThreadRunner;
import app.util.ResourceIds;
import app.util.RoundOutlineProvider;
import app.util.ThreadPools;
import app.util.ViewUtils;
import app.device.info.DeviceInfo;

/**
 * 广告展示UI。
 *
 */
public final class BannerView extends FrameLayout {
    /**
     * 横幅广告事件监听接口。
     *
     */
    public interface BannerViewListener {
        /**完成横幅广告内容加载*/
        void onShown(BannerView ad);

        /**横幅广告内容加载失败*/
        void onLoadFailed();

        /**玩家点击关闭按钮*/
        void onClose();

        /**玩家点击横幅广告区域*/
        void onItemClick(View v, AdEventParams touchInfo);
    }

    /**
     * Saved by the three-argument constructor, which the other two constructors reach; bindAd
     * inflates the template layout with it.
     */
    public Context context;

    /**广告数据*/
    public BaseAdInfo adInfo;

    /**
     * Every callback first checks this for null, so events are dropped while no listener is set.
     */
    public BannerViewListener viewListener;

    /**
     * Stays null when the chosen template's layout has no such view; startDownloadAnimation,
     * release and bindViews all check for that.
     */
    public TextView downLoadView;

    public ImageView pictureImage;

    public TextView admarkText;

    public TextView summaryText;

    /**
     * Filled with images only for TEMPLATE_2; other templates put the image into pictureImage
     * instead.
     */
    public ViewFlipper flipper;

    public ViewGroup bannerRoot;

    /**
     * Created lazily by startDownloadAnimation and reused on later calls; release cancels it and
     * sets it back to null.
     */
    public BounceInAnimation countdown;

    /**
     * openWebView launches from this activity and first checks whether it is dead.
     */
    public Activity activity;

    public ImageView forwardImage;

    public ImageView closeImage;

    public MimoTemplateFiveElementsView fiveElementsView;

    public BannerAdTemplateType templateType;

    public ViewGroup contentRoot;

    /**
     * Replaced on every ACTION_DOWN, so each click passes the press that led to it.
     */
    public AdEventParams touchInfo = new AdEventParams();

    /**
     * 创建广告展示的UI。
     */
    public BannerView(Context context) {
        this(context, null);
    }

    /**
     * 创建广告展示的UI。
     */
    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 创建广告展示的UI。
     */
    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Returns a new listener on each call; it reads viewListener and touchInfo when the click
     * happens, so a listener set after binding still gets clicks.
     */
    private View.OnClickListener getBannerViewClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewListener != null) {
                    viewListener.onItemClick(v, touchInfo);
                }
            }
        };
    }

    /**
     * 异步加载图片，加载完成后展示广告
     *
     * @param imgUrl 图片的本地路径
     */
    private void setImage(final String imgUrl) {
        // The pooled task only hands the work on to the main thread, where changes to views have
        // to happen.
        ThreadPools.scheduledExecutor.submit(new Runnable() {
            @Override
            public void run() {
                MainThreadRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (templateType == BannerAdTemplateType.TEMPLATE_2) {
                            flipper.setOnClickListener(getBannerViewClickListener());
                            flipper.removeAllViews();

                            // Adds two views that load the same URL, so the flipper switches
                            // between two copies of one image.
                            for (int i = 0; i < 2; i++) {
                                ImageView imageView = new ImageView(getContext());
                                Glide.with(getContext())
                                        .load(imgUrl)
                                        .centerCrop()
                                        .error(ResourceIds.getStyleId(StringDecoder.decode(new byte[]{}, 172)))
                                        .placeholder(ResourceIds.getStyleId(StringDecoder.decode(new byte[]{}, 208)))
                                        .into(imageView);
                                flipper.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                            }

                            // Rounded outline clipping needs API 21 or higher; on older devices
                            // the image keeps square corners.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                flipper.setOutlineProvider(new RoundOutlineProvider(DeviceInfo.dpToPx(getContext(), 2.18f)));
                                flipper.setClipToOutline(true);
                            }
                            // Each child stays for 3000 ms, so with two children a full cycle
                            // takes 6 seconds.
                            flipper.setFlipInterval(3000);
                            flipper.startFlipping();
                            // The download button animation is started only on this template path.
                            startDownloadAnimation();
                        } else {
                            Glide.with(getContext())
                                    .load(imgUrl)
                                    .into(pictureImage);
                            pictureImage.setOnClickListener(getBannerViewClickListener());
                        }

                        // Runs right after the image requests are made, not when they finish;
                        // Glide loads in the background, so onShown can fire before the picture
                        // appears.
                        show();
                    }
                });
            }
        });
    }

    /**
     * 开始轮动动画。
     * @see BounceInAnimation
     */
    public final void startDownloadAnimation() {
        if (downLoadView == null) {
            return;
        }
        // A running animation is cancelled so that play and start restart it from the beginning.
        if (countdown != null && countdown.isRunning()) {
            countdown.cancel();
        }
        if (countdown == null) {
            countdown = new BounceInAnimation(false);
        }
        countdown.play(downLoadView);
        countdown.start();
    }

    /**
     * 绑定广告数据并加载模版，图片路径为空时回调加载失败。
     */
    public void bindAd(Activity activity, BaseAdInfo adInfo) {
        // These fields have to be set before bindViews, which reads adInfo and templateType.
        this.adInfo = adInfo;
        this.activity = activity;
        this.templateType = BannerAdTemplateType.typeOf(adInfo);
        // The layout depends on the template type and on whether the ad uses app elements.
        int layoutId = templateType.getLayoutId(adInfo.isUseAppElements());
        this.contentRoot = (ViewGroup) ViewUtils.inflateIntoGroup(context, layoutId, this);
        bindViews();

        String url = adInfo.getImgLocalPath();
        // A null or empty path calls showFallback at once, within bindAd, so a listener added
        // after bindAd misses onLoadFailed.
        if (TextUtils.isEmpty(url)) {
            showFallback();
        } else {
            setImage(url);
        }
    }

    /**
     * Guards against views that the current template's layout does not contain.
     */
    public final void bindClick(View view, View.OnClickListener l) {
        if (view != null) {
            view.setOnClickListener(l);
        }
    }

    public final void openWebView(String landingPageUrl) {
        try {
            // An empty URL or a dead activity returns without doing anything.
            if (TextUtils.isEmpty(landingPageUrl) || ActivityUtils.isActivityDead(activity)) {
                return;
            }
            // The ad is cached under the same id that the intent carries as an extra.
            AdCache.put(adInfo.getId(), adInfo);
            Intent intent = new Intent(activity, WebViewActivity.class);
            // Adds the new-task flag to the intent before the activity is started.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder.decode(new byte[]{}, 113), adInfo.getId());
            intent.putExtra(StringDecoder2.decode(new byte[]{}, 14), landingPageUrl);
            intent.putExtra(StringDecoder.decode(new byte[]{}, 232), StringDecoder2.decode(new byte[]{}, 3));
            activity.startActivity(intent);
            Logger.info(StringDecoder.decode(new byte[]{}, 94), StringDecoder.decode(new byte[]{}, 186));
        } catch (Exception e) {
            Logger.errorThrowable(StringDecoder2.decode(new byte[]{}, 103), StringDecoder2.decode(new byte[]{}, 19), e);
        }
    }

    /**
     * 停止{@link BannerView}的轮播和动画并释放动画对象
     */
    public void release() {
        // Each step below is guarded, so calling release before bindAd, or more than once, does
        // nothing extra.
        Logger.debug(StringDecoder.decode(new byte[]{}, 13), StringDecoder2.decode(new byte[]{}, 180));

        if (flipper != null) {
            flipper.stopFlipping();
        }

        if (downLoadView != null) {
            downLoadView.clearAnimation();
        }

        if (countdown != null) {
            countdown.cancel();
            // Setting this to null makes the next startDownloadAnimation build a fresh animation.
            countdown = null;
        }
    }

    public final void bindViews() {
        // Any lookup can return null when the template lacks that view; each use below checks for
        // null.
        summaryText = (TextView) ViewUtils.findTaggedView(contentRoot, ResourceIds.getMipmapId(StringDecoder2.decode(new byte[]{}, 138)), ClickAreaType.TYPE_SUMMARY);
        flipper = (ViewFlipper) ViewUtils.findTaggedView(this.contentRoot, ResourceIds.getMipmapId(StringDecoder.decode(new byte[]{}, 13)), ClickAreaType.TYPE_PICTURE);
        downLoadView = (TextView) ViewUtils.findTaggedView(contentRoot, ResourceIds.getMipmapId(StringDecoder2.decode(new byte[]{}, 184)), ClickAreaType.TYPE_BUTTON);
        pictureImage = (ImageView) ViewUtils.findTaggedView(this.contentRoot, ResourceIds.getMipmapId(StringDecoder2.decode(new byte[]{}, 167)), ClickAreaType.TYPE_PICTURE);
        bannerRoot = (ViewGroup) ViewUtils.findTaggedView(contentRoot, ResourceIds.getMipmapId(StringDecoder.decode(new byte[]{}, 179)), ClickAreaType.TYPE_OTHER);
        admarkText = (TextView) ViewUtils.findTaggedView(contentRoot, ResourceIds.getMipmapId(StringDecoder.decode(new byte[]{}, 45)), ClickAreaType.TYPE_ADMARK);
        // 关闭按钮不标记点击区域类型，用findChildView查找。
        closeImage = (ImageView) ViewUtils.findChildView(contentRoot, ResourceIds.getMipmapId(StringDecoder.decode(new byte[]{}, 194)));
        forwardImage = (ImageView) ViewUtils.findTaggedView(contentRoot, ResourceIds.getMipmapId(StringDecoder2.decode(new byte[]{}, 193)), ClickAreaType.TYPE_FORWARD);
        fiveElementsView = (MimoTemplateFiveElementsView) ViewUtils.findTaggedView(contentRoot, ResourceIds.getMipmapId(StringDecoder.decode(new byte[]{}, 192)), ClickAreaType.TYPE_OTHER);

        // All these areas share the item-click behaviour; only the close button goes to onClose
        // instead.
        bindClick(summaryText, getBannerViewClickListener());
        bindClick(downLoadView, getBannerViewClickListener());
        bindClick(bannerRoot, getBannerViewClickListener());
        bindClick(admarkText, getBannerViewClickListener());
        bindClick(forwardImage, getBannerViewClickListener());
        bindClick(closeImage, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewListener != null) {
                    viewListener.onClose();
                }
            }
        });

        // The texts are set only for views that the template has.
        if (downLoadView != null) {
            downLoadView.setText(adInfo.getBannerText());
        }

        if (admarkText != null) {
            admarkText.setText(adInfo.getAdMarkSpannable());
        }

        if (summaryText != null) {
            summaryText.setText(adInfo.getSummary());
        }

        if (fiveElementsView != null) {
            fiveElementsView.setTextColor(templateType.getFiveElementsTextColor());
            fiveElementsView.a(adInfo.getAppName(), adInfo.getAppDeveloper(), adInfo.getAppVersion(), adInfo.getAppPrivacy(), adInfo.getAppPermission(), true, templateType.isFiveElementsHasShadowLayer());
            // Both callbacks send their URL to openWebView, which ignores an empty URL.
            fiveElementsView.setOnItemClickListener(new MimoTemplateFiveElementsView.g() {
                @Override
                public void a(View v, String url) {
                    openWebView(url);
                }

                @Override
                public void b(View v, String url) {
                    openWebView(url);
                }
            });
        }
    }

    /**
     * 展示失败，如果设置了{@link BannerViewListener},则回调{@link BannerViewListener#onLoadFailed()}
     */
    public void showFallback() {
        // Only logs and notifies; the view's visibility is left as it is.
        Logger.error(StringDecoder.decode(new byte[]{}, 28), StringDecoder.decode(new byte[]{}, 90));
        if (viewListener != null) {
            viewListener.onLoadFailed();
        }
    }

    /**
     * 展示广告，如果设置了{@link BannerViewListener}调用{@link BannerViewListener#onShown(BannerView)}
     */
    public void show() {
        Logger.debug(StringDecoder.decode(new byte[]{}, 210), StringDecoder2.decode(new byte[]{}, 81));
        // Made visible before onShown, so the listener receives a banner that is already visible.
        setVisibility(View.VISIBLE);
        if (viewListener != null) {
            viewListener.onShown(this);
        }
    }

    public ViewGroup getBannerRoot() {
        return bannerRoot;
    }

    public TextView getDownLoadView() {
        return downLoadView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Example: press at (10.7, 20.2) and release at (12, 22) in a 300×100 view gives
        // playPosition 10, viewCount 20, skipTime 12, playDuration 22, totalDuration 300,
        // clickCount 100; the coordinates are relative to this view and cut down to int.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 按下事件，记录按下时的x，y
            touchInfo = new AdEventParams();
            touchInfo.playPosition = (int) event.getX();
            touchInfo.viewCount = (int) event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // 松开事件，记录松开时的x，y以及视图宽高
            touchInfo.skipTime = (int) event.getX();
            touchInfo.playDuration = (int) event.getY();
            touchInfo.totalDuration = getWidth();
            touchInfo.clickCount = getHeight();
        }
        // Always passed on to super after recording, so a child's click from this ACTION_UP
        // already sees the release values.
        return super.dispatchTouchEvent(event);
    }

    public void setViewListener(BannerViewListener viewListener) {
        // Should be set before bindAd, because bindAd can call onLoadFailed or onShown right away.
        this.viewListener = viewListener;
    }
}
