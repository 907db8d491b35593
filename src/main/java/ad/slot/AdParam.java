package ad.slot;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ad.view.NativeAdData2;
import ad.view.NativeAdHolder;
import app.config.Logger;

/**
 * The record of one ad: its parameters (as the game sent them), its load/show state, the events it
 * went through and the callbacks that hear of them. Events reach the AdSlot registered under the ad's
 * key in {@link AdManager}.
 */
public class AdParam {
    public static final int STATE_NONE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_SHOWN = 4;
    public static final int STATE_CLOSED = 5;
    public static final int STATE_DONE = 6;
    public static final int STATE_ERROR = 7;
    public static final String TYPE_BANNER = "banner";

    public enum AdLogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

    public interface PluginCallback {
        void onSuccess(NativeAdHolder holder);

        void onFailure(String error, String param);
    }

    public interface AdDestroyCallback {
        void onDestroy();
    }

    public HashMap<String, String> params = new HashMap<>();
    public HashMap<String, String> extras = new HashMap<>();
    public List<String> events = new ArrayList<>();
    public int state = STATE_NONE;
    public int loadState = 0;
    public boolean shown;
    public boolean clicked;
    public boolean rewarded;
    public boolean released;
    public String key = "";
    public String adUnitId = "";
    public String errorCode = "";
    public String errorMessage = "";
    public NativeAdData2 adData;
    public ReportPayload payload;
    public PluginCallback pluginCallback;
    public AdDestroyCallback destroyCallback;

    public AdParam() {
    }

    public AdParam(HashMap<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
    }

    public boolean parseFrom(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                params.put(k, object.optString(k));
            }
            return params.containsKey("id");
        } catch (Exception e) {
            return false;
        }
    }

    public void updateParams(HashMap<String, String> map) {
        if (map != null) {
            params.putAll(map);
        }
    }

    /** Takes the request's parameters (position, size...) into this registered ad. */
    public void attachRequest(AdParam request) {
        if (request != null && request != this) {
            params.putAll(request.params);
            extras.putAll(request.extras);
        }
    }

    /** Hands this ad's native data and state to another record of the same ad. */
    public void bindTo(AdParam other) {
        if (other != null && other != this) {
            other.adData = adData;
            other.loadState = loadState;
        }
    }

    // ---- parameters
    public String getParam(String name) {
        return params.get(name);
    }

    public void putParam(String name, String value) {
        params.put(name, value);
    }

    /** Records an error as the reason under the given name. */
    public void setParam(String name, String value) {
        logFailure(name, value);
    }

    public int getIntParam(String name) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (Exception e) {
            return -1;
        }
    }

    public int getInt(String name) {
        return getIntParam(name);
    }

    public void putExtra(String name, String value) {
        extras.put(name, value);
    }

    public String getExtra(String name) {
        return extras.get(name);
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public HashMap<String, String> getExtras() {
        return extras;
    }

    public int getId() {
        return getIntParam("id");
    }

    public int getIndex() {
        return getId();
    }

    /** The ad's name: the position the game shows it at. */
    public String getAdId() {
        return getPlacement();
    }

    public int getSlotId() {
        return getId();
    }

    public int getPosition() {
        return getIntParam("position");
    }

    public int getPriority() {
        return getIntParam("priority");
    }

    public int getSubstyle() {
        return getIntParam("substyle");
    }

    public int getTemplateType() {
        return getIntParam("template");
    }

    public String getAdType() {
        String type = params.get("type");
        return type == null ? "" : type;
    }

    public String getType() {
        return getAdType();
    }

    public String getMsgType() {
        return text("msgType");
    }

    public String getPlacement() {
        return text("placement");
    }

    public String getPlacementId() {
        return getUnitId();
    }

    public String getUnitId() {
        return TextUtils.isEmpty(adUnitId) ? text("unitId") : adUnitId;
    }

    public String getAdName() {
        return getSlotKey();
    }

    public String getSlotKey() {
        return TextUtils.isEmpty(key) ? text("key") : key;
    }

    public String getPluginName() {
        return text("plugin");
    }

    public String getSource() {
        return text("source");
    }

    public String getSourceName() {
        return getSource();
    }

    public String getRequestId() {
        return text("requestId");
    }

    public String getLogTag() {
        return AdParam.class.getSimpleName() + getId();
    }

    private String text(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Takes the native data the plugin loaded for this ad and hands it to the plugin callback. */
    public void setAdData(NativeAdData2 adData) {
        this.adData = adData;
        if (pluginCallback != null && adData != null) {
            pluginCallback.onSuccess(adData);
        }
    }

    public NativeAdData2 getAdData() {
        return adData;
    }

    public void setPluginCallback(PluginCallback pluginCallback) {
        this.pluginCallback = pluginCallback;
    }

    public void setDestroyCallback(AdDestroyCallback destroyCallback) {
        this.destroyCallback = destroyCallback;
    }

    public void setPayload(ReportPayload payload) {
        this.payload = payload;
    }

    // ---- state
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void clearState() {
        state = STATE_NONE;
    }

    public int getLoadState() {
        return loadState;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public boolean isAlreadyShown() {
        return shown;
    }

    public boolean isVideoAd() {
        return "1".equals(params.get("video"));
    }

    public void prepareLoad() {
        released = false;
    }

    public void startLoad() {
        state = STATE_LOADING;
    }

    public void prepareView() {
        addEvent("view", "");
    }

    public void markShown() {
        shown = true;
    }

    public void markLoaded() {
        state = STATE_LOADED;
        addEvent("loaded", "");
    }

    public void setLoaded() {
        markLoaded();
    }

    public void markReady() {
        state = STATE_READY;
        AdSlot slot = slot();
        if (slot != null) {
            slot.finishLoad(this);
        }
    }

    public void markSkipped() {
        state = STATE_DONE;
        addEvent("skipped", "");
    }

    public void markClicked() {
        onClicked();
    }

    public void markReleased() {
        released = true;
    }

    public void releaseResources() {
        adData = null;
    }

    public void close() {
        state = STATE_CLOSED;
    }

    public void destroy() {
        state = STATE_DONE;
        releaseResources();
        if (destroyCallback != null) {
            destroyCallback.onDestroy();
        }
    }

    // ---- events
    public void addEvent(String name, String value) {
        events.add(name + value);
    }

    public void reportEvents() {
        Logger.debugTrace(getLogTag(), events.toString());
    }

    public void onAdLoaded() {
        markLoaded();
    }

    public void onAdReady() {
        markReady();
    }

    public void onShow() {
        state = STATE_SHOWN;
        shown = true;
        addEvent("show", "");
        AdSlot slot = slot();
        if (slot != null) {
            slot.dispatchShow();
        }
    }

    public void onShown() {
        onShow();
    }

    public void notifyShown() {
        onShow();
    }

    public void recordImpression() {
        addEvent("impression", "");
    }

    public void onShowFinished() {
        addEvent("showFinished", "");
    }

    public void onClicked() {
        clicked = true;
        addEvent("click", "");
        AdSlot slot = slot();
        if (slot != null) {
            slot.dispatchClick();
        }
    }

    public void reportClick() {
        onClicked();
    }

    public void onRewarded() {
        rewarded = true;
        addEvent("reward", "");
        AdSlot slot = slot();
        if (slot != null) {
            slot.dispatchReward();
        }
    }

    public void onClosed() {
        if (state >= STATE_CLOSED) {
            return;
        }
        state = STATE_CLOSED;
        addEvent("close", "");
        AdSlot slot = slot();
        if (slot != null) {
            slot.close();
        }
    }

    public void notifyClosed() {
        onClosed();
    }

    public void reportClose() {
        addEvent("reportClose", "");
    }

    public void onDismissed() {
        onClosed();
    }

    public void onFinished() {
        onClosed();
    }

    // ---- errors: code, message, the SDK's code and message
    public void reportFailure(String code, String msg, String sdkCode, String sdkMsg) {
        state = STATE_ERROR;
        errorCode = sdkCode;
        errorMessage = code + msg + sdkMsg;
        addEvent("error", errorCode);
        ReportPayload p = new ReportPayload(code, msg, sdkCode, sdkMsg);
        payload = p;
        if (pluginCallback != null) {
            pluginCallback.onFailure(code, msg);
        }
        AdSlot slot = slot();
        if (slot != null) {
            if (shown) {
                slot.dispatchShowFailed(p);
            } else {
                slot.onError(p);
            }
        }
    }

    public void reportError(String code, String msg, String sdkCode, String sdkMsg) {
        reportFailure(code, msg, sdkCode, sdkMsg);
    }

    public void notifyFailed(String code, String msg, String sdkCode, String sdkMsg) {
        reportFailure(code, msg, sdkCode, sdkMsg);
    }

    public void reportEvent(String code, String msg, String sdkCode, String sdkMsg) {
        reportFailure(code, msg, sdkCode, sdkMsg);
    }

    public void reportLoadError(String code, String msg, String sdkCode, String sdkMsg) {
        reportFailure(code, msg, sdkCode, sdkMsg);
    }

    public void onActionEvent(String code, String msg, String sdkCode, String sdkMsg) {
        reportFailure(code, msg, sdkCode, sdkMsg);
    }

    public void onLoadFailed(String code, String msg, String sdkCode, String sdkMsg) {
        reportFailure(code, msg, sdkCode, sdkMsg);
    }

    public void onError(String code, String msg) {
        reportFailure(code, msg, "", "");
    }

    /** Records an error without ending the ad. */
    public void logFailure(String code, String msg) {
        errorCode = code;
        errorMessage = msg;
        addEvent("error", code);
    }

    public void setErrorInfo(String code, String msg) {
        logFailure(code, msg);
    }

    public void setError(String code, String msg) {
        logFailure(code, msg);
    }

    public static void logEvent(String tag, AdLogLevel level, String msg) {
        log(tag, level, msg);
    }

    public void onImpression() {
        recordImpression();
    }

    public String getContainerId() {
        return text("containerId");
    }

    public static void log(String tag, AdLogLevel level, int id) {
        log(tag, level, String.valueOf(id));
    }

    public static void log(String tag, AdLogLevel level, String msg) {
        Logger.debugTrace(tag, level + msg);
    }

    private AdSlot slot() {
        return AdManager.getInstance().findSlot(getSlotKey());
    }

    // ---- agent lifecycle (BaseController)
    public void notifyStart() {
        startLoad();
    }

    public void notifyResultSaved() {
        markLoaded();
    }

    public void notifyStop() {
        addEvent("stop", "");
    }

    public void notifyPause() {
        addEvent("pause", "");
    }

    public void notifyRestore() {
        addEvent("restore", "");
    }

    public void notifyDestroy() {
        destroy();
    }

    public void notifyNavigate(NativeAdData2 data) {
        onClicked();
    }

    public void notifyEvent(String name, String value) {
        addEvent(name, value);
    }

    public void dispatch(String sdkCode, String msg) {
        reportFailure("", msg, sdkCode, "");
    }

    public List<AdParam> children = new ArrayList<>();

    public String getOpenType() {
        return text("opentype");
    }

    public String getName() {
        return getSlotKey();
    }

    public String getKey() {
        return getSlotKey();
    }

    public void removeChild(AdParam child) {
        children.remove(child);
    }

    public int getListenerId() {
        return getId();
    }

    public int getSubtype() {
        return getSubstyle();
    }

    public int getStyle() {
        return getSubstyle();
    }

    public String getStyleName() {
        return text("styleName");
    }

    public String getSkipKindId() {
        return text("skipKind");
    }

    /** The report text for an event: the event with the ad's extra under that name. */
    public String buildLogMessage(String name) {
        String extra = extras.get(name);
        return extra == null ? name : name + extra;
    }

    public String resolve(String name) {
        return buildLogMessage(name);
    }

    public void setSubtype(String code, String msg) {
        logFailure(code, msg);
    }

    public void setProperty(String code, String msg) {
        logFailure(code, msg);
    }

    public static void reportLog(String msg, AdLogLevel level, String requestId) {
        log(msg, level, requestId);
    }

    public String getPlatform() {
        return text("platform");
    }

    public String getScene() {
        return text("scene");
    }

    public String getEcpm() {
        return text("ecpm");
    }

    public boolean isCached() {
        return "1".equals(params.get("cached"));
    }

    public int getSizeType() {
        return getIntParam("sizeType");
    }

    public String getSlotName() {
        return getSlotKey();
    }

    /** The ad's extras as JSON. */
    public String getExtra() {
        return new JSONObject(extras).toString();
    }

    public String getClosePosition() {
        return text("closePosition");
    }

    public int getSubStyle() {
        return getSubstyle();
    }

    public void trackEvent(String code, String msg, String sdkCode, String sdkMsg) {
        reportFailure(code, msg, sdkCode, sdkMsg);
    }

    @Override
    public String toString() {
        return params.toString();
    }

    /** The parameters as the JSON object {@link #parseFrom} reads. */
    public String toJson() {
        return new JSONObject(params).toString();
    }
}
