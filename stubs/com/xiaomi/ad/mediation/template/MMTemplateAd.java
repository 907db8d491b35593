// Stand-in for the ad mediation SDK (com.xiaomi.ad.mediation, not served): called members only.
// A load is answered with an ad built from the request, so the project's own show, click and close code runs.
package com.xiaomi.ad.mediation.template;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdView;

public class MMTemplateAd {
    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdLoaded();

        void onAdRenderFailed();

        void onError(MMAdError error);
    }

    public final MMAdConfig config;

    public MMTemplateAd(MMAdConfig config) {
        this.config = config;
    }

    /** Renders into the config's template container; a click on it is a click, then it is dismissed. */
    public void showAd(final TemplateAdInteractionListener listener) {
        ViewGroup container = config.container;
        if (container == null) {
            listener.onAdRenderFailed();
            return;
        }
        listener.onAdLoaded();
        MMAdView.addTo(container, config, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
                listener.onAdDismissed();
            }
        });
        listener.onAdShow();
    }

    public void destroy() {
    }
}
