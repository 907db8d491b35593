// Stand-in for the banner mediation SDK behind JadBannerAd (ad.sdk.mediation.core, not served): called members only.
package ad.sdk.mediation.core.model;

import java.util.HashMap;
import java.util.Map;

public class AdInfo {
    public final Map<String, Object> values = new HashMap<>();

    public void update(Map<String, Object> info) {
        values.putAll(info);
    }
}
