package com.lorsalia;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RatioFrameLayoutTest {

    @Test
    public void heightFollowsWidthByRatio() {
        RatioFrameLayout layout = new RatioFrameLayout(RuntimeEnvironment.getApplication());
        layout.setRatio(2f);
        layout.setScreenOrientation(1);
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(200, layout.getMeasuredHeight());
    }
}
