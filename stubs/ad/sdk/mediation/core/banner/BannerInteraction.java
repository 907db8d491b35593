// Stand-in for the banner mediation SDK behind JadBannerAd (ad.sdk.mediation.core, not served): called members only.
package ad.sdk.mediation.core.banner;

import android.view.View;

import ad.sdk.mediation.core.model.JadAd;
import ad.sdk.mediation.core.request.ExposureInfo;

public class BannerInteraction {
    public interface Listener {
        void onAdRendered(View view, JadAd ad);

        void onAdClosed(View view, JadAd ad);

        void onAdClicked(View view, JadAd ad, int clickType);

        void onAdError(int errCode, String errMessage);

        void onAdExposed(View view, JadAd ad, boolean jsTriggerReport, ExposureInfo exposureInfo, int pid);
    }
}
