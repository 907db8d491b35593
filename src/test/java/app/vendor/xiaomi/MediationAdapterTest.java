package app.vendor.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.slot.AdManager2;
import ad.slot.AdParam;
import ad.slot.AdSlot;
import ad.slot.ReportPayload;
import ad.slot.ViewTracker;
import ad.view.NativeAdData2;
import ad.view.ViewBinder;
import app.lifecycle.ActivityTracker;

@RunWith(RobolectricTestRunner.class)
public class MediationAdapterTest {
    private final List<String> events = new ArrayList<>();
    private final MediationAdapter adapter = new MediationAdapter();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityTracker.getInstance().setCurrent(activity);
        AdManager2.getManager().applicationOnCreate(RuntimeEnvironment.getApplication());
    }

    private AdParam slotAd(String unit, String type) {
        AdParam ad = new AdParam();
        ad.parseFrom("{\"id\":\"" + Math.abs(unit.hashCode() % 1000) + "\",\"type\":\"" + type + "\"}");
        AdSlot slot = AdSlot.create(unit);
        slot.setListener(new AdSlot.Listener() {
            public void onReady() { events.add("ready"); }
            public void onLoaded() { events.add("loaded"); }
            public void onLoadFinished(boolean success) { events.add("finished " + success); }
            public void onError(ReportPayload p) { events.add("error"); }
            public void onShow() { events.add("show"); }
            public void onShowFailed(ReportPayload p) { events.add("showFailed"); }
            public void onClick() { events.add("click"); }
            public void onClose() { events.add("close"); }
            public void onReward() { events.add("reward"); }
        });
        slot.attachContent(ad);
        return ad;
    }

    @Test
    public void rewardVideoIsShownRewardedAndClosed() {
        AdParam ad = slotAd("reward-unit", "video");
        adapter.baseRewardVideoAgent.onCreate(ad);
        assertEquals(AdParam.STATE_READY, ad.getState());

        adapter.baseRewardVideoAgent.onBind(ad);

        assertEquals("[finished true, show, reward, close]", events.toString());
        assertTrue(ad.rewarded);
        assertEquals(AdParam.STATE_CLOSED, ad.getState());
    }

    @Test
    public void bannerIsLoadedAndShown() {
        AdParam ad = slotAd("banner-unit", AdParam.TYPE_BANNER);
        adapter.baseBannerAgent.onCreate(ad);
        adapter.baseBannerAgent.onBindWithArgs(ad, AdManager2.getManager().createAdListener(ad));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[show]", events.toString());
        assertTrue(ad.isAlreadyShown());
        assertEquals(1, adapter.bannerManager.layouts.size());
    }

    @Test
    public void fullScreenInterstitialIsShownClickedAndClosed() {
        AdParam ad = slotAd("insert-unit", "insert");
        adapter.baseInterstitialAgent.onInitialize(ad);
        adapter.baseInterstitialAgent.onEnter(ad);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        ViewGroup content = activity.findViewById(android.R.id.content);
        View adView = content.getChildAt(content.getChildCount() - 1);
        assertTrue(adView instanceof MMAdView);
        adView.performClick();

        assertEquals("[finished true, click, close]", events.toString());
        assertEquals(0, adapter.fullScreenAdManager.ads.size());
    }

    @Test
    public void openingAnAdOfANamedTypeFailsOnItsHiddenTypeName() {
        // the type names the adapter routes on are hidden strings, so no type reaches an agent
        AdParam ad = slotAd("open-unit", AdParam.TYPE_BANNER);
        adapter.openAD(ad, AdManager2.getManager().createAdListener(ad));

        assertEquals("[error]", events.toString());
        assertEquals(AdParam.STATE_ERROR, ad.getState());
    }

    @Test
    public void templateAdIsShownOnItsFirstBindingAndDismissedOnClick() {
        AdParam ad = slotAd("template-unit", "template");
        adapter.baseMsgAgent.onInitialize(ad);
        shadowOf(Looper.getMainLooper()).idle();

        NativeAdData2 data = ad.getAdData();
        ViewGroup container = (ViewGroup) data.getAdView();
        data.registerView(new ViewBinder(new ViewBinder.Builder(container)), new ArrayList<View>(), null);
        container.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[click, close]", events.toString());
    }

    @Test
    public void splashIsShownInItsContainerAndEndsOnClick() {
        AdParam ad = slotAd("splash-unit", "splash");
        final FrameLayout parent = new FrameLayout(activity);
        adapter.baseSplashAgent.onAttach(ad, new ViewTracker() {
            public Activity getActivity() { return activity; }
            public ViewGroup getParent() { return parent; }
            public void trackView(View view, String adType) { parent.addView(view); }
        });
        assertEquals("[show]", events.toString());

        ((ViewGroup) parent.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("[show, click, close]", events.toString());
        assertEquals(0, parent.getChildCount());
    }
}
