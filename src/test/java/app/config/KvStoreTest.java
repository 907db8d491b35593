package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KvStoreTest {

    @Test
    public void storesAndRemovesValues() {
        KvStore.init(RuntimeEnvironment.getApplication());
        KvStore.putString("user", "alice");
        KvStore.putInt("level", 7);
        assertEquals("alice", KvStore.getString("user", ""));
        assertEquals(7, KvStore.getInt("level", 0));
        KvStore.remove("user");
        assertFalse(KvStore.contains("user"));
    }
}
