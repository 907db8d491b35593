package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import core.setup.CoreSetup;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {

    @Test
    public void recordsOnlyMonitoredEventsAndTellsTheListener() {
        CoreSetup.init(RuntimeEnvironment.getApplication());
        PrefsStore store = PrefsStore.getInstance();
        final List<String> heard = new ArrayList<>();
        store.addListener((event, params) -> heard.add(event));
        store.removeKeys(new ArrayList<>(Collections.singletonList("level_up")));

        store.putStrings("shop_open", new HashMap<>());
        assertEquals(-1, store.getLong("shop_open"));

        store.putStrings("level_up", new HashMap<>());
        assertTrue(store.getLong("level_up") > 0);
        assertEquals(Collections.singletonList("level_up"), heard);
    }
}
