package app.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.nativead.NativeAdLoader;

@RunWith(RobolectricTestRunner.class)
public class AdLoadQueueTest {

    @Test
    public void loadFromAnUnreachableServerReportsItsError() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        UploadRequest.baseUrl = "http://127.0.0.1:" + port + "/ad";
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());
        NativeAdLoader loader = new NativeAdLoader();
        loader.loadAd("slot", new NativeAd.NativeAdLoadListener() {
            public void onAdLoadSuccess(NativeAdData data) { events.add("loaded"); }
            public void onAdLoadFailed(int code, String msg) { events.add("fail " + code + " " + msg); }
        });
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the request's tag is a hidden string: UploadRequest refuses the empty tag before any
        // connection, and the queue reports that as a failure with no code and no message
        assertEquals(java.util.Arrays.asList("fail -1 "), events);
        assertThrows(IllegalArgumentException.class, AdRequestFactory::create);
    }
}
