package app.sdk.init;

import ad.slot.AdManager;

/** Opens the ad the game asks for at a position: the ad of its slot, when one is loaded. */
public class AdSdkManager {
    private static final AdSdkManager INSTANCE = new AdSdkManager();

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    /** Whether the slot's ad was shown; scene, weight and area are the game's tags for it. */
    public boolean openSlot(String adName, int scene, int weight, int area) {
        return AdManager.getInstance().tryShow(adName);
    }
}
