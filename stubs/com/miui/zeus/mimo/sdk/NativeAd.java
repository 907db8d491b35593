package com.miui.zeus.mimo.sdk;

import android.view.View;

import ad.nativead.NativeAdLoader;

/** Stand-in for the ad network SDK's public native ad: loads and binds through the tree's NativeAdLoader. */
public class NativeAd {

    public interface NativeAdLoadListener {
        void onAdLoadSuccess(NativeAdData nativeAdData);

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface NativeAdInteractionListener {
        void onAdClick();

        void onAdShow();
    }

    private final NativeAdLoader loader = new NativeAdLoader();

    public void load(String tagId, NativeAdLoadListener listener) {
        loader.loadAd(tagId, listener);
    }

    public void registerAdView(View view, NativeAdInteractionListener listener) {
        loader.registerView(view, listener);
    }

    public void destroy() {
        loader.destroy();
    }
}
