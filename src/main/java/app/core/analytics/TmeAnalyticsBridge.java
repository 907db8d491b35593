/*
 * Adapts the EventTrackCallback lifecycle and event callbacks onto the AnalyticsHub singleton,
 * fetching the hub through getInstance on every call rather than keeping a reference. Events pass
 * through unchanged, and each supported application or activity callback maps to the hub method
 * for the matching stage. The started and stopped activity callbacks have empty bodies.
 */
package app.core.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.solrazo.analytics.AnalyticsHub;
import com.razerdp.annotations.modules.ServiceImpl;

import app.sdk.callback.EventTrackCallback;

import java.util.HashMap;

/**
 * Forwards the {@link EventTrackCallback} calls to {@link AnalyticsHub}.
 */
@ServiceImpl
public class TmeAnalyticsBridge implements EventTrackCallback {

    @Override
    public void trackEvent(Context context, String eventName, HashMap<String, String> eventMap) {
        AnalyticsHub.getInstance().event(context, eventName, eventMap);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        AnalyticsHub.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onTerminate() {
        AnalyticsHub.getInstance();
    }

    @Override
    public void onAppAttach(Application app, Context context) {
        AnalyticsHub.getInstance().applicationAttachBaseContext(app, context);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AnalyticsHub.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AnalyticsHub.getInstance().activityOnResume(activity);
    }

    @Override
    public void onAttachBaseContext(Context context) {
        // Base-context attachment is where the hub's init runs, separately from onAppAttach, which
        // forwards the application and context to applicationAttachBaseContext.
        AnalyticsHub.getInstance().init(context);
    }

    @Override
    public void onAppCreate(Application app) {
        // Device info is initialized first, before the hub receives the application-create
        // callback.
        com.valvavex.device.DeviceInfo.init(app);
        AnalyticsHub.getInstance().applicationOnCreate(app);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AnalyticsHub.getInstance().activityOnDestroy(activity);
    }
}
