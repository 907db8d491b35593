package feed.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cache.loader.CacheManager;
import app.install.response.ResultPayload;
import app.util.AppContext;

import java.time.Duration;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedAdLoaderTest {

    @Test
    public void feedShownFromAnAdRecordAndClosed() throws Exception {
        final List<String> events = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.addView(new View(activity), new FrameLayout.LayoutParams(200, 200));
        activity.setContentView(container);
        container.getViewRootImpl().dispatchAppVisibility(true); // Robolectric leaves the window hidden
        FeedAdLoader loader = new FeedAdLoader();
        loader.adInfo = GsonHolder.b().iiiiI11i("{\"id\":5,\"upId\":\"u\",\"title\":\"T\"}", BaseAdInfo.class);
        loader.showAd(activity, container, new FeedAd.FeedInteractionListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdClick() { events.add("click"); }
            public void onAdClosed() { events.add("closed"); }
            public void onRenderFail(int code, String msg) { events.add("render fail " + code); }
            public void onVideoStart() { }
            public void onVideoPause() { }
            public void onVideoResume() { }
        });
        // the ad view's layout is named by a hidden string: no layout, the render fails
        assertNull(loader.getAdView());
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(300);
        }
        loader.renderer.close();
        assertEquals(java.util.Arrays.asList("render fail 3001", "show", "closed"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void slotWithNoAdsIsReportedOnTheMainThread() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        CacheManager.instance = new CacheManager() {
            @Override
            public void load(ResultPayload payload) {
                new Thread(() -> payload.parent.onAdsLoaded(new ArrayList<BaseAdInfo>())).start();   // as the load queue answers
            }
        };
        final List<Boolean> onMainThread = Collections.synchronizedList(new ArrayList<Boolean>());
        new FeedAdLoader().loadAd("slot", (FeedAd.FeedLoadListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{FeedAd.FeedLoadListener.class}, (p, m, a) -> {
                    if (m.getName().equals("onAdLoadFailed")) {
                        onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
                    }
                    return null;
                }));
        for (int i = 0; i < 100 && onMainThread.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        CacheManager.instance = null;
        assertEquals(Collections.singletonList(true), onMainThread);
    }
}
