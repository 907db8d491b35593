package ad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.slot.AdParam;

@RunWith(RobolectricTestRunner.class)
public class NativeAdData2Test {

    @Test
    public void callToActionIsReadBackAsTheCallToAction() {
        NativeAdData2 data = new NativeAdData2(RuntimeEnvironment.getApplication(), new AdParam());
        data.setCallToAction("Install");
        assertEquals("Install", data.getCallToAction());
        assertNull(data.getDescription());
    }

    @Test
    public void headlineAndAdvertiserAreReadBackUnderTheirNames() {
        NativeAdData2 data = new NativeAdData2(RuntimeEnvironment.getApplication(), new AdParam());
        data.setHeadline("Puzzle Quest");
        data.setAdvertiser("Acme Games");
        assertEquals("Puzzle Quest", data.getTitle());
        assertEquals("Acme Games", data.getAdvertiserName());
        assertNull(data.getCallToAction());
        assertNull(data.getIconUrl());
    }
}
