package ads.sdk.internal.core.impl.ad.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.cache.disk.DiskCacheStore;
import app.cache.disk.DownloadCallbackBase;
import app.cache.disk.SharedCache;

@RunWith(RobolectricTestRunner.class)
public class BannerAdPresenterTest {

    @Test
    public void interstitialShownFromAnAdRecordAndClosed() throws Exception {
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());
        BannerAdPresenter presenter = new BannerAdPresenter();
        presenter.adListener = new InterstitialAd.InterstitialAdLoadListener() {
            public void onAdRequestSuccess() { events.add("request"); }
            public void onAdLoadSuccess() { events.add("loaded"); }
            public void onAdLoadFailed(int code, String msg) { events.add("fail " + code); }
        };
        BaseAdInfo ad = GsonHolder.b().iiiiI11i("{\"id\":2,\"upId\":\"u\",\"title\":\"T\"}", BaseAdInfo.class);
        presenter.processAdList(Collections.singletonList(ad));
        for (int i = 0; i < 100 && events.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        presenter.show(activity, new InterstitialAd.InterstitialAdInteractionListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdClick() { events.add("click"); }
            public void onAdClosed() { events.add("closed"); }
            public void onRenderFail(int code, String msg) { events.add("render fail " + code); }
        });
        presenter.release();
        // an ad without a picture is requested but never reported loaded (it waits for its image)
        assertEquals(java.util.Arrays.asList("request", "show", "closed"), events);
    }

    @Test
    public void loadAgainWaitsForTheNewAdsImage() throws Exception {
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());
        DiskCacheStore store = DiskCacheStore.open(
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "interstitial").getPath(), 1024 * 1024);
        DownloadCallbackBase downloads = new DownloadCallbackBase() {
            public void download(String url, String path, boolean wifiOnly) { }
        };
        SharedCache shared = SharedCache.instance;
        SharedCache.instance = new SharedCache(store, downloads);
        try {
            BannerAdPresenter presenter = new BannerAdPresenter();
            InterstitialAd.InterstitialAdLoadListener listener = new InterstitialAd.InterstitialAdLoadListener() {
                public void onAdRequestSuccess() { }
                public void onAdLoadSuccess() { events.add("loaded"); }
                public void onAdLoadFailed(int code, String msg) { }
            };
            presenter.load("u", listener);
            presenter.prepareResourcesOnly(GsonHolder.b().iiiiI11i(
                    "{\"id\":3,\"imgUrls\":[\"http://127.0.0.1/3.png\"]}", BaseAdInfo.class));
            // the first ad's picture is still downloading when the game loads again
            presenter.load("u", listener);
            presenter.prepareResourcesOnly(GsonHolder.b().iiiiI11i(
                    "{\"id\":4,\"imgUrls\":[\"http://127.0.0.1/4.png\"]}", BaseAdInfo.class));
            downloads.notifyFinished("http://127.0.0.1/4.png");
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(java.util.Arrays.asList("loaded"), events);
        } finally {
            SharedCache.instance = shared;
        }
    }

    @Test
    public void adsResourcesArrivingWithoutALoadListenerFinishQuietly() throws Exception {
        DownloadCallbackBase downloads = new DownloadCallbackBase() {
            public void download(String url, String path, boolean wifiOnly) {
                try {
                    new File(path).createNewFile();                // the picture arrives
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            }
        };
        SharedCache shared = SharedCache.instance;
        SharedCache.instance = new SharedCache(DiskCacheStore.open(
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "quiet").getPath(), 1024 * 1024), downloads);
        try {
            BannerAdPresenter presenter = new BannerAdPresenter();
            presenter.load("u", null);
            presenter.prepareResourcesOnly(GsonHolder.b().iiiiI11i(
                    "{\"id\":5,\"imgUrls\":[\"http://127.0.0.1/5.png\"]}", BaseAdInfo.class));
            downloads.notifyFinished("http://127.0.0.1/5.png");
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(presenter.pendingTask);
        } finally {
            SharedCache.instance = shared;
        }
    }

    @Test
    public void slotWithNoAdsIsReportedOnTheMainThread() throws Exception {
        final List<Boolean> onMainThread = Collections.synchronizedList(new ArrayList<Boolean>());
        BannerAdPresenter presenter = new BannerAdPresenter();
        presenter.adListener = new InterstitialAd.InterstitialAdLoadListener() {
            public void onAdRequestSuccess() { }
            public void onAdLoadSuccess() { }
            public void onAdLoadFailed(int code, String msg) { onMainThread.add(Looper.myLooper() == Looper.getMainLooper()); }
        };
        presenter.processAdList(new ArrayList<BaseAdInfo>());
        for (int i = 0; i < 100 && onMainThread.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Collections.singletonList(true), onMainThread);
    }
}
