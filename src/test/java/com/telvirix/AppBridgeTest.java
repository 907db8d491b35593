package com.telvirix;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import ad.slot.AdManager2;
import ad.slot.AdParam;

@RunWith(RobolectricTestRunner.class)
public class AppBridgeTest {

    @Test
    public void pageStateReachesTheRegisteredAdItsJsonNames() {
        AppBridge.deletePage("{\"id\":\"7\",\"type\":\"banner\"}");
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // the id key the page JSON is read by is a hidden string (empty here)
        AppBridge.savePage(3, "{\"\":\"7\"}");
        AppBridge.setPageState(3, AdParam.STATE_SHOWN);

        assertEquals(AdParam.STATE_SHOWN, AdManager2.getManager().getAdInfoById(7).getState());
    }

    @Test
    public void adRequestGoesOnlyToARegisteredPlugin() {
        app.vendor.xiaomi.MediationAdapter adapter = new app.vendor.xiaomi.MediationAdapter();
        AdManager2.getManager().plugins.add(adapter);

        assertEquals(1, AppBridge.addPageChecked("{\"plugin\":\"MediationAdapter\",\"source\":\"s1\"}"));
        assertEquals(0, AppBridge.addPageChecked("{\"plugin\":\"Unknown\"}"));
        assertEquals(0, AppBridge.addPageChecked("not json"));
        AdManager2.getManager().plugins.remove(adapter);
    }
}
