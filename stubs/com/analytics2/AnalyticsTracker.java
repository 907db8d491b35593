// Stand-in for the native analytics core's event entry point (kept by name in ClassRegistry);
// no native part is loaded here, so events are dropped.
package com.analytics2;

import java.util.Map;

public class AnalyticsTracker {

    public static void trackEventObjects(String eventName, Map<String, Object> params) {
    }
}
