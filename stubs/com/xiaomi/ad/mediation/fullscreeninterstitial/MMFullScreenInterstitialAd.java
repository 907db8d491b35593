// Stand-in for the ad mediation SDK (com.xiaomi.ad.mediation, not served): called members only.
// A load is answered with an ad built from the request, so the project's own show, click and close code runs.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdView;

public class MMFullScreenInterstitialAd {
    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMessage);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);
    }

    public final MMAdConfig config;
    public FullScreenInterstitialAdInteractionListener listener;
    public View view;

    public MMFullScreenInterstitialAd(MMAdConfig config) {
        this.config = config;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Lays the ad over the activity; a click on it is a click, then it closes. */
    public void showAd(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        view = MMAdView.addTo(content, new MMAdConfig(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(MMFullScreenInterstitialAd.this);
                ((ViewGroup) v.getParent()).removeView(v);
                listener.onAdClosed(MMFullScreenInterstitialAd.this);
            }
        });
        listener.onAdShown(this);
    }

    public void onDestroy() {
    }
}
