package app.telemetry;

import static org.junit.Assert.assertEquals;

import com.xiaomi.analytics.Action;

import app.util.AppContext;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsReporterTest {

    // Every parameter key is hidden, so the built event collapses to one empty key holding the last
    // value put (the hidden extra value); the tracker name is hidden too, so track() logs and stops
    // before any tracker is asked for the event.
    @Test
    public void eventStopsAtTheHiddenTrackerName() {
        AppContext.init(RuntimeEnvironment.getApplication());
        Action action = AnalyticsReporter.buildAction("splash_show", "", System.currentTimeMillis(),
                AppContext.getContext(), "splash", "show", "", "");
        assertEquals(Collections.singletonMap("", ""), action.getParams());

        // other code may have tracked on the same (static) tracker before: this report adds nothing
        int before = AnalyticsReporter.getAnalytics().getTracker("").tracked.size();
        AnalyticsReporter.reportEvent("splash_show", "splash", "show", System.currentTimeMillis(), "");
        assertEquals(before, AnalyticsReporter.getAnalytics().getTracker("").tracked.size());
    }
}
