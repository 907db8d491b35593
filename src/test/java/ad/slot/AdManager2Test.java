package ad.slot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.lifecycle.ActivityTracker;

@RunWith(RobolectricTestRunner.class)
public class AdManager2Test {

    @Test
    public void adContainersStopAtTheHiddenWindowServiceName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityTracker.getInstance().setCurrent(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);

        // the full-screen and the bottom containers go over the activity; the window service the
        // banner container is sized from has a hidden name, and no service answers to it
        assertThrows(NullPointerException.class, () -> AdManager2.getManager().getContainer("banner"));
        assertEquals(2, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
    }

    @Test
    public void registryFindsNoAdWithoutItsIdKey() {
        // the id key of the game's JSON is a hidden string: a map without it names no ad
        assertNull(AdManager2.getManager().getAdInfo("{\"id\":\"3\"}"));
    }

    @Test
    public void registeredAdGoesToItsPluginAndStopsAtTheHiddenTypeNames() {
        app.vendor.xiaomi.MediationAdapter adapter = new app.vendor.xiaomi.MediationAdapter();
        AdManager2.getManager().plugins.add(adapter);

        AdManager2.getManager().registerAd("{\"id\":\"5\",\"plugin\":\"MediationAdapter\",\"type\":\"video\"}");
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        AdParam ad = AdManager2.getManager().getAdInfoById(5);
        assertTrue(ad.isAlreadyShown());
        assertEquals(AdParam.STATE_ERROR, ad.getState());
        AdManager2.getManager().plugins.remove(adapter);
    }

    @Test
    public void slotOfARegisteredPlacementIsReadyToLoad() {
        final StringBuilder calls = new StringBuilder();
        AdSlot slot = AdSlot.create("placement-1");
        slot.setListener(new AdSlot.Listener() {
            public void onReady() { calls.append("ready"); }
            public void onLoaded() { }
            public void onLoadFinished(boolean success) { calls.append("finished"); }
            public void onError(ReportPayload p) { calls.append("error"); }
            public void onShow() { }
            public void onShowFailed(ReportPayload p) { }
            public void onClick() { }
            public void onClose() { }
            public void onReward() { }
        });
        slot.load();
        AdSlot.create("").load();

        assertEquals("ready", calls.toString());
        assertEquals(-1, AdManager.getInstance().resolveAdId(""));
    }

    @Test
    public void slotLoadedASecondTimeFinishesAgain() {
        final StringBuilder calls = new StringBuilder();
        AdSlot slot = AdSlot.create("placement-2");
        slot.setListener(new AdSlot.Listener() {
            public void onReady() { calls.append("ready,"); }
            public void onLoaded() { calls.append("loaded,"); }
            public void onLoadFinished(boolean success) { calls.append("finished " + success + ","); }
            public void onError(ReportPayload p) { }
            public void onShow() { }
            public void onShowFailed(ReportPayload p) { }
            public void onClick() { }
            public void onClose() { }
            public void onReward() { }
        });
        AdParam ad = new AdParam();
        ad.parseFrom("{\"id\":\"8\",\"key\":\"placement-2\"}");
        slot.load();
        ad.markReady();
        slot.load();
        ad.markReady();

        assertEquals("ready,loaded,finished true,ready,finished true,", calls.toString());
    }
}
