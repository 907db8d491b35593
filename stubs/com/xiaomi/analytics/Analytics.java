/*
 * Stand-in for the vendor analytics SDK's entry point (com.xiaomi.analytics.Analytics), which no
 * registry serves: one tracker per name, kept in memory.
 */
package com.xiaomi.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Analytics {
    private static Analytics instance;
    private final Map<String, Tracker> trackers = new HashMap<>();
    public boolean debugOn;

    public static synchronized Analytics getInstance(Context context) {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public void setDebugOn(boolean on) {
        debugOn = on;
    }

    public synchronized Tracker getTracker(String name) {
        Tracker tracker = trackers.get(name);
        if (tracker == null) {
            tracker = new Tracker(name);
            trackers.put(name, tracker);
        }
        return tracker;
    }
}
