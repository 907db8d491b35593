// Stand-in for the ad mediation SDK (com.xiaomi.ad.mediation, not served): called members only.
// A load is answered with an ad built from the request, so the project's own show, click and close code runs.
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdView;

public class MMAdSplash {
    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdSkip();

        void onError(MMAdError error);
    }

    public final Activity activity;
    public final String adUnitId;

    public MMAdSplash(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /** Shows the splash in the config's container at once; a click on it counts as a click and ends it. */
    public void load(MMAdConfig config, final SplashAdInteractionListener listener) {
        if (config.container == null) {
            listener.onError(new MMAdError(-1, "no container"));
            return;
        }
        MMAdView.addTo(config.container, config, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
                listener.onAdDismissed();
            }
        });
        listener.onAdShow();
    }
}
