package ads.core.internal.impl.base.banner.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.miui.zeus.mimo.sdk.BannerAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.cache.loader.CacheManager;
import app.install.response.ResultPayload;
import app.util.AppContext;

@RunWith(RobolectricTestRunner.class)
public class BannerAdPresenterTest {

    @Test
    public void slotWithNoAdsIsReportedOnTheMainThread() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        CacheManager.instance = new CacheManager() {
            @Override
            public void load(ResultPayload payload) {
                payload.parent.onAdsLoaded(new ArrayList<>());    // the server has no ad for the slot
            }
        };
        final List<Boolean> onMainThread = Collections.synchronizedList(new ArrayList<>());
        new BannerAdPresenter().load("slot", new BannerAd.BannerLoadListener() {
            public void onBannerAdLoadSuccess() { }
            public void onAdLoadFailed(int code, String msg) { onMainThread.add(Looper.myLooper() == Looper.getMainLooper()); }
        });
        for (int i = 0; i < 100 && onMainThread.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        CacheManager.instance = null;
        assertEquals(Collections.singletonList(true), onMainThread);
    }
}
