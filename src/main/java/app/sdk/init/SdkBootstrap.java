package app.sdk.init;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.inject.ServiceRegistry;
import app.sdk.callback.ActivityResultCallback;
import app.sdk.callback.AppLifecycleCallback;
import app.sdk.callback.IntentCallback;

/**
 * Starts the event reporting and hands the game activity's hooks on to the modules of
 * {@link ServiceRegistry} that follow the activity lifecycle.
 */
public final class SdkBootstrap {

    public static Context context;
    public static ReportConfig config;

    private SdkBootstrap() {
    }

    public static void init(Context context, ReportConfig config) {
        SdkBootstrap.context = context.getApplicationContext();
        SdkBootstrap.config = config;
        TelemetryReporter.start(config);
    }

    private static AppLifecycleCallback[] modules() {
        return new AppLifecycleCallback[]{ServiceRegistry.activityCallback, ServiceRegistry.eventTrackCallback,
                ServiceRegistry.lifecycleListener, ServiceRegistry.activityResultCallback, ServiceRegistry.intentCallback,
                ServiceRegistry.screenCallback, ServiceRegistry.fragmentCallback, ServiceRegistry.profileCallback};
    }

    public static void onActivityCreated(Activity activity) {
        for (AppLifecycleCallback module : modules()) {
            if (module != null) module.onActivityCreated(activity);
        }
    }

    public static void onActivityResumed(Activity activity) {
        for (AppLifecycleCallback module : modules()) {
            if (module != null) module.onActivityResumed(activity);
        }
    }

    public static void onActivityPaused(Activity activity) {
        for (AppLifecycleCallback module : modules()) {
            if (module != null) module.onActivityPaused(activity);
        }
    }

    public static void dispatchNewIntent(Activity activity, Intent intent) {
        IntentCallback messaging = ServiceRegistry.intentCallback;
        if (messaging != null) messaging.onNewIntent(intent);
    }

    public static void dispatchActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityResultCallback sync = ServiceRegistry.activityResultCallback;
        if (sync != null) sync.onActivityResult(activity, requestCode, resultCode, data);
        IntentCallback messaging = ServiceRegistry.intentCallback;
        if (messaging != null) messaging.onIntentResult(activity, requestCode, resultCode, data);
    }
}
