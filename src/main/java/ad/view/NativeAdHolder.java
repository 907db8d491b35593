/*
 * Holds the creative of one native ad, with its text, image, link and tracking fields, plus the
 * listeners that render it, register clicks and follow video playback. renderInGroup and
 * applyLayout pass the layout to the RenderListener, and registerView passes the binder to the
 * ClickRegisterListener. Each of them then checks for an AdParam with an index other than -1; if
 * one is present, it adds one event pair chosen by whether the ad is a video and reports events.
 * release ends the holder's life: it marks the AdParam released, frees the icon, clears fields and
 * asks the AdParam to release its resources.
 */
package ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.slot.AdParam;
import app.config.Logger;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeAdHolder {
    public String title;
    public String callToAction;
    public String landingUrl;
    public String description;
    public String iconUrl;
    public Bitmap icon;
    public Bitmap cover;
    public Object payload;
    public String advertiserName;
    /**
     * Starts as an empty list. release clears it and sets it to null, so getTrackingUrls returns
     * null afterwards.
     */
    public List<String> trackingUrls = new ArrayList();
    public RenderListener renderListener;
    public ClickRegisterListener clickRegisterListener;
    public IconLoadListener baseAdView;
    public VideoAdListener videoListener;
    public VideoEventListener videoEventListener;
    public View adView;
    public String videoUrl;
    public AdParam adParam;
    public HashMap extraData;

    /**
     * Only the AdParam is kept. Without it, applyLayout and registerView still call their
     * listeners but report nothing.
     */
    public NativeAdHolder(Context context, AdParam adParam) {
        this.adParam = adParam;
    }

    public NativeAdHolder() {
    }

    public String getTitle() {
        return title;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public List<String> getTrackingUrls() {
        return trackingUrls;
    }

    public Bitmap getCover() {
        return cover;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public View getAdView() {
        return adView;
    }

    /**
     * The layout params are cast to FrameLayout.LayoutParams, so any other non-null type throws
     * ClassCastException; null passes through.
     */
    public void renderInGroup(ViewGroup container, List<View> targets, ViewGroup.LayoutParams layoutParams) {
        applyLayout(container, targets, (FrameLayout.LayoutParams) layoutParams);
    }

    /**
     * The listener runs before the index check, so the ad still renders with no AdParam or with an
     * index of -1; only the event report is skipped. For example, a video ad adds its video
     * channel and id pair, any other ad adds the other pair, and reportEvents follows in both
     * cases.
     */
    public void applyLayout(ViewGroup container, List<View> targets, FrameLayout.LayoutParams frameLayoutParams) {
        if (renderListener != null) {
            renderListener.onRender(container, targets, frameLayoutParams);
        }
        if (adParam == null) return;
        if (adParam.getIndex() == -1) {
            return;
        }
        String channel;
        String adId;
        if (this.adParam.isVideoAd()) {
            channel = StringDecoder2.decode(new byte[]{}, 110);
            adId = StringDecoder2.decode(new byte[]{}, 163);
        } else {
            channel = StringDecoder.decode(new byte[]{}, 189);
            adId = StringDecoder2.decode(new byte[]{}, 48);
        }
        adParam.addEvent(channel, adId);
        adParam.reportEvents();

    }

    /**
     * Follows the same order as applyLayout: the listener runs first, then a video or non-video
     * event pair is added and reported. The report is skipped when adParam is null or its index is
     * -1.
     */
    public void registerView(ViewBinder binder, List<View> targets, FrameLayout.LayoutParams layoutParams) {
        if (this.clickRegisterListener != null) {
            this.clickRegisterListener.onRegister(binder, targets, layoutParams);
        }
        if (this.adParam == null) return;
        if (this.adParam.getIndex() == -1) {
            return;
        }
        String channel;
        String adId;
        if (this.adParam.isVideoAd()) {
            channel = StringDecoder.decode(new byte[]{}, 47);
            adId = StringDecoder.decode(new byte[]{}, 43);
        } else {
            channel = StringDecoder.decode(new byte[]{}, 223);
            adId = StringDecoder.decode(new byte[]{}, 36);
        }
        this.adParam.addEvent(channel, adId);
        this.adParam.reportEvents();

    }

    public AdParam getAdParam() {
        return adParam;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setVideoEventListener(VideoEventListener videoEventListener) {
        this.videoEventListener = videoEventListener;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setBaseAdView(IconLoadListener baseAdView) {
        this.baseAdView = baseAdView;
    }

    public void setVideoListener(VideoAdListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Recycles the icon and drops the held bitmaps, listeners and views.
     */
    public void release() {
        // markReleased runs first, while every field is still set, and releaseResources runs near
        // the end, after the listeners are dropped. Calling release again repeats both steps,
        // because adParam itself is never cleared here.
        if (adParam != null) {
            adParam.markReleased();
        }
        Logger.debugTrace(StringDecoder.decode(new byte[]{}, 156), StringDecoder.decode(new byte[]{}, 42));
        // A recycled icon is skipped so recycle is not called on it twice; the cover is only
        // dropped, not recycled.
        if (icon != null && !icon.isRecycled()) {
            icon.recycle();
        }
        icon = null;
        cover = null;
        if (payload != null) {
            payload = null;
        }
        if (trackingUrls != null) {
            trackingUrls.clear();
            trackingUrls = null;
        }
        if (baseAdView != null) {
            baseAdView = null;
        }
        if (renderListener != null) {
            renderListener = null;
        }
        if (videoEventListener != null) {
            videoEventListener = null;
        }
        if (videoListener != null) {
            videoListener = null;
        }

        if (adParam != null) {
            adParam.releaseResources();
        }
        if (adView != null) {
            adView = null;
        }
    }

    public void setLandingUrl(String url) {
        this.landingUrl = url;
    }

    /**
     * Type of baseAdView, set through setBaseAdView.
     */
    public interface IconLoadListener {
        void onIconLoaded(Bitmap icon);
    }

    public interface VideoAdListener {
        void onProgressUpdate(long current, long total);

        void onVideoLoad();

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onVideoAdComplete();

        void onError(int code, String message);
    }

    public interface VideoEventListener {
        void onVideoStart();

        void onVideoProgress(int progress);

        void onVideoComplete();

        void onVideoError(int errorCode, String errorMsg);
    }

    public interface AdClickListener {
        void onAdClick();
    }

    public interface ClickRegisterListener {
        void onRegister(ViewBinder binder, List<View> clickViews, FrameLayout.LayoutParams layoutParams);
    }

    public interface RenderListener {
        void onRender(ViewGroup container, List<View> clickViews, FrameLayout.LayoutParams layoutParams);
    }
    public final static String PLACEHOLDER_KEY_1 = null;
    public final static String PLACEHOLDER_KEY_2 = null;
    public final static String PLACEHOLDER_KEY_3 = null;
    public final static String PLACEHOLDER_KEY_4 = null;
}
