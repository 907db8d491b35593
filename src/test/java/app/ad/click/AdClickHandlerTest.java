package app.ad.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.reward.analytics.AdEventReporter;

@RunWith(RobolectricTestRunner.class)
public class AdClickHandlerTest {

    @Test
    public void clickOpensTheLandingPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseAdInfo ad = GsonHolder.b().iiiiI11i("{\"id\":8,\"upId\":\"u\",\"landingPageUrl\":\"http://127.0.0.1:9/p\"}", BaseAdInfo.class);
        new AdClickHandler<BaseAdInfo>(app, new AdEventReporter<BaseAdInfo>(app, "")).onAdClick(ad, ClickAreaType.TYPE_PICTURE);
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(20);
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // both extras are named by hidden strings, so the second overwrites the ad id
        assertEquals("", started.getStringExtra(""));
    }
}
