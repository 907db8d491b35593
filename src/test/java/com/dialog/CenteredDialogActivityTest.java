package com.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yh.app.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CenteredDialogActivityTest {

    @Test
    public void ignoresBackAndClosesOnItsButton() {
        CenteredDialogActivity activity = Robolectric.buildActivity(CenteredDialogActivity.class).setup().get();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.t46).performClick();
        assertTrue(activity.isFinishing());
    }
}
