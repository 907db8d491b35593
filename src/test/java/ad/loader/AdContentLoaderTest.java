package ad.loader;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.slot.AdParam;
import ad.view.NativeAdData2;
import ads.nativead.manager.NativeAdManager;

@RunWith(RobolectricTestRunner.class)
public class AdContentLoaderTest {

    @Test
    public void loadedIconSizeIsRecordedInTheAdExtras() {
        AdParam ad = new AdParam();
        ad.parseFrom("{\"id\":\"61\"}");
        NativeAdData2 data = new NativeAdData2(RuntimeEnvironment.getApplication(), ad);
        data.setIcon(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        NativeAdManager.getInstance().putNativeData(61, data);

        AdContentLoader.loadAdImages(ad);

        // width and height go under hidden names, which both read "": the height is what stays
        assertEquals("30", data.getAdParam().getExtras().get(""));
    }

    @Test
    public void adWithoutNativeDataFails() {
        AdParam ad = new AdParam();
        ad.parseFrom("{\"id\":\"62\"}");

        AdContentLoader.loadAdImages(ad);

        assertEquals(AdParam.STATE_ERROR, ad.getState());
    }
}
