package app.sdk.bridge;

import android.app.Activity;

import app.vendor.xiaomi.SplashAd;

/** Shows the splash ad over the activity the game starts in (its ad unit is the splash ad's own). */
public class SplashManager {
    private static final SplashManager INSTANCE = new SplashManager();

    public static SplashManager getInstance() {
        return INSTANCE;
    }

    public void showSplashScreen(Activity activity) {
        if (activity != null) {
            SplashAd.getInstance().showSplash(SplashAd.getInstance().adUnitId, null);
        }
    }
}
