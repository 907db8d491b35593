/*
 * Stand-in for the Umeng analytics event API (com.umeng.analytics.MobclickAgent), which no registry
 * here serves: nothing is sent, each event is recorded in memory.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    public static PageMode pageMode = PageMode.AUTO;
    public static final List<String> eventNames = new ArrayList<>();
    public static final List<Map<String, Object>> eventParams = new ArrayList<>();

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static synchronized void onEventObject(Context context, String eventId, Map<String, Object> params) {
        eventNames.add(eventId);
        eventParams.add(params == null ? null : new HashMap<>(params));
    }

    public static synchronized void onEvent(Context context, String eventId) {
        eventNames.add(eventId);
        eventParams.add(null);
    }
}
