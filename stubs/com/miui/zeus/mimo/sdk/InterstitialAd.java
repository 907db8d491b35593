package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import ads.sdk.internal.core.impl.ad.interstitial.BannerAdPresenter;

/**
 * Stand-in for the ad network SDK's public interstitial ad: loads and shows through the
 * interstitial presenter of the tree.
 */
public class InterstitialAd {

    public interface InterstitialAdLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface InterstitialAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onRenderFail(int code, String msg);
    }

    private final BannerAdPresenter presenter = new BannerAdPresenter();

    public void loadAd(String tagId, InterstitialAdLoadListener listener) {
        presenter.load(tagId, listener);
    }

    public void show(Activity activity, InterstitialAdInteractionListener listener) {
        presenter.show(activity, listener);
    }

    public void destroy() {
        presenter.release();
    }
}
