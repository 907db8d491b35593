package app.sdk.bridge;

import androidx.lifecycle.LifecycleObserver;
import app.strings.StringDecoder;
import app.strings.TextDecoder;
import app.sdk.ad.core.AdManager;
import ad.slot.AdParam;
import app.sdk.ad.core.AdReporter;
import ad.slot.ReportPayload;
import app.sdk.base.account.core.AccountManager;
import app.config.Logger;
import com.adsdk.AdConfigSdk;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SdkBridge implements LifecycleObserver, GameSdkApi {

    /**
     * 是否开启banner
     */
    private boolean isOpenBanner;

    // 缓存广告的map
    private Map<String, Object> natMap = new HashMap<>();

    public int bannerCount = 0;

    public interface AdStateCallback {
        void onResult(boolean isSuccess, String msg);
    }

    // 设置对外回调
    public void setAdCallback() {

        AdConfigSdk.setListener(new AdConfigSdk.Listener() {
            @Override
            public void onLoadFailed(int i) {
                Logger.debugMessage(StringDecoder.decode(new byte[]{}, 196),
                        TextDecoder.decode(new byte[]{}, 147) + i);
            }

            @Override
            public void onLoaded() {
                Logger.debugMessage(StringDecoder.decode(new byte[]{}, 137),
                        TextDecoder.decode(new byte[]{}, 54));
                Logger.debugMessage(StringDecoder.decode(new byte[]{}, 59),
                        StringDecoder.decode(new byte[]{}, 159) + isOpenBanner);
                adConfigLoaded();
            }
        });

        // 注册广告状态监听
        AdManager.getDefault().registerAdListener(new AdManager.StateListener() {
            @Override
            public void onStatus(AdParam adParam, int type) {
                if (adParam != null) {
                    Logger.debugMessage(StringDecoder.decode(new byte[]{}, 254), StringDecoder.decode(new byte[]{}, 46) + type + TextDecoder.decode(new byte[]{}, 249) + adParam.getAdType() + StringDecoder.decode(new byte[]{}, 26) + adParam);
                    if (type == AdParam.STATE_LOADED) {
                        if ((adParam.getAdType().equals(TextDecoder.decode(new byte[]{}, 15)) || adParam.getAdType().equals(StringDecoder.decode(new byte[]{}, 220)))) {
                            if (bannerCount > 0) {
                                mHandler.sendEmptyMessage(1);
                            }
                            if (adParam.getAdType().equals(TextDecoder.decode(new byte[]{}, 239))) {
                                if (isSameAdParam(adParam)) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put(StringDecoder.decode(new byte[]{}, 111), adParam.getAdId());
                                    map.put(StringDecoder.decode(new byte[]{}, 84), adParam.getPlacementId());
                                    map.put(TextDecoder.decode(new byte[]{}, 119), adParam.getPlatform());
                                    map.put(StringDecoder.decode(new byte[]{}, 73), adParam.getUnitId());
                                    map.put(StringDecoder.decode(new byte[]{}, 142), adParam.getScene());
                                    map.put(StringDecoder.decode(new byte[]{}, 101), adParam.getAdType());
                                    map.put(StringDecoder.decode(new byte[]{}, 252), 0);
                                    map.put(TextDecoder.decode(new byte[]{}, 166), 3);
                                    map.put(StringDecoder.decode(new byte[]{}, 64), adParam.getEcpm());
                                    map.put(TextDecoder.decode(new byte[]{}, 20), adParam.getRequestId());
                                    map.put(TextDecoder.decode(new byte[]{}, 152), !adParam.isCached() ? 1 : 0);
                                    map.put(StringDecoder.decode(new byte[]{}, 225), adParam.getExtra());

                                    BannerAdPresenter adPresenter = new BannerAdPresenter(map);
                                    natMap.remove(adParam.getAdId());
                                    EventBus.getDefault().post(new EventMessage(21, adPresenter.toString()));

                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onLoaded(AdParam adParam) {
                if (adParam != null) {
                    BannerAdPresenter adPresenter = new BannerAdPresenter(adParam.getAdId(), adParam.getPlacementId(), adParam.getPlatform(), adParam.getUnitId(), adParam.getScene(), adParam.getAdType(), 0, 2, adParam.getEcpm(), adParam.getRequestId(), adParam.isCached());
                    EventBus.getDefault().post(adPresenter);
                }
            }

            @Override
            public void onClosed(AdParam adParam) {
                if (adParam != null) {
                    Logger.debugMessage(TextDecoder.decode(new byte[]{}, 95), StringDecoder.decode(new byte[]{}, 30) + adParam.getAdType());

                    if (adParam.getAdType().equals(TextDecoder.decode(new byte[]{}, 137))) {
                        closeAd(adParam.getAdId());
                    }
                    BannerAdPresenter adPresenter = new BannerAdPresenter(adParam.getAdId(), adParam.getPlacementId(), adParam.getPlatform(), adParam.getUnitId(), adParam.getScene(), adParam.getAdType(), 0, 0, adParam.getEcpm(), adParam.getRequestId(), adParam.isCached());
                    EventBus.getDefault().post(adPresenter);
                }
            }

            @Override
            public void onEvent(AdParam adParam, AdReporter.EventType adEvent, ReportPayload payload) {
                if (adParam != null) {
                    Logger.debugMessage(TextDecoder.decode(new byte[]{}, 157), TextDecoder.decode(new byte[]{}, 82) + adParam.getSlotName() + TextDecoder.decode(new byte[]{}, 132) + adParam.getAdId() + TextDecoder.decode(new byte[]{}, 38) + adEvent);

                    if (adEvent == AdReporter.EventType.IMPRESSION) {
                        if ((adParam.getAdType().equals(StringDecoder.decode(new byte[]{}, 238))) || adParam.getAdType().equals(TextDecoder.decode(new byte[]{}, 116))) {
                            closeBanner();

                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put(StringDecoder.decode(new byte[]{}, 246), adParam.getAdId());
                        map.put(TextDecoder.decode(new byte[]{}, 143), adParam.getPlacementId());
                        map.put(StringDecoder.decode(new byte[]{}, 249), adParam.getPlatform());
                        map.put(TextDecoder.decode(new byte[]{}, 247), adParam.getUnitId());
                        map.put(TextDecoder.decode(new byte[]{}, 225), adParam.getScene());
                        map.put(TextDecoder.decode(new byte[]{}, 116), adParam.getAdType());
                        map.put(StringDecoder.decode(new byte[]{}, 206), 0);
                        map.put(TextDecoder.decode(new byte[]{}, 255), 3);
                        map.put(StringDecoder.decode(new byte[]{}, 238), adParam.getEcpm());
                        map.put(StringDecoder.decode(new byte[]{}, 58), adParam.getRequestId());
                        map.put(StringDecoder.decode(new byte[]{}, 41), !adParam.isCached() ? 1 : 0);
                        map.put(StringDecoder.decode(new byte[]{}, 92), adParam.getExtra());

                        BannerAdPresenter bannerAdPresenter = new BannerAdPresenter(map);
                        EventBus.getDefault().post(bannerAdPresenter);
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put(TextDecoder.decode(new byte[]{}, 175), adParam.getAdId());
                        map.put(StringDecoder.decode(new byte[]{}, 25), adParam.getPlacementId());
                        map.put(StringDecoder.decode(new byte[]{}, 193), adParam.getPlatform());
                        map.put(TextDecoder.decode(new byte[]{}, 69), adParam.getUnitId());
                        map.put(TextDecoder.decode(new byte[]{}, 154), adParam.getScene());
                        map.put(StringDecoder.decode(new byte[]{}, 93), adParam.getAdType());
                        map.put(StringDecoder.decode(new byte[]{}, 174), 1);
                        map.put(TextDecoder.decode(new byte[]{}, 102), 3);
                        map.put(StringDecoder.decode(new byte[]{}, 170), adParam.getEcpm());
                        map.put(StringDecoder.decode(new byte[]{}, 171), adParam.getRequestId());
                        map.put(StringDecoder.decode(new byte[]{}, 109), !adParam.isCached() ? 1 : 0);
                        map.put(StringDecoder.decode(new byte[]{}, 156), adParam.getExtra());

                        BannerAdPresenter adPresenter = new BannerAdPresenter(map);
                        adPresenter.setMessage(payload.getMessage());
                        EventBus.getDefault().post(adPresenter);
                    }
                }
            }
        });

        //  注册监听
        AdManager.getDefault().registerStateListener(new AdManager.AdListener() {
            @Override
            public void onProgress(int i) {
                Logger.debugLog(TextDecoder.decode(new byte[]{}, 67), TextDecoder.decode(new byte[]{}, 106) + i);
                EventBus.getDefault().post(new EventMessage(25, StringDecoder.decode(new byte[]{}, 182), "" + i));
            }

            @Override
            public void onFail() {
                Logger.debugLog(StringDecoder.decode(new byte[]{}, 55), StringDecoder.decode(new byte[]{}, 124));
                EventBus.getDefault().post(new EventMessage(25, StringDecoder.decode(new byte[]{}, 140), TextDecoder.decode(new byte[]{}, 188)));
            }

            @Override
            public void onSuccess() {
                Logger.debugLog(TextDecoder.decode(new byte[]{}, 101), StringDecoder.decode(new byte[]{}, 234));
                EventBus.getDefault().post(new EventMessage(25, StringDecoder.decode(new byte[]{}, 14), StringDecoder.decode(new byte[]{}, 163)));
            }

            @Override
            public void onAdShow() {
                Logger.debugLog(StringDecoder.decode(new byte[]{}, 249), TextDecoder.decode(new byte[]{}, 139));
                EventBus.getDefault().post(new EventMessage(25, StringDecoder.decode(new byte[]{}, 184), StringDecoder.decode(new byte[]{}, 205)));
            }
        });
        if (AccountManager.getInstance().getAccount() != null) {
            mHandler.sendEmptyMessageDelayed(2, 3000L);
        }
    }

}
