package app.cache.disk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedCacheTest {

    @Test
    public void committedFileIsReadBackAndSurvivesReopening() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ads");
        DiskCacheStore store = DiskCacheStore.open(dir.getPath(), 1024 * 1024);
        String url = "http://127.0.0.1/banner.png";
        String target = store.getPath(url);
        Files.write(new File(target).toPath(), "image".getBytes(StandardCharsets.UTF_8));
        assertTrue(store.remove(url, true));

        String path = DiskCacheStore.open(dir.getPath(), 1024 * 1024).read(url);
        assertEquals("image", new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void failedDownloadIsReportedAndCanBeRetried() throws Exception {
        SharedCache.init(RuntimeEnvironment.getApplication());
        SharedCache cache = SharedCache.getInstance();
        final CountDownLatch failed = new CountDownLatch(1);
        cache.addListener(new CacheHelper.Listener() {
            @Override
            public void onRemoved(String key) {
            }

            @Override
            public void onAdded(String key) {
                failed.countDown();
            }
        });
        String url = "http://127.0.0.1:1/missing.png";
        cache.put(url);
        assertTrue(failed.await(10, TimeUnit.SECONDS));
        assertNull(cache.readValue(url));
        FileDownloader downloader = (FileDownloader) cache.monitor;
        assertTrue(downloader.pending.isEmpty());
    }

    @Test
    public void downloadsEndingOnAPoolThreadWhileOthersAreQueuedLeaveNoKeyBehind() throws Exception {
        final ExecutorService pool = Executors.newSingleThreadExecutor();
        DownloadCallbackBase monitor = new DownloadCallbackBase() {
            @Override
            public void download(final String url, String path, boolean wifiOnly) {
                pool.execute(() -> notifyCode(url, -1));
            }
        };
        CacheHelper cache = new CacheHelper(DiskCacheStore.open(
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "race").getPath(), 1024 * 1024), monitor);
        for (int i = 0; i < 20000; i++) {
            cache.put("http://127.0.0.1/" + i + ".png");
        }
        pool.shutdown();
        assertTrue(pool.awaitTermination(30, TimeUnit.SECONDS));
        assertTrue(cache.keys.isEmpty());
    }

    @Test
    public void skippedDownloadIsReportedAndLeavesNoKeyBehind() {
        CacheHelper cache = new CacheHelper(DiskCacheStore.open(
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "wifi").getPath(), 1024 * 1024),
                new FileDownloader(RuntimeEnvironment.getApplication()));
        final List<String> failed = new ArrayList<>();
        cache.addListener(new CacheHelper.Listener() {
            @Override
            public void onRemoved(String key) {
            }

            @Override
            public void onAdded(String key) {
                failed.add(key);
            }
        });
        String url = "http://127.0.0.1:1/wifi-only.png";
        cache.putEntry(url, true);                        // wifi only, and this run is not on wifi

        assertEquals(Collections.singletonList(url), failed);
        assertTrue(cache.keys.isEmpty());
    }
}
