package app.sdk.init;

import android.util.Log;

import app.inject.ServiceRegistry;
import app.sdk.callback.EventTrackCallback;

import java.util.HashMap;
import java.util.Map;

/** Reports key events to the event-tracking module of {@link ServiceRegistry}. */
public final class TelemetryReporter {

    public static long startTime = System.currentTimeMillis();
    public static int logLevel = Log.INFO;
    public static ReportConfig config;

    private TelemetryReporter() {
    }

    static void start(ReportConfig reportConfig) {
        config = reportConfig;
        startTime = System.currentTimeMillis();
    }

    public static long getStartTime() {
        return startTime;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void reportKey(String event) {
        report(event, new HashMap<String, String>());
    }

    public static void report(String event, Map<String, String> params) {
        EventTrackCallback dispatcher = ServiceRegistry.eventTrackCallback;
        if (dispatcher != null) {
            dispatcher.trackEvent(SdkBootstrap.context, event, new HashMap<String, String>(params));
        }
    }
}
