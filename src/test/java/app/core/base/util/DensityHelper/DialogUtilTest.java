package app.core.base.util.DensityHelper;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest {

    @Test
    public void nextScreenGetsItsOwnProgressAfterTheFirstClosedShowingOne() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        DialogUtil.showProgress(first);
        ProgressDialog firstProgress = (ProgressDialog) ShadowDialog.getLatestDialog();
        first.finish();

        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        DialogUtil.showProgress(second);

        ProgressDialog shown = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertNotSame(firstProgress, shown);
        assertTrue(shown.isShowing());
        DialogUtil.dismissProgress();
    }
}
