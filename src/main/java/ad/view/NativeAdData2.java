/*
 * Concrete native ad holder that exposes the inherited NativeAdHolder fields through setters and
 * getters used by ad loaders and views. Several accessors map to fields under other names: body
 * reads and writes videoUrl, rating writes title, keywords append to trackingUrls, media content
 * returns the video listener, and the ad source is stored as payload.
 */
package ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import ad.slot.AdParam;

import java.util.HashMap;
import java.util.List;

public class NativeAdData2 extends NativeAdHolder {
    public NativeAdData2(Context context, AdParam adRequest) {
        super(context, adRequest);
    }

    @Override
    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setClickListener(RenderListener renderListener) {
        this.renderListener = renderListener;
    }

    public HashMap getExtras() {
        return this.extraData;
    }

    /**
     * Replaces the extras map by reference, and the raw HashMap type leaves its key and value
     * types unchecked.
     */
    public void setExtras(HashMap map) {
        this.extraData = map;
    }

    public void setHeadline(String title) {
        this.title = title;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public void setAdvertiser(String advertiserName) {
        this.advertiserName = advertiserName;
    }

    public void setBody(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Writes the same title field as setHeadline, so whichever call runs last wins.
     */
    public void setRating(String title) {
        this.title = title;
    }

    public void setCover(Bitmap cover) {
        this.cover = cover;
    }

    /**
     * Writes the same field as setAdvertiser; AdContentLoader compares this name when it decides
     * whether a holder with no image is an error.
     */
    public void setAdvertiserName(String advertiserName) {
        this.advertiserName = advertiserName;
    }

    public void setAdView(View adView) {
        this.adView = adView;
    }

    /**
     * Each call appends, so duplicates are kept; AdContentLoader fetches only the first entry of
     * this list as the image.
     */
    public void addKeyword(String keyword) {
        this.trackingUrls.add(keyword);
    }

    public void addKeywords(List<String> keywords) {
        this.trackingUrls.addAll(keywords);
    }

    public void setImpressionListener(ClickRegisterListener clickRegisterListener) {
        this.clickRegisterListener = clickRegisterListener;
    }

    @Override
    public View getAdView() {
        return this.adView;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public String getCallToAction() {
        return this.callToAction;
    }

    public String getBody() {
        return this.videoUrl;
    }

    public VideoAdListener getMediaContent() {
        return this.videoListener;
    }

    public VideoEventListener getMediaObject() {
        return this.videoEventListener;
    }

    public AdParam getAdRequest() {
        return this.adParam;
    }

    public Object getNativeAdSource() {
        return this.payload;
    }

    public void setNativeAdSource(Object source) {
        this.payload = source;
    }

    public interface CloseListener {
        void onClose();
    }
}
