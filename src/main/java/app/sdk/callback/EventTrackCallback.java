package app.sdk.callback;

import android.content.Context;

import java.util.HashMap;

/**
 * 事件跟踪回调
 */
public interface EventTrackCallback extends AppLifecycleCallback {
    /**
     * 跟踪事件
     *
     * @param context 上文
     * @param key     钥匙
     * @param map     映射
     */
    void trackEvent(Context context, String key, HashMap<String, String> map);

    default void sendEvent(Context context, String key, HashMap<String, String> map) {
        trackEvent(context, key, map);
    }
}
