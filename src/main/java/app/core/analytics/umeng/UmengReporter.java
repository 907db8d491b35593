/*
 * Sends analytics events to Umeng, enriching each one with device fields and timing values. init
 * configures the SDK once from manifest metadata and the device channel. The report methods build
 * a parameter map through buildDurationParams and all end in sendEvent, which merges device fields
 * again through buildEventParams and hands the result to MobclickAgent. State shared across calls
 * is the one-time init flag, the session start time used for elapsed-time values, and a page
 * string set by reportPageEvent.
 */
package app.core.analytics.umeng;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.valvavex.device.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import app.sdk.init.SdkBridge;
import app.sdk.init.TelemetryReporter;
import app.config.AppUtils;
import app.config.Logger;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports analytics events through the Umeng SDK.
 */
public class UmengReporter {

    public static final String TAG = StringDecoder2.decode(new byte[]{}, 67);

    /**
     * Set by init before any SDK call, so a second init returns at once even if the first one
     * failed partway.
     */
    private static boolean initialized = false;

    private static String currentPage = "";

    /**
     * Stays 0 until init runs, so elapsed session time before init is measured from the epoch.
     */
    private static long sessionStartTime = 0;

    public static void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        sessionStartTime = System.currentTimeMillis();
        // 初始化友盟游戏埋点
        UMGameAgent.init(context);
        // The app key and secret come from manifest metadata and the channel from DeviceInfo; all
        // three are passed to UMConfigure.init.
        String appKey = AppUtils.getMetaData(context, StringDecoder.decode(new byte[]{}, 19));
        String secret = AppUtils.getMetaData(context, StringDecoder2.decode(new byte[]{}, 113));
        String channel = DeviceInfo.getChannelId();
        Logger.debugTrace(StringDecoder.decode(new byte[]{}, 213), StringDecoder.decode(new byte[]{}, 112) + channel);
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, secret);
        UMConfigure.setLogEnabled(true);
        UMConfigure.setProcessEvent(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
    }

    /**
     * Adds the identifier and version entries, adds the two cached values only when non-empty,
     * then copies the caller's entries last so a caller key matching a device key replaces it; a
     * null map yields just the device entries.
     */
    public static HashMap<String, Object> buildEventParams(Map<String, Object> customParams) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 148), DeviceInfo.getAppIdentifier());
        if (!TextUtils.isEmpty(DeviceInfo.getCachedValueS())) {
            params.put(StringDecoder.decode(new byte[]{}, 103), DeviceInfo.getCachedValueS());
        }
        if (!TextUtils.isEmpty(DeviceInfo.getCachedValueQ())) {
            params.put(StringDecoder2.decode(new byte[]{}, 21), DeviceInfo.getCachedValueQ());
        }
        params.put(StringDecoder2.decode(new byte[]{}, 196), DeviceInfo.getAppVersionInfo());
        if (customParams != null) {
            for (String key : customParams.keySet()) {
                params.put(key, customParams.get(key));
            }
        }
        return params;
    }

    public static void reportEventWithDuration(String eventName, int duration) {
        Log.i(StringDecoder2.decode(new byte[]{}, 172), StringDecoder2.decode(new byte[]{}, 42) + eventName);
        Map<String, Object> params = buildDurationParams(eventName, duration);
        sendEvent(eventName, params);
    }

    private static HashMap<String, Object> buildDurationParams(String eventName, int duration) {
        HashMap<String, Object> params = buildBaseParams(null);
        // Milliseconds since init, clamped to 0 if the clock now reads earlier than the recorded
        // start.
        int sessionMs = (int) (System.currentTimeMillis() - sessionStartTime);
        if (sessionMs < 0) {
            sessionMs = 0;
        }
        params.put(StringDecoder2.decode(new byte[]{}, 72), sessionMs);
        // A zero duration is replaced by seconds since TelemetryReporter's start time; the
        // millisecond difference is cast to int before the division by 1000.
        if (duration == 0) {
            duration = (int) (System.currentTimeMillis() - TelemetryReporter.getStartTime()) / 1000;
        }
        // Durations above 40 are capped: 55 stores 40 as a number and as the string "40" plus a
        // third marker entry, while 25 stores 25 and "25" with no marker.
        if (duration > 40) {
            params.put(StringDecoder.decode(new byte[]{}, 107), 40);
            params.put(StringDecoder.decode(new byte[]{}, 18), 40 + "");
            params.put(StringDecoder.decode(new byte[]{}, 221), StringDecoder.decode(new byte[]{}, 84));
        } else {
            params.put(StringDecoder2.decode(new byte[]{}, 107), duration);
            params.put(StringDecoder2.decode(new byte[]{}, 126), duration + "");
        }
        return params;
    }

    public static void reportEventWithParams(String eventName, Map<String, Object> params) {
        // Passing 0 makes the duration come from TelemetryReporter's start time; putAll runs
        // afterwards so caller entries override computed ones with the same key.
        HashMap<String, Object> eventParams = buildDurationParams(eventName, 0);
        if (params != null) {
            eventParams.putAll(params);
        }
        sendEvent(eventName, eventParams);
    }

    public static void reportPageEvent(String pageName) {
        // Only for one specific page name is the Wi-Fi SSID stored in currentPage; every page name
        // is still sent as an event with duration parameters.
        if (StringDecoder.decode(new byte[]{}, 130).equals(pageName)) {
            currentPage = DeviceInfo.getWifiSsid();
        }
        Map<String, Object> params = buildDurationParams(pageName, 0);
        sendEvent(pageName, params);
    }

    public static void sendEvent(String eventName, Map<String, Object> params) {
        Log.i(StringDecoder2.decode(new byte[]{}, 63), StringDecoder2.decode(new byte[]{}, 210) + eventName + StringDecoder2.decode(new byte[]{}, 136) + params);
        // Without a context from SdkBridge the event is dropped silently; a null params map sends
        // a bare event with no attributes.
        Context context = SdkBridge.getDefault().getContext();
        if (context != null) {
            if (params != null) {
                Map<String, Object> finalParams = buildEventParams(params);
                MobclickAgent.onEventObject(context, eventName, finalParams);
            } else {
                MobclickAgent.onEvent(context, eventName);
            }
        }
    }

    /**
     * Same shape as buildEventParams but takes string values; buildDurationParams calls it with
     * null to get only the device entries.
     */
    public static HashMap<String, Object> buildBaseParams(Map<String, String> customParams) {
        HashMap<String, Object> allParams = new HashMap<>();
        allParams.put(StringDecoder2.decode(new byte[]{}, 162), DeviceInfo.getAppIdentifier());
        if (!TextUtils.isEmpty(DeviceInfo.getCachedValueS())) {
            allParams.put(StringDecoder2.decode(new byte[]{}, 13), DeviceInfo.getCachedValueS());
        }
        if (!TextUtils.isEmpty(DeviceInfo.getCachedValueQ())) {
            allParams.put(StringDecoder2.decode(new byte[]{}, 146), DeviceInfo.getCachedValueQ());
        }
        allParams.put(StringDecoder2.decode(new byte[]{}, 20), DeviceInfo.getAppVersionInfo());
        if (customParams != null) {
            for (String key : customParams.keySet()) {
                allParams.put(key, customParams.get(key));
            }
        }
        return allParams;
    }

}
