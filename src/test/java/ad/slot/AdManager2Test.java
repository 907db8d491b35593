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
}
