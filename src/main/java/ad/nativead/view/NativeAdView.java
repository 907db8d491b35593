/*
 * Renders a native ad inside this view and reports that it was displayed. setAdResources picks the
 * content in this order: an ad view supplied by the ad data, then an icon bitmap already held,
 * then an image fetched from getImageUrl. Once the content is ready, it binds click views through
 * registerView and then calls addAdView. addAdView records the impression and places the view
 * through a tracker or AdManager2 under the adType() container name. The state it uses (adParam,
 * builder, adResourcesReady, mClickViewList) is inherited from BaseNativeAdView.
 */
package ad.nativead.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yh.gwhcq.mig.R;

import app.strings.StringDecoder;
import app.strings.StringDecryptor;
import ad.view.NativeAdData2;
import ad.view.NativeAdHolder;
import ad.view.ViewBinder;
import ad.slot.AdManager2;
import ad.slot.AdParam;
import ad.slot.ViewTracker;
import app.image.cache.ImageCache;
import app.config.Logger;
import app.core.base.util.DensityHelper.DensityUtil;

import java.util.List;

public abstract class NativeAdView extends BaseNativeAdView {

    /**
     * Passes no attributes to the three-argument constructor; every constructor ends at the
     * superclass constructor with the ad data.
     */
    public NativeAdView(Context context, NativeAdData2 nativeAdData) {
        this(context, null, nativeAdData);
    }

    public NativeAdView(Context context, AttributeSet attrs, NativeAdData2 nativeAdData) {
        this(context, attrs, 0, nativeAdData);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr, NativeAdData2 nativeAdData) {
        super(context, attrs, defStyleAttr, nativeAdData);
    }

    /**
     * 容器形式
     *
     * @param tracker      展示view
     * @param containerTag 容器名称
     */
    @Override
    public void addAdView(ViewTracker tracker, String containerTag) {
        // With no adParam, the impression bookkeeping is skipped but the view is still placed
        // below.
        if (adParam != null) {
            adParam.markShown();
            adParam.markShown();
            adParam.recordImpression();

            // A listener id of -1 means no listener is registered, so the display is only logged
            // at INFO level.
            if (adParam.getListenerId() != -1) {
                adParam.notifyShown();
            } else {
                AdParam.log(adParam.buildLogMessage(StringDecoder.decode(new byte[]{}, 14)),
                        AdParam.AdLogLevel.INFO, adParam.getLogTag());
            }
        }

        // Placement failures are caught and logged, so a failing tracker or container never
        // propagates out of addAdView; the impression above is already recorded by then.
        try {
            // A supplied tracker takes the view; otherwise the global AdManager2 adds it to the
            // container named by containerTag.
            if (tracker != null) {
                tracker.trackView(this, containerTag);
            } else {
                AdManager2.getManager().addViewToContainer(this, containerTag);
            }
        } catch (Exception e) {
            Logger.debugDetailed(
                    StringDecoder.decode(new byte[]{}, 176),
                    StringDecoder.decode(new byte[]{}, 214), e);
        }
    }

    /**
     * 获取背景
     *
     * @param context 上下文
     * @param bitmap  位图
     * @return 位图背景，位图为空时为纯色背景
     */
    public ImageView createBGImageView(Context context, Bitmap bitmap) {
        // CENTER_CROP fills the image view and crops any overflow while keeping the bitmap's
        // aspect ratio.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setTag(StringDecoder.decode(new byte[]{}, 35));
        // A null bitmap gives a solid-color background instead of an image.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setBackgroundColor(Color.parseColor(StringDecryptor.decode(new byte[]{}, 47)));
        }
        return imageView;
    }

    /**
     * 抽取图片链接规则
     */
    public String getImageUrl() {
        if (nativeAdData == null) {
            return null;
        }
        // Returns the first non-empty entry of getTrackingUrls. When that list is null, empty or
        // holds only empty strings, it falls back to getTitle, which may itself be null or empty.
        List<String> imageUrls = nativeAdData.getTrackingUrls();
        if (imageUrls != null && (imageUrls.size() > 0)) {
            for (String imgUrl : imageUrls) {
                if (!TextUtils.isEmpty(imgUrl)) {
                    return imgUrl;
                }
            }
        }
        return nativeAdData.getTitle();
    }

    /**
     * 获取X秒出现的延时时间
     */
    public int getXDelay(AdParam param) {
        // Negative values fall back to 1000 ms, while zero and positive values pass through: -1
        // becomes 1000 and 0 stays 0.
        int delay = param.getInt(StringDecryptor.decode(new byte[]{}, 195));
        if (delay < 0) {
            delay = 1000; // 默认1秒
        }
        return delay;
    }

    /**
     * 加载图片
     */
    public void loadImage(String url, ImageCache.ImageCallback callback) {
        // Fetches asynchronously through the shared ImageCache; the result arrives later through
        // callback.onBitmap or callback.onError.
        ImageCache.sharedInstance().fetchFromNetwork(getContext(), url,
                callback);
    }

    /**
     * 广告资源配置：优先使用媒体 View，否则使用图标或加载图片
     */
    @Override
    public void setAdResources(final ViewTracker tracker) {
        // Of the three content paths, only the image fetch returns early; the media-view and
        // held-icon paths fall through to the shared registration and placement at the end.
        View adView = nativeAdData.getAdView();
        if (adView != null) {
            // Android lets a view have only one parent, so the ad view is detached from any
            // earlier parent before it is used here.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adResourcesReady = true;
            setMediaViewParams(adView);
        } else {
            String imgUrl = getImageUrl();
            // With no icon yet, a non-empty URL starts an asynchronous load and an empty one
            // reports failure. Either way the method returns, and the load callback does the
            // registration and placement itself.
            if (nativeAdData.getIcon() == null) {
                if (!TextUtils.isEmpty(imgUrl)) {
                    loadImage(imgUrl, new ImageCache.ImageCallback() {
                        @Override
                        public void onBitmap(String url, Bitmap bitmap) {
                            // The callback may run after adParam has been cleared; in that case it
                            // only logs and drops the bitmap.
                            if (adParam == null) {
                                Logger.debugMessage(StringDecryptor.decode(new byte[]{}, 224),
                                        StringDecoder.decode(new byte[]{}, 158));
                                return;
                            }
                            // A null or recycled bitmap cannot be drawn, so each is reported as a
                            // failure and the ad is not shown.
                            if (null == bitmap) {
                                adParam.notifyFailed(
                                        StringDecryptor.decode(new byte[]{}, 173),
                                        StringDecoder.decode(new byte[]{}, 36), "",
                                        "");
                                return;
                            }
                            if (bitmap.isRecycled()) {
                                NativeAdView.this.adParam.notifyFailed(
                                        StringDecoder.decode(new byte[]{}, 143),
                                        StringDecoder.decode(new byte[]{}, 105), "", "");
                                return;
                            }
                            // Storing the bitmap as the icon lets a later setAdResources call take
                            // the held-icon path without fetching again.
                            nativeAdData.setIcon(bitmap);
                            adResourcesReady = true;
                            setImageViewParams(bitmap);
                            // Mirrors the synchronous tail of setAdResources: it registers click
                            // views when a builder exists, then places the view.
                            if (builder != null) {
                                registerView(builder.build());
                            }

                            addAdView(tracker, adType());
                        }

                        @Override
                        public void onError(String url, String message) {
                            if (adParam == null) {
                                Logger.debugMessage(StringDecoder.decode(new byte[]{}, 79),
                                        StringDecryptor.decode(new byte[]{}, 224));
                                return;
                            }

                            // Without a listener (id -1), the load error is logged at ERROR level
                            // instead of being reported.
                            if (adParam.getListenerId() != -1) {
                                NativeAdView.this.adParam.notifyFailed(StringDecoder.decode(new byte[]{}, 39),
                                        message, "", "");
                            } else {
                                AdParam.log(
                                        adParam.buildLogMessage(StringDecoder.decode(new byte[]{}, 47)),
                                        AdParam.AdLogLevel.ERROR, adParam.getLogTag());
                            }
                        }
                    });
                } else {
                    if (adParam.getListenerId() != -1) {
                        adParam.notifyFailed(
                                StringDecoder.decode(new byte[]{}, 255),
                                StringDecryptor.decode(new byte[]{}, 211),
                                "", "");
                    } else {
                        AdParam.log(
                                adParam.buildLogMessage(StringDecoder.decode(new byte[]{}, 36)),
                                AdParam.AdLogLevel.ERROR,
                                adParam.getLogTag());
                    }
                }
                // Returning here keeps the registration and placement below from running before
                // any image exists.
                return;
            }

            // An icon that is already present is used directly, and the flow continues
            // synchronously.
            adResourcesReady = true;
            setImageViewParams(nativeAdData.getIcon());
        }

        // Click registration runs before addAdView, the same order the image callback uses.
        if (adResourcesReady && builder != null) {
            registerView(builder.build());
        }

        if (adResourcesReady) {
            addAdView(tracker, adType());
        }
    }

    public void setDownloadListener(TextView downloadBtn) {
        // Maps the ad's video events onto the button text; each handler does nothing when the
        // button is null.
        nativeAdData
                .setVideoEventListener(new NativeAdHolder.VideoEventListener() {
                    @Override
                    public void onVideoProgress(int percent) {
                        if (downloadBtn != null) {
                            // The text is the percent value placed between two fixed strings, so
                            // 42 appears as the number 42 between them.
                            downloadBtn.setText(StringDecoder.decode(new byte[]{}, 174) + percent
                                    + StringDecryptor.decode(new byte[]{}, 149));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        if (downloadBtn != null) {
                            downloadBtn.setText(StringDecryptor.decode(new byte[]{}, 12));
                        }
                    }

                    @Override
                    public void onVideoError(int errorCode, String errorMsg) {
                        // On error, the button shows getIconUrl only when that value is non-empty;
                        // otherwise the text is left unchanged.
                        if (downloadBtn != null
                                && !TextUtils.isEmpty(nativeAdData.getIconUrl())) {
                            downloadBtn.setText(nativeAdData.getIconUrl());
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (downloadBtn != null) {
                            downloadBtn.setText(StringDecoder.decode(new byte[]{}, 112));
                        }
                    }
                });
    }

    @Override
    public void registerView(ViewBinder viewBinder) {
        // The two steps sit in separate try blocks. A failing registerView, including a
        // ClassCastException from the FrameLayout.LayoutParams cast, still lets renderInGroup run.
        try {
            nativeAdData.registerView(
                    viewBinder,
                    mClickViewList,
                    (FrameLayout.LayoutParams) viewBinder.getAdView()
                            .getLayoutParams());

        } catch (Exception e) {
            Logger.debugDetailed(StringDecryptor.decode(new byte[]{}, 173),
                    StringDecryptor.decode(new byte[]{}, 174), e);
        }
        try {
            // Renders into the ad view, cast to ViewGroup, with the same click views and layout
            // params; any failure is logged and swallowed.
            nativeAdData.renderInGroup((ViewGroup) viewBinder.getAdView(),
                    mClickViewList, viewBinder.getAdView().getLayoutParams());
        } catch (Exception e) {
            Logger.debugDetailed(StringDecoder.decode(new byte[]{}, 118),
                    StringDecoder.decode(new byte[]{}, 7), e);
        }
    }

    /**
     * 设置 gglogo
     */
    public void setGGLogo(LinearLayout nativeLay) {
        if (nativeAdData == null) {
            return;
        }
        // The source label is added only when getLandingUrl is non-empty. It shows that text in
        // white 10sp on a colored background with 5 dp of horizontal padding.
        if (!TextUtils.isEmpty(nativeAdData.getLandingUrl())) {
            TextView tv_source = new TextView(getContext());
            tv_source.setId(R.id.tv_source);
            tv_source.setBackgroundColor(Color.parseColor(StringDecryptor.decode(new byte[]{}, 54)));
            tv_source.setText(nativeAdData.getLandingUrl());
            tv_source.setPadding(DensityUtil.dpToPx(getContext(), 5), 0,
                    DensityUtil.dpToPx(getContext(), 5), 0);
            tv_source.setGravity(Gravity.CENTER);
            tv_source.setTextColor(Color.WHITE);
            tv_source.setTextSize(10);
            tv_source.setText(nativeAdData.getLandingUrl());
            nativeLay.addView(tv_source, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // The logo is always 15 dp high; its width follows the cover's aspect ratio, or defaults
        // to 30 dp when there is no cover.
        int h = DensityUtil.dpToPx(getContext(), 15);
        int w;
        ImageView ivLogo = new ImageView(getContext());
        // Multiplying before the integer division keeps precision. With h of 30 px and a 300x200
        // cover, w is 30*300/200 = 45, while 30*(300/200) would give 30.
        if (nativeAdData.getCover() != null) {
            // 按封面宽高比计算 logo 宽度
            w = h * nativeAdData.getCover().getWidth() / nativeAdData
                    .getCover().getHeight();
            ivLogo.setImageBitmap(nativeAdData.getCover());
        } else {
            w = DensityUtil.dpToPx(getContext(), 30);
            ivLogo.setImageResource(R.drawable.mxj);
        }
        ivLogo.setId(R.id.oa1);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w,
                DensityUtil.dpToPx(getContext(), 15));
        // The 10 dp left margin separates the logo from whatever precedes it in nativeLay, such as
        // the source label.
        lp.leftMargin = DensityUtil.dpToPx(getContext(), 10);
        nativeLay.addView(ivLogo, lp);
    }
}
