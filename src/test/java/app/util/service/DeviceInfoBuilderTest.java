package app.util.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.device.info.DeviceInfo;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoBuilderTest {

    @Test
    public void systemInfoRunsThroughTheIdentifiersToTheUserAgent() {
        Context context = RuntimeEnvironment.getApplication();
        JSONObject info = DeviceInfoBuilder.buildSystemInfo(context);

        // the field names are hidden strings (all empty here), so the last value put stands; it is
        // the user agent only when every identifier before it was read without failing
        assertEquals(DeviceInfo.getUserAgent(), info.optString(""));
    }

    @Test
    public void appInfoNeedsAPackageName() {
        assertNull(DeviceInfoBuilder.buildAppInfo(RuntimeEnvironment.getApplication(), ""));
    }
}
