package app.sdk.init;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.inject.ServiceRegistry;
import app.sdk.callback.EventTrackCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkBootstrapTest {

    private final List<String> seen = new ArrayList<>();

    private final EventTrackCallback module = new EventTrackCallback() {
        public void trackEvent(Context context, String key, HashMap<String, String> map) { seen.add("event " + key + map); }
        public void onAppCreate(Application app) { }
        public void onTerminate() { }
        public void onAppAttach(Application app, Context msg) { }
        public void onAttachBaseContext(Context newBase) { }
        public void onActivityCreated(Activity activity) { seen.add("created"); }
        public void onActivityStarted(Activity activity) { }
        public void onActivityPaused(Activity activity) { seen.add("paused"); }
        public void onActivityStopped(Activity activity) { }
        public void onActivityResumed(Activity activity) { seen.add("resumed"); }
    };

    @After
    public void tearDown() {
        ServiceRegistry.eventTrackCallback = null;
    }

    @Test
    public void activityHooksAndEventsReachTheModules() {
        ServiceRegistry.eventTrackCallback = module;
        SdkBootstrap.init(RuntimeEnvironment.getApplication(), new ReportConfig.ConfigBuilder().disableLog().build());
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        SdkBootstrap.onActivityCreated(activity);
        SdkBootstrap.onActivityResumed(activity);
        SdkBootstrap.onActivityPaused(activity);
        HashMap<String, String> params = new HashMap<>();
        params.put("slot", "1");
        TelemetryReporter.report("ad_show", params);
        TelemetryReporter.reportKey("agree");
        assertEquals("[created, resumed, paused, event ad_show{slot=1}, event agree{}]", seen.toString());
    }
}
