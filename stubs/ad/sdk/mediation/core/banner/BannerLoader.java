// Stand-in for the banner mediation SDK behind JadBannerAd (ad.sdk.mediation.core, not served): called members only.
// A load is answered with an ad built from the request.
package ad.sdk.mediation.core.banner;

import android.content.Context;

import ad.sdk.mediation.core.constant.AdConstants;
import ad.sdk.mediation.core.model.JadAd;
import ad.sdk.mediation.core.request.AdRequest;

public class BannerLoader {
    public interface LoadListener {
        void onLoadError(int errorCode, String errorMessage);

        void onAdLoaded(JadAd ad, AdRequest adRequest);
    }

    public void load(Context context, AdRequest request, LoadListener listener, AdConstants.AdType type) {
        listener.onAdLoaded(new JadAd(request), request);
    }
}
