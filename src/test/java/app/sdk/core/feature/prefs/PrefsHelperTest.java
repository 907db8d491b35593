package app.sdk.core.feature.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsHelperTest {

    @Test
    public void valuesLandInTheSharedPrefsStore() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        PrefsHelper.putLong("last", 42L);
        PrefsHelper.putString("name", "ok");
        assertEquals(42L, PrefsHelper.getLong("last", 0L));
        PrefsHelper.remove("name");
        assertFalse(PrefsHelper.contains("name"));
    }
}
