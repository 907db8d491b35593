// Stand-in for the ad mediation SDK (com.xiaomi.ad.mediation, not served): called members only.
// A load is answered with an ad built from the request, so the project's own show, click and close code runs.
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdView;

public class MMBannerAd {
    public interface AdBannerActionListener {
        void onAdRenderFail(int errorCode, String message);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }

    public final MMAdConfig config;

    public MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    /** Adds the banner to the config's container; a click on it counts as a click. */
    public void show(final AdBannerActionListener listener) {
        if (config.container == null) {
            listener.onAdRenderFail(-1, "no container");
            return;
        }
        MMAdView.addTo(config.container, config, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        listener.onAdShow();
    }
}
