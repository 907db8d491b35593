package app.device.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceInfoTest {

    // The layout sizes of the ad views read the screen through dpToPx and the screen sides; the
    // sides ask for the window service under a hidden (empty) name, get no service and fail.
    @Test
    public void readsTheScreenButTheSidesStopAtTheHiddenServiceName() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(32, DeviceInfo.dpToPx(context, 16));
        assertEquals(720, DeviceInfo.screenWidth(context));
        assertThrows(NullPointerException.class, () -> DeviceInfo.getMinScreenSide(context));
    }
}
