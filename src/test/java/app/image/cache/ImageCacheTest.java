package app.image.cache;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import java.util.ArrayList;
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
}
