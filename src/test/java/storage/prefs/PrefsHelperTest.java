package storage.prefs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.AppContext;

@RunWith(RobolectricTestRunner.class)
public class PrefsHelperTest {

    @Test
    public void storesALongInTheAppsPrefs() {
        AppContext.init(RuntimeEnvironment.getApplication());

        PrefsHelper.putLong("last_sync", 42L);

        assertEquals(42L, PrefsHelper.getLong2("last_sync"));
        assertEquals(0L, PrefsHelper.getLong2("never_set"));
    }
}
