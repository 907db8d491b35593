package ad.banner.jad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ad.sdk.mediation.core.config.AdSlotConfig;
import ad.sdk.mediation.core.request.AdRequest;

@RunWith(RobolectricTestRunner.class)
public class JadBannerAdTest {

    @Test
    public void bannerIsLoadedShownAndExposed() throws Throwable {
        JadBannerAd banner = new JadBannerAd(RuntimeEnvironment.getApplication(), null, new AdSlotConfig("m", 7));
        banner.loadAd(RuntimeEnvironment.getApplication(), new AdRequest(320, 50));
        assertTrue(banner.loaded);

        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        banner.show(RuntimeEnvironment.getApplication());
        banner.showAd(RuntimeEnvironment.getApplication(), root);

        assertEquals(1, root.getChildCount());
        assertTrue(banner.exposed);
        banner.bannerView.performClick();
        assertTrue(banner.clicked);
    }

    @Test
    public void sizeWithoutHeightFailsTheLoad() throws Throwable {
        JadBannerAd banner = new JadBannerAd(RuntimeEnvironment.getApplication(), null, new AdSlotConfig("m", 7));
        banner.loadAd(RuntimeEnvironment.getApplication(), new AdRequest(320, 0));

        assertEquals(-700, banner.errorCode);
        assertFalse(banner.loaded);
    }

    @Test
    public void destroyBeforeTheSecondRequestStopsIt() throws Throwable {
        JadBannerAd banner = new JadBannerAd(RuntimeEnvironment.getApplication(), null, new AdSlotConfig("m", 7));
        banner.adTrace.refreshInterval = 60 * 1000;
        banner.loadAd(RuntimeEnvironment.getApplication(), new AdRequest(320, 50));
        banner.destroy();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(banner.destroyed);
    }
}
