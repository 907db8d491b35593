package app.sdk.ad.manager;

import ad.slot.AdManager2;
import ad.slot.AdParam;
import ad.view.NativeAdHolder;

/** The native ad views already loaded, looked up by ad id among the ads AdManager2 holds. */
public class AdViewCache {
    private static final AdViewCache INSTANCE = new AdViewCache();

    public static AdViewCache getInstance() {
        return INSTANCE;
    }

    /** The loaded native ad of the id, null when there is none. */
    public NativeAdHolder getAdView(String adId) {
        for (AdParam adParam : AdManager2.getManager().getAdInfos().values()) {
            if (adId != null && adId.equals(adParam.getAdId())) {
                return AdManager2.getManager().findAdView(adParam);
            }
        }
        return null;
    }
}
