package app.report;

import java.util.HashMap;
import java.util.Map;

import app.sdk.init.TelemetryReporter;

/** The game's system reports: each goes to the telemetry reporter as an event with its values. */
public class ReportCenter {
    private static final ReportCenter DEFAULT = new ReportCenter();

    public static ReportCenter getDefault() {
        return DEFAULT;
    }

    public void reportAdEvent(int category, String osType, int eventCode, int scene, int count,
                              String eventName, String itemName, String appData) {
        Map<String, String> params = new HashMap<>();
        params.put("category", String.valueOf(category));
        params.put("os_type", osType);
        params.put("event_code", String.valueOf(eventCode));
        params.put("scene", String.valueOf(scene));
        params.put("count", String.valueOf(count));
        params.put("item_name", itemName);
        params.put("app_data", appData);
        TelemetryReporter.report(eventName, params);
    }
}
