package com.telvirix;

import android.content.Intent;
import android.os.Looper;

import com.adhost.TransparentActivity;

import app.config.ThreadUtils;
import sdk.core.app.support.util.LogUtils;
import sdk.core.app.support.util.ScreenSize;
import sdk.core.app.support.util.ScreenUtils;
import sdk.core.ads.manager.AdInfo;
import sdk.core.ads.manager.AdStore;
import sdk.core.ads.manager.AdManager;
import sdk.core.ads.manager.AdConfig;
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
        LogUtils.debug(tag, prefix + key);
        Intent intent = new Intent(SdkBridge.getDefault().getContext(), TransparentActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[0], 196), key);
        intent.addFlags(268435456);
        SdkBridge.getDefault().getLastActivity().startActivity(intent);
    }

    public static int getViewState() {
        return AdManager.getManager().getViewState();
    }

    public static void savePage(int page, String data) {
        String cleaned = data.replaceAll(TextDecoder.decode(new byte[0], 18), "")
                .replaceAll(StringDecoder.decode(new byte[0], 89), "");
        String message = TextDecoder.decode(new byte[0], 189) + page
                + StringDecoder.decode(new byte[0], 75) + cleaned;
        LogUtils.info(TextDecoder.decode(new byte[0], 32), message);
        AdInfo adInfo;
        try {
            JSONObject json = new JSONObject(cleaned);
            if (json.has(StringDecoder.decode(new byte[0], 49))) {
                adInfo = AdManager.getManager()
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
        AdManager.getManager().onAdFailed(key);
    }

    public static void putValue(String key, int value) {
        AdManager.getManager().onAdEvent(key, value);
    }

    public static void setPageState(int page, int state) {
        AdStore.getInstance().setState(page, state);
    }

    public static void ignore(String first, String second) {
    }

    public static void putPage(String key, boolean enabled, int value) {
        AdManager.getManager().updateAdState(key, enabled, value);
    }

    public static void clearTag(String key) {
        AdManager.getManager().processAdById(key);
    }

    public static void deletePage(String key) {
        AdManager.getManager().registerAd(key);
    }

    public static int addPageChecked(String data) {
        AdConfig config = new AdConfig();
        return !config.loadFrom(data) ? 0 : AdManager.getManager().onAdRequest(config) ? 1 : 0;
    }

    public static HashMap<String, String> getCacheStats() {
        ScreenSize size = ScreenUtils.getScreenSize(SdkBridge.getDefault().getContext());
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
        AdManager.getManager().updateAdState(key, enabled, 0);
    }

    public static void clearAll() {
        AdManager.getManager().resetLayout();
    }

    public static void deletePageByKey(String key) {
        AdManager.getManager().closeAd(key);
    }

    public static int getPageState(int page) {
        return AdManager.getManager().getAdValue(page);
    }

    public static boolean isMainThread() {
        boolean mainThread = Looper.getMainLooper().getThread() == Thread.currentThread() ? true : false;
        return mainThread;
    }

    public static void preloadPage(final String key) {
        int delay = key.contains(StringDecoder.decode(new byte[0], 122)) ? 100 : 0;
        ThreadUtils.postDelayed2(new Runnable() {
            @Override
            public void run() {
                AdManager.getManager().updateAd(key);
            }
        }, delay);
    }

    public static void noOpInt(int value) {
    }

    public static void flush() {
        AdManager.getManager().hideContainers();
    }

    public static void prefetch(String key) {
        AdManager.getManager().checkAd(key);
    }

    public static void initCache() {
        AdStore.getInstance().init();
    }
}
