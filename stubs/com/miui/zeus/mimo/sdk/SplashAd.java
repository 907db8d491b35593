package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

import app.splash.SplashAdPresenter;

/** Stand-in for the ad network SDK's public splash ad: loads and shows through the tree's splash presenter. */
public class SplashAd {

    public interface SplashAdListener {
        void onAdLoaded();

        void onAdLoadFailed(int errorCode, String errorMsg);

        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdRenderFailed();
    }

    private final SplashAdPresenter presenter = new SplashAdPresenter();

    public void loadAndShow(ViewGroup container, String tagId, SplashAdListener listener) {
        presenter.loadAd(container, tagId, listener);
    }

    public void destroy() {
        presenter.destroy();
    }
}
