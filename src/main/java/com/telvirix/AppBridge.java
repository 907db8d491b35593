/*
 * Gives static entry points that hand calls to the AdManager2 singleton, the AdStore singleton or
 * the SdkBridge default. Most methods only forward their arguments. savePage cleans and parses a
 * JSON payload before storing it. addPageChecked turns boolean results into 0 or 1, getCacheStats
 * packs the screen size into a string map, and preloadPage defers its update through ThreadUtils.
 * Log tags, extra keys and match patterns come from decoder calls at run time rather than
 * literals.
 */
package com.telvirix;

import android.content.Intent;
import android.os.Looper;

import com.adhost.TransparentActivity;

import app.config.ThreadUtils;
import app.config.DeviceUtils;
import app.config.IntPair;
import app.config.Logger;
import ad.slot.AdParam;
import ad.slot.AdStore;
import ad.slot.AdManager2;
import ad.slot.ExtraParams;
import app.strings.StringDecoder;
import app.strings.TextDecoder;
import app.sdk.init.SdkBridge;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppBridge {
    public static void openActivity(String key) {
        String prefix = StringDecoder.decode(new byte[0], 222);
        String tag = StringDecoder.decode(new byte[0], 146);
        Logger.debug(tag, prefix + key);
        // The intent is built with the SDK context but started from the last tracked activity;
        // NEW_TASK is added so the start does not depend on that activity's task.
        Intent intent = new Intent(SdkBridge.getDefault().getContext(), TransparentActivity.class);
        // The key reaches TransparentActivity as a string extra under a decoded name.
        intent.putExtra(StringDecoder.decode(new byte[0], 196), key);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SdkBridge.getDefault().getLastActivity().startActivity(intent);
    }

    public static int getViewState() {
        return AdManager2.getManager().getViewState();
    }

    public static void savePage(int page, String data) {
        // replaceAll treats both decoded arguments as regular expressions, and each match is
        // removed before the text is logged or parsed.
        String cleaned = data.replaceAll(TextDecoder.decode(new byte[0], 18), "")
                .replaceAll(StringDecoder.decode(new byte[0], 89), "");
        String message = TextDecoder.decode(new byte[0], 189) + page
                + StringDecoder.decode(new byte[0], 75) + cleaned;
        Logger.info(TextDecoder.decode(new byte[0], 32), message);
        AdParam adInfo;
        try {
            JSONObject json = new JSONObject(cleaned);
            // Only a payload holding the checked field is looked up by numeric id; any other
            // payload leaves adInfo null.
            if (json.has(StringDecoder.decode(new byte[0], 49))) {
                adInfo = AdManager2.getManager()
                        .getAdInfoById(Integer.valueOf(json.getString(TextDecoder.decode(new byte[0], 180))));
            } else {
                adInfo = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            adInfo = null;
        }
        // Store the known ad's JSON when the id resolves, otherwise the cleaned input
        String content = adInfo != null ? adInfo.toJson() : cleaned;
        AdStore.getInstance().saveAd(page, content, adInfo);
    }

    public static void removeEntry(String key) {
        AdManager2.getManager().onAdFailed(key);
    }

    public static void putValue(String key, int value) {
        AdManager2.getManager().onAdEvent(key, value);
    }

    public static void setPageState(int page, int state) {
        AdStore.getInstance().setState(page, state);
    }

    public static void ignore(String first, String second) {
    }

    public static void putPage(String key, boolean enabled, int value) {
        AdManager2.getManager().updateAdState(key, enabled, value);
    }

    public static void clearTag(String key) {
        AdManager2.getManager().processAdById(key);
    }

    public static void deletePage(String key) {
        AdManager2.getManager().registerAd(key);
    }

    public static int addPageChecked(String data) {
        ExtraParams config = new ExtraParams();
        // Gives 0 when the data cannot be loaded into ExtraParams; otherwise gives 1 if AdManager2
        // accepts the request and 0 if it refuses.
        return !config.loadFrom(data) ? 0 : AdManager2.getManager().onAdRequest(config) ? 1 : 0;
    }

    public static HashMap<String, String> getCacheStats() {
        // Width and height become decimal strings under two decoded keys; for example, a 1080 by
        // 2340 screen gives the values "1080" and "2340".
        IntPair size = DeviceUtils.getScreenSize(SdkBridge.getDefault().getContext());
        HashMap<String, String> stats = new HashMap<>();
        String value = String.valueOf(size.getFirst());
        String key = StringDecoder.decode(new byte[0], 211);
        stats.put(key, value);
        value = String.valueOf(size.getSecond());
        key = TextDecoder.decode(new byte[0], 150);
        stats.put(key, value);
        return stats;
    }

    public static void updateAdState(String key, boolean enabled) {
        // Same as putPage with a value of 0.
        AdManager2.getManager().updateAdState(key, enabled, 0);
    }

    public static void clearAll() {
        AdManager2.getManager().resetLayout();
    }

    public static void deletePageByKey(String key) {
        AdManager2.getManager().closeAd(key);
    }

    public static int getPageState(int page) {
        return AdManager2.getManager().getAdValue(page);
    }

    public static boolean isMainThread() {
        // True only when the calling thread is the one the main Looper runs on.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void preloadPage(final String key) {
        // Keys containing the decoded marker wait 100 ms and all others use 0; the update always
        // goes through ThreadUtils.postDelayed rather than being called directly.
        int delay = key.contains(StringDecoder.decode(new byte[0], 122)) ? 100 : 0;
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdManager2.getManager().updateAd(key);
            }
        }, delay);
    }

    public static void noOpInt(int value) {
    }

    public static void flush() {
        AdManager2.getManager().hideContainers();
    }

    public static void prefetch(String key) {
        AdManager2.getManager().checkAd(key);
    }

    public static void initCache() {
        AdStore.getInstance().init();
    }
}
