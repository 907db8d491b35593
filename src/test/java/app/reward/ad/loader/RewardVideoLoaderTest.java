package app.reward.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivity;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import app.cache.disk.CacheHelper;
import app.cache.disk.DiskCacheStore;
import app.cache.disk.DownloadCallbackBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoLoaderTest {

    @Test
    public void rewardVideoShownFromAnAdRecordAndReleased() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardVideoLoader loader = new RewardVideoLoader();
        loader.adInfo = GsonHolder.b().iiiiI11i("{\"id\":4,\"upId\":\"u\",\"videoUrl\":\"http://127.0.0.1:9/v.mp4\"}", BaseAdInfo.class);
        RewardVideoAd.RewardVideoInteractionListener listener = (RewardVideoAd.RewardVideoInteractionListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{RewardVideoAd.RewardVideoInteractionListener.class}, (p, m, a) -> null);
        loader.showAd(activity, listener);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardVideoAdActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(4L, started.getLongExtra("", 0));
        assertSame(listener, RewardMediaCache.getInstance().getListener(4L));
        loader.release();
        assertNull(RewardMediaCache.getInstance().getListener(4L));
    }

    @Test
    public void loadedAdIsReportedOnceThoughOtherDownloadsEndLater() throws Exception {
        DownloadCallbackBase downloads = new DownloadCallbackBase() {
            @Override
            public void download(String url, String path, boolean wifiOnly) {
                try {
                    Files.write(Paths.get(path), new byte[]{1});
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        };
        CacheHelper cache = new CacheHelper(DiskCacheStore.open(
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "reward").getPath(), 1024 * 1024), downloads);
        final int[] successes = {0};
        RewardVideoLoader loader = new RewardVideoLoader();
        loader.resourceCache = cache;
        loader.listener = (RewardVideoAd.RewardVideoLoadListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RewardVideoAd.RewardVideoLoadListener.class}, (p, m, a) -> {
                    if (m.getName().equals("onAdLoadSuccess")) {
                        successes[0]++;
                    }
                    return null;
                });
        String icon = "http://127.0.0.1/icon.png";
        loader.cacheAdResources(GsonHolder.b().iiiiI11i("{\"id\":5,\"upId\":\"u\",\"iconUrl\":\"" + icon + "\"}", BaseAdInfo.class));
        downloads.notifyFinished(icon);
        assertEquals(1, successes[0]);

        String other = "http://127.0.0.1/other.png";                 // another ad's download
        cache.put(other);
        downloads.notifyFinished(other);
        assertEquals(1, successes[0]);
    }

    @Test
    public void slotWithNoAdsIsReportedOnTheMainThread() throws Exception {
        final List<Boolean> onMainThread = Collections.synchronizedList(new ArrayList<Boolean>());
        RewardVideoLoader loader = new RewardVideoLoader();
        loader.listener = (RewardVideoAd.RewardVideoLoadListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RewardVideoAd.RewardVideoLoadListener.class}, (p, m, a) -> {
                    if (m.getName().equals("onAdLoadFailed")) {
                        onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
                    }
                    return null;
                });
        loader.processAdList(new ArrayList<BaseAdInfo>());
        for (int i = 0; i < 100 && onMainThread.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Collections.singletonList(true), onMainThread);
    }
}
