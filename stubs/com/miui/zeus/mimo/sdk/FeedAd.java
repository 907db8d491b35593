package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import feed.ad.loader.FeedAdLoader;

/** Stand-in for the ad network SDK's public feed ad: loads and shows through the tree's FeedAdLoader. */
public class FeedAd {

    public interface FeedLoadListener {
        void onAdRequestSuccess();

        void onAdResourceCached();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface FeedInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onRenderFail(int code, String msg);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();
    }

    private final FeedAdLoader loader = new FeedAdLoader();

    public void load(String tagId, FeedLoadListener listener) {
        loader.loadAd(tagId, listener);
    }

    public View getAdView() {
        return loader.getAdView();
    }

    public void showAd(Activity activity, ViewGroup container, FeedInteractionListener listener) {
        loader.showAd(activity, container, listener);
    }

    public void destroy() {
        loader.release();
    }
}
