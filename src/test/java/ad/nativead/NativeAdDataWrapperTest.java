package ad.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.miui.zeus.mimo.sdk.NativeAdData;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdDataWrapperTest {

    private static NativeAdData wrap(String json) {
        NativeAdDataWrapper wrapper = new NativeAdDataWrapper();
        wrapper.adInfo = json == null ? null : new Gson().fromJson(json, BaseAdInfo.class);
        return wrapper;
    }

    @Test
    public void nativeAdReadsTheAdRecord() {
        NativeAdData data = wrap("{\"id\":7,\"title\":\"T\",\"summary\":\"S\",\"buttonName\":\"Get\","
                + "\"imgUrls\":[\"http://127.0.0.1/a.png\"],\"appName\":\"App\",\"useAppElements\":true}");
        assertEquals("T", data.getTitle());
        assertEquals("S", data.getDesc());
        assertEquals("Get", data.getButtonText());
        assertEquals("http://127.0.0.1/a.png", data.getImageList().get(0));
        assertEquals("App", data.getAppName());
    }

    @Test
    public void appElementsHiddenUnlessTheAdUsesThem() {
        assertNull(wrap("{\"appName\":\"App\",\"useAppElements\":false}").getAppName());
        assertNull(wrap(null).getAppName());
    }
}
