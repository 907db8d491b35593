package com.talmetec;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.tracking.EventTracker;

@RunWith(RobolectricTestRunner.class)
public class EventAnalyticsTest {

    @Test
    public void passesMonitoredEventsToTheKeyBehaviourTracker() {
        EventTracker tracker = EventTracker.getInstance();
        tracker.setEventNames(new ArrayList<>(Arrays.asList("level_up")));
        List<String> seen = new ArrayList<>();
        tracker.setListener((event, params) -> seen.add(event + params));

        EventAnalytics analytics = new EventAnalytics();
        analytics.event(RuntimeEnvironment.getApplication(), "level_up", "5");
        analytics.event(RuntimeEnvironment.getApplication(), "shop_open");

        assertEquals("[level_up{level_up=5}]", seen.toString());
    }
}
