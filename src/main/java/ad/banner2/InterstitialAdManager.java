/*
 * Holds loaded interstitial ads by parameter id; removeAd drops and destroys one and silently
 * ignores any exception, and isSupported always returns true.
 */
package ad.banner2;

import android.util.SparseArray;

import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

import ad.slot.AdParam;

public class InterstitialAdManager {

    public SparseArray<MMInterstitialAd> ads = new SparseArray<>();

    public boolean isSupported(String... values) {
        return true;
    }

    public void removeAd(AdParam adParam) {
        try {
                int adId = adParam.getId();
                MMInterstitialAd insertAd = ads.get(adId);
                ads.remove(adId);
                insertAd.onDestroy();
        } catch (Exception e) {
        }
    }
}
