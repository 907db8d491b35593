package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import app.reward.ad.loader.RewardVideoLoader;

/** Stand-in for the ad network SDK's public reward video ad: loads and shows through the tree's RewardVideoLoader. */
public class RewardVideoAd {

    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String message);

        void onVideoComplete();

        void onPicAdEnd();

        void onReward();
    }

    private final RewardVideoLoader loader = new RewardVideoLoader();

    public void loadAd(String tagId, RewardVideoLoadListener listener) {
        loader.loadAd(tagId, listener);
    }

    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        loader.showAd(activity, listener);
    }

    public void destroy() {
        loader.release();
    }
}
