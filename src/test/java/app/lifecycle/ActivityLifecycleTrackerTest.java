package app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.startup.AsyncInitializer;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleTrackerTest {

    @Test
    public void followsStartedActivitiesUntilDestroyed() {
        ActivityLifecycleTracker.getInstance().activities.clear(); // earlier tests in this JVM leave theirs
        new AsyncInitializer().initialize(RuntimeEnvironment.getApplication());
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertSame(controller.get(), ActivityTracker.getInstance().getCurrent());
        assertEquals(1, ActivityLifecycleTracker.getInstance().activities.size());

        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertSame(second.get(), ActivityTracker.getInstance().getCurrent());
        second.destroy();
        controller.destroy();
        assertEquals(0, ActivityLifecycleTracker.getInstance().activities.size());
    }
}
