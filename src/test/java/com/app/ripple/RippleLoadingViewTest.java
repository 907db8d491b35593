package com.app.ripple;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.yh.app.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class RippleLoadingViewTest {

    @Test
    public void sizesTheButtonTextFromTheMeasuredView() {
        RippleLoadingView view = new RippleLoadingView(RuntimeEnvironment.getApplication(), null);
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(90, View.MeasureSpec.EXACTLY));

        TextView button = view.getButtonView();
        assertEquals(R.id.button_text, button.getId());
        // button height is 2/3 of the view, width the smaller of 5 heights and 4/5 of the view
        assertEquals(60, button.getLayoutParams().height);
        assertEquals(240, button.getLayoutParams().width);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void buttonTextIsNineDpOnADenseScreen() {
        RippleLoadingView view = new RippleLoadingView(RuntimeEnvironment.getApplication(), null);

        assertEquals(18f, view.getButtonView().getTextSize(), 0.01f);
    }
}
