package sdk.core.module.idcard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The notice dialogs need init(), whose prefs keys are hidden: they all read "" here and clash
// (a long and a date under one key), so only the age rules are tested.
@RunWith(RobolectricTestRunner.class)
public class RealNameNoticeTest {

    @Test
    public void minorSpendingIsCappedByAge() {
        BannerAdPresenter module = new BannerAdPresenter();
        module.currentLevel = 10;
        assertTrue(module.canShowAd(50));
        assertFalse(module.canShowAd(51));
        module.currentLevel = 5;
        assertFalse(module.canShowAd(1));
        module.currentLevel = 0;
        assertFalse(module.canShowAd(1));
    }
}
