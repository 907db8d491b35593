package ad.nativead;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdLoaderTest {

    @Test
    public void nativeAdShownFromAnAdRecordClickedAndDestroyed() throws Exception {
        final List<String> events = new ArrayList<>();
        NativeAdLoader loader = new NativeAdLoader();
        loader.listener = new NativeAd.NativeAdLoadListener() {
            public void onAdLoadSuccess(NativeAdData data) { events.add("loaded " + data.getTitle()); }
            public void onAdLoadFailed(int code, String msg) { events.add("fail " + code); }
        };
        loader.handleAdInfos(Collections.singletonList(GsonHolder.b().iiiiI11i(
                "{\"id\":6,\"upId\":\"u\",\"title\":\"T\"}", BaseAdInfo.class)));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View adView = new View(activity);
        root.addView(adView, new FrameLayout.LayoutParams(200, 200));
        activity.setContentView(root);
        root.getViewRootImpl().dispatchAppVisibility(true); // Robolectric leaves the window hidden
        loader.registerView(adView, new NativeAd.NativeAdInteractionListener() {
            public void onAdClick() { events.add("click"); }
            public void onAdShow() { events.add("show"); }
        });
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(300);
        }
        adView.performClick();
        loader.destroy();
        assertEquals(java.util.Arrays.asList("loaded T", "show", "click"), events);
    }
}
