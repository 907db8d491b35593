package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import ads.core.internal.impl.base.banner.presenter.BannerAdPresenter;

/**
 * Stand-in for the ad network SDK's public banner ad: loads and shows through the banner presenter
 * of the tree.
 */
public class BannerAd {

    public interface BannerLoadListener {
        void onBannerAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface BannerInteractionListener {
        void onAdShow();

        void onRenderSuccess();

        void onRenderFail(int code, String msg);

        void onAdClick();

        void onAdDismiss();
    }

    private final BannerAdPresenter presenter = new BannerAdPresenter();

    public void loadAd(String tagId, BannerLoadListener listener) {
        presenter.load(tagId, listener);
    }

    public void showAd(Activity activity, ViewGroup container, float widthRatio, BannerInteractionListener listener) {
        presenter.show(activity, container, widthRatio, listener);
    }

    public void destroy() {
        presenter.destroy();
    }
}
