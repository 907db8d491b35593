package ad.banner2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.slot.AdParam;
import ad.view.ViewBinder;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void removedAdShowsAgainWhenItsSlotIsLoadedAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager manager = new AdManager();
        AdParam ad = new AdParam();
        ad.parseFrom("{\"id\":\"71\"}");
        FrameLayout container = new FrameLayout(activity);
        ViewBinder binder = new ViewBinder(new ViewBinder.Builder(container));

        manager.loadTemplate(activity, ad, container);
        manager.ads.get(71).registerView(binder, null, null);
        manager.removeAdView(ad);
        manager.loadTemplate(activity, ad, container);
        manager.ads.get(71).registerView(binder, null, null);
        manager.removeAd(ad);
        manager.loadTemplate(activity, ad, container);
        manager.ads.get(71).registerView(binder, null, null);

        // each register shows the ad: one stand-in ad view in the container per show
        assertEquals(3, container.getChildCount());
    }
}
