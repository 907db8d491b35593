package app.config.remote3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import app.config.KvStore;

// The message keys and the report's tag are hidden strings (all ""): the report is handed to the
// analytics hub, whose event tracker drops an event without a name.
@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {

    @Test
    public void eventIsCachedOnceAndReadBackFromStorage() {
        KvStore.init(RuntimeEnvironment.getApplication());
        EventStore.eventCache = null;
        HashMap<String, Object> msg = new HashMap<>();
        msg.put("", "level_up");

        EventStore.getInstance().onMessage("", msg);
        EventStore.getInstance().onMessage("", msg);
        EventStore.eventCache = null;
        EventStore.getInstance().loadFromPrefs();

        assertEquals(1, EventStore.eventCache.length());
        assertTrue(EventStore.eventCache.toString().contains("level_up"));
        EventStore.getInstance().reportEvent(30);
    }
}
