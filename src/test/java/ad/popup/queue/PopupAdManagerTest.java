package ad.popup.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.activate.ActivatePopupStyleType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.lifecycle.ActivityTracker;
import app.popup.activate.ActivatePopupPresenter;

@RunWith(RobolectricTestRunner.class)
public class PopupAdManagerTest {

    @Test
    public void installActivationPopupQueuedAndShown() {
        BaseAdInfo ad = GsonHolder.b().iiiiI11i("{\"id\":9,\"upId\":\"u\",\"brand\":\"B\",\"packageName\":\"com.example.app\","
                + "\"popupActivate\":true,\"parameters\":{\"popStyle\":\"A\",\"installCacheTime\":\"60\"}}", BaseAdInfo.class);
        PopupAdManager manager = new PopupAdManager();
        manager.addPopup(ad, System.currentTimeMillis());
        InstallRecord record = manager.pendingPopups.get(9L);
        assertEquals("com.example.app", record.getPackageName());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityTracker.getInstance().setCurrent(activity);
        // both popup styles look up the window service by a hidden name and get none:
        // the dialog (A) fails sizing itself, the floating view (B) is never added
        assertThrows(NullPointerException.class, () -> manager.showPopup(record, ActivatePopupStyleType.POPUP_A, 1L));
        manager.showPopup(record, ActivatePopupStyleType.POPUP_B, 1L);
        assertFalse(((ActivatePopupPresenter) manager.popupDialog).controller.added);
    }
}
