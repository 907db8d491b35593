package app.sdk.bridge;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad status the bridge posts on EventBus for the game: which ad (id, position, platform, unit,
 * scene, type), what happened to it (result and state) and its price, request id and cache flag.
 * Built from the ad's fields or from a map of them.
 */
public class BannerAdPresenter {

    public String adId;
    public String placementId;
    public String platform;
    public String unitId;
    public String scene;
    public String adType;
    public int result;
    public int state;
    public String ecpm;
    public String requestId;
    public boolean cached;
    public String message;
    public final Map<String, Object> values = new HashMap<>();

    public BannerAdPresenter(Map<String, Object> values) {
        this.values.putAll(values);
    }

    public BannerAdPresenter(String adId, String placementId, String platform, String unitId, String scene,
                             String adType, int result, int state, String ecpm, String requestId, boolean cached) {
        this.adId = adId;
        this.placementId = placementId;
        this.platform = platform;
        this.unitId = unitId;
        this.scene = scene;
        this.adType = adType;
        this.result = result;
        this.state = state;
        this.ecpm = ecpm;
        this.requestId = requestId;
        this.cached = cached;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** The map form as JSON, the text the game reads. */
    @Override
    public String toString() {
        return new JSONObject(values).toString();
    }
}
