// Stand-in for the banner mediation SDK behind JadBannerAd (ad.sdk.mediation.core, not served): called members only.
package ad.sdk.mediation.core.util;

import android.util.Log;

public class AdLog {
    public static void w(String msg) {
        Log.w("AdLog", msg);
    }

    public static void d(String msg) {
        Log.d("AdLog", msg);
    }
}
