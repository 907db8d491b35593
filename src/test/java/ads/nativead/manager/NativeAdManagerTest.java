package ads.nativead.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.slot.AdManager2;
import ad.slot.AdParam;
import ad.slot.ViewTracker;
import ad.nativead.view2.NativeBannerAd;
import ad.view.NativeAdData2;
import app.lifecycle.ActivityTracker;

@RunWith(RobolectricTestRunner.class)
public class NativeAdManagerTest {
    private FrameLayout parent;
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityTracker.getInstance().setCurrent(activity);
        AdManager2.getManager().applicationOnCreate(RuntimeEnvironment.getApplication());
        parent = new FrameLayout(activity);
    }

    private final ViewTracker tracker = new ViewTracker() {
        public Activity getActivity() { return activity; }
        public ViewGroup getParent() { return parent; }
        public void trackView(View view, String adType) { parent.addView(view); }
    };

    private AdParam ad(int id, String extra) {
        AdParam ad = new AdParam();
        ad.parseFrom("{\"id\":\"" + id + "\",\"type\":\"\",\"w\":\"300\",\"h\":\"200\",\"x\":\"0\",\"y\":\"0\"" + extra + "}");
        NativeAdData2 data = new NativeAdData2(RuntimeEnvironment.getApplication(), ad);
        data.setIcon(android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888));
        NativeAdManager.getInstance().putNativeData(id, data);
        return ad;
    }

    @Test
    public void nativeDialogAdStopsAtItsHiddenGeometryNames() {
        // the dialog's size and place are read under hidden names, and the manager overwrites one with ""
        AdParam ad = ad(41, "");
        assertThrows(NumberFormatException.class, () -> NativeAdManager.getInstance().dispatchNativeAd(ad, tracker));
    }

    @Test
    public void nativeBannerIsShownAndClosedThroughTheManager() {
        AdParam ad = ad(42, ",\"template\":\"5\"");
        NativeBannerAd banner = new NativeBannerAd(RuntimeEnvironment.getApplication(),
                (NativeAdData2) NativeAdManager.getInstance().getNativeDataById(42));
        NativeAdManager.getInstance().putBaseNativeView(42, banner);

        banner.showAd(tracker);
        assertEquals(1, parent.getChildCount());
        assertTrue(ad.isAlreadyShown());

        NativeAdManager.getInstance().closeNativeAdById(42);
        assertEquals(0, parent.getChildCount());
    }

    @Test
    public void clickForAClosedAdIsIgnored() {
        // no view is kept under 43, as after its ad closed
        NativeAdManager.getInstance().eventCallBack(43, 1, null);
    }
}
