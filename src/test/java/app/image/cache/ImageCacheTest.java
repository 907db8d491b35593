package app.image.cache;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {

    @Test
    public void failedFetchStillReachesTheCallbackOnTheMainThread() {
        final List<String> errors = new ArrayList<>();
        String url = "http://127.0.0.1:1/icon.png";
        ImageCache.sharedInstance().fetchFromNetwork(RuntimeEnvironment.getApplication(), url,
                new ImageCache.ImageCallback() {
                    @Override
                    public void onBitmap(String u, Bitmap bitmap) {
                    }

                    @Override
                    public void onError(String u, String errorMsg) {
                        errors.add(u);
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, errors.size());
        assertEquals(url, errors.get(0));
    }

    @Test
    public void storedImageThatIsGoneIsReportedOnTheMainThread() throws InterruptedException {
        final List<Boolean> onMainThread = new ArrayList<>();
        String url = "http://127.0.0.1/gone.png";
        ImageCache cache = ImageCache.sharedInstance();
        cache.filePaths.put(url, new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png").getPath());
        cache.loadBitmap(url, new ImageCache.ImageCallback() {
            @Override
            public void onBitmap(String u, Bitmap bitmap) {
            }

            @Override
            public void onError(String u, String errorMsg) {
                onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
            }
        });
        for (int i = 0; i < 100 && onMainThread.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Collections.singletonList(true), onMainThread);
    }
}
