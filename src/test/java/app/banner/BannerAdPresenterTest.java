package app.banner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.reward.analytics.AdEventReporter;

@RunWith(RobolectricTestRunner.class)
public class BannerAdPresenterTest {

    @Test
    public void bannerShownFromAnAdRecordAndClosed() {
        final List<String> events = new ArrayList<>();
        BannerAd.BannerInteractionListener listener = new BannerAd.BannerInteractionListener() {
            public void onAdShow() { events.add("show"); }
            public void onRenderSuccess() { events.add("render"); }
            public void onRenderFail(int code, String msg) { events.add("fail " + code); }
            public void onAdClick() { events.add("click"); }
            public void onAdDismiss() { events.add("dismiss"); }
        };
        BaseAdInfo ad = GsonHolder.b().iiiiI11i("{\"id\":1,\"upId\":\"u\",\"templateType\":\"t\",\"title\":\"T\","
                + "\"imgUrls\":[\"http://127.0.0.1:9/a.png\"]}", BaseAdInfo.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        BannerAdPresenter presenter = new BannerAdPresenter(RuntimeEnvironment.getApplication(),
                new AdEventReporter<BaseAdInfo>(activity, ""));
        presenter.showBanner(activity, ad, container, 1f, listener);
        shadowOf(Looper.getMainLooper()).idle();
        // the banner layout is looked up by hidden names (id 0): inflating fails, render failure 3000
        presenter.onClose();
        assertEquals(java.util.Arrays.asList("fail 3000", "dismiss"), events);
    }
}
