package adsdk.core.ad.nativead.banner;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.slot.AdParam;
import ad.view.NativeAdData2;

@RunWith(RobolectricTestRunner.class)
public class NativeAdViewTest {

    @Test
    public void providedAdViewFillsTheBannerOfANewSubstyle() {
        AdParam ad = new AdParam();
        ad.parseFrom("{\"id\":\"81\",\"substyle\":\"9\"}");
        NativeAdData2 data = new NativeAdData2(RuntimeEnvironment.getApplication(), ad);
        View adView = new View(RuntimeEnvironment.getApplication());
        data.setAdView(adView);
        NativeAdView banner = new NativeAdView(RuntimeEnvironment.getApplication(), data);

        banner.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 320, 50);

        // the close button sits over the ad view's top-left corner; the ad view takes the rest
        assertTrue(adView.getWidth() > 300);
        assertTrue(adView.getHeight() > 40);
    }
}
