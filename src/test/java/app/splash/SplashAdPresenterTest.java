package app.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashAdPresenterTest {

    @Test
    public void splashShownFromAnAdRecordAndClosed() {
        final List<String> events = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        SplashAdPresenter presenter = new SplashAdPresenter();
        presenter.container = container;
        presenter.listener = recorder(events);
        BaseAdInfo ad = GsonHolder.b().iiiiI11i("{\"id\":3,\"upId\":\"u\",\"summary\":\"S\"}", BaseAdInfo.class);
        ad.setImgLocalPath("/nonexistent/a.png");
        presenter.showAd(ad);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        presenter.destroy();
        assertEquals(java.util.Arrays.asList("loaded", "show", "dismissed"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void destroyingAShowingSplashStopsItsCountdown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashAdPresenter presenter = new SplashAdPresenter();
        presenter.container = new FrameLayout(activity);
        presenter.listener = recorder(new ArrayList<String>());
        BaseAdInfo ad = GsonHolder.b().iiiiI11i("{\"id\":3,\"upId\":\"u\"}", BaseAdInfo.class);
        ad.setImgLocalPath("/nonexistent/a.png");
        presenter.showAd(ad);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        presenter.destroy();
        int left = presenter.controller.countdown;
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(left, presenter.controller.countdown);
    }

    @Test
    public void adWithoutImageReportsLoadFailure() {
        final List<String> events = new ArrayList<>();
        SplashAdPresenter presenter = new SplashAdPresenter();
        presenter.container = new FrameLayout(Robolectric.buildActivity(Activity.class).setup().get());
        presenter.listener = recorder(events);
        presenter.showAd(GsonHolder.b().iiiiI11i("{\"id\":3,\"upId\":\"u\"}", BaseAdInfo.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList("loaded", "fail 3000"), events);
    }

    private static SplashAd.SplashAdListener recorder(final List<String> events) {
        return new SplashAd.SplashAdListener() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdLoadFailed(int code, String msg) { events.add("fail " + code); }
            public void onAdShow() { events.add("show"); }
            public void onAdClick() { events.add("click"); }
            public void onAdDismissed() { events.add("dismissed"); }
            public void onAdRenderFailed() { events.add("render failed"); }
        };
    }
}
