package app.tracking;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.inject.ServiceRegistry;

@RunWith(RobolectricTestRunner.class)
public class LifecycleBridgeTest {

    @Test
    public void activityHooksReachTheTrackingModules() {
        final List<String> calls = new ArrayList<>();
        ActivityTracker.sharedInstance().modules.put(1, new AdManager() {
            public void resume() { calls.add("resume"); }
            public void pause() { calls.add("pause"); }
            public void stop() { calls.add("stop"); }
            public void onResumed() { calls.add("onResumed"); }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ServiceRegistry.lifecycleListener.onActivityResumed(activity);
        ServiceRegistry.lifecycleListener.onActivityPaused(activity);
        ServiceRegistry.lifecycleListener.onActivityDestroyed(activity);
        assertEquals(Arrays.asList("resume", "pause", "stop"), calls);
        ActivityTracker.sharedInstance().modules.clear();
    }
}
