// Stand-in for the banner mediation SDK behind JadBannerAd (ad.sdk.mediation.core, not served): called members only.
package ad.sdk.mediation.core.model;

import java.util.HashMap;
import java.util.Map;

import ad.sdk.mediation.core.request.AdRequest;

public class JadAd {
    public final AdRequest request;

    public JadAd(AdRequest request) {
        this.request = request;
    }

    public static Map<String, Object> parseInfo(JadAd ad) {
        Map<String, Object> info = new HashMap<>();
        info.put("width", ad.request.getWidth());
        info.put("height", ad.request.getHeight());
        return info;
    }
}
