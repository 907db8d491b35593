package app.vendor.xiaomi;

import ad.banner2.AdManager;
import ad.banner2.BannerManager;
import ad.banner2.FullScreenAdManager;
import ad.banner2.InterstitialAdManager;
import ad.banner2.RewardVideoManager;
import ad.slot.AdManager2;
import ad.slot.AdParam;
import ad.slot.BaseAdAdapter;
import ad.slot.ViewTracker;
import app.lifecycle.base.DefaultLifecycleHandler;
import app.lifecycle.base.EventHandler;
import app.lifecycle.base.ExtendedLifecycleHandler;
import app.lifecycle.base.LifecycleHandler;
import app.lifecycle.base.NavigationHandler;

/**
 * The ad network plugin AdManager2 loads: its agents hand load, show and close of each ad kind to the
 * mediation agents (banner, full-screen interstitial, reward video, template) and to SplashAd.
 */
public class MediationAdapter extends BaseAdAdapter {
    public final BannerManager bannerManager = new BannerManager();
    public final FullScreenAdManager fullScreenAdManager = new FullScreenAdManager();
    public final InterstitialAdManager interstitialAdManager = new InterstitialAdManager();
    public final RewardVideoManager rewardVideoManager = new RewardVideoManager();
    public final AdManager templateManager = new AdManager();

    public MediationAdapter() {
        baseBannerAgent = new ExtendedLifecycleHandler() {
            @Override
            public void onCreate(AdParam adParam) {
                bannerManager.initWidth();
            }

            @Override
            public void onBindWithArgs(AdParam adParam, ViewTracker viewTracker) {
                bannerManager.loadAd(adParam, viewTracker);
            }

            @Override
            public void onUnbind(AdParam adParam) {
                bannerManager.removeAd(adParam);
            }
        };
        baseRewardVideoAgent = new LifecycleHandler() {
            @Override
            public void onCreate(AdParam adParam) {
                rewardVideoManager.loadAd(adParam);
            }

            @Override
            public void onBind(AdParam adParam) {
                rewardVideoManager.showAd(adParam, AdManager2.getManager().createAdListener(adParam));
            }

            @Override
            public void onUnbind(AdParam adParam) {
                rewardVideoManager.destroyAd(adParam);
            }
        };
        baseInterstitialAgent = new EventHandler() {
            @Override
            public void onEnter(AdParam adParam) {
                fullScreenAdManager.showAd(adParam, AdManager2.getManager().createAdListener(adParam));
            }

            @Override
            public void onInitialize(AdParam adParam) {
                fullScreenAdManager.loadAd(adParam);
            }

            @Override
            public void onExit(AdParam adParam) {
                fullScreenAdManager.closeAd(adParam);
            }

            @Override
            public void onFocus(AdParam adParam) {
            }

            @Override
            public void onRelease(AdParam adParam) {
                fullScreenAdManager.removeAd(adParam);
                interstitialAdManager.removeAd(adParam);
            }

            @Override
            public void onHide(AdParam adParam) {
                fullScreenAdManager.closeAd(adParam);
            }
        };
        baseSplashAgent = new NavigationHandler() {
            @Override
            public void onLaunch() {
                SplashAd.getInstance().finish();
            }

            @Override
            public void onAttach(AdParam adParam, ViewTracker viewTracker) {
                SplashAd.getInstance().load(adParam, viewTracker);
            }

            @Override
            public void onFocus(AdParam adParam) {
                SplashAd.getInstance().reset(adParam);
            }

            @Override
            public void onTrackEvent(String splashAppId, String antiData, String config, String type) {
                SplashAd.getInstance().showSplash(splashAppId, null);
            }
        };
        baseMsgAgent = new DefaultLifecycleHandler() {
            @Override
            public void onInitialize(AdParam adParam) {
                templateManager.postPrepareAd(adParam);
            }

            @Override
            public void onRelease(AdParam adParam) {
                templateManager.removeAd(adParam);
            }
        };
    }

    @Override
    public String getName() {
        return MediationAdapter.class.getSimpleName();
    }

    /** Tells the ad it is ready again when its reward video or full-screen ad is still held. */
    @Override
    public void checkAD(AdParam adParam) {
        if (rewardVideoManager.ads.get(adParam.getSlotId()) != null || fullScreenAdManager.ads.get(adParam.getId()) != null) {
            adParam.markReady();
        }
    }
}
