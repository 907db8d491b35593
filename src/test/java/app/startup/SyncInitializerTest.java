package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.config.KvStore;
import app.config.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SyncInitializerTest {

    @Test
    public void coreSetupOpensTheStores() {
        Initializer initializer = new SyncInitializer();
        assertFalse(initializer.isAsync());
        initializer.initialize(RuntimeEnvironment.getApplication());

        PrefsHelper.putStringSet("seen", Collections.singleton("a"));
        assertEquals(Collections.singleton("a"), PrefsHelper.getStringSet("seen", null));
        KvStore.putInt("starts", 3);
        assertEquals(3, KvStore.getInt("starts", 0));
    }
}
