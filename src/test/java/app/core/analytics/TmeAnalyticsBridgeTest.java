package app.core.analytics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.inject.ServiceRegistry;
import app.tracking.EventTracker;

@RunWith(RobolectricTestRunner.class)
public class TmeAnalyticsBridgeTest {

    @Test
    public void trackedEventPassesThroughTheHubToTheMonitoredEvents() {
        final List<String> heard = new ArrayList<>();
        EventTracker.getInstance().setEventNames(new ArrayList<>(Collections.singletonList("level_up")));
        EventTracker.getInstance().setListener((event, params) -> heard.add(event + params));
        HashMap<String, String> params = new HashMap<>();
        params.put("level", "3");

        ServiceRegistry.eventTrackCallback.trackEvent(RuntimeEnvironment.getApplication(), "level_up", params);
        ServiceRegistry.eventTrackCallback.trackEvent(RuntimeEnvironment.getApplication(), "shop_open", params);

        assertEquals(Collections.singletonList("level_up{level=3}"), heard);
        EventTracker.instance = null;
    }
}
