package com.valvavex.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Build;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.AppContext;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @After
    public void enableCollection() {
        AppContext.setEnabled(true);
    }

    @Test
    public void deviceIdIsMadeOnceAndKeptAfterTheAppStarts() {
        String id = DeviceInfo.getCachedIdB();
        assertFalse(id.isEmpty());
        assertEquals(DeviceInfo.getOrCreateRandomId(), id);
        assertEquals(id, DeviceInfo.getCachedIdB());
    }

    @Test
    public void noDeviceIdWhenCollectionIsOff() {
        AppContext.setEnabled(false);
        assertEquals("", DeviceInfo.getCachedIdB());
        assertEquals("", DeviceInfo.getSerialOrId());
    }

    @Test
    public void serialNumberFallsBackToTheBuildsWhenNoPropertyGivesOne() {
        assertEquals(Build.SERIAL, DeviceInfo.getSerialNumber());
    }
}
