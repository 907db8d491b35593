package ad.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdLayoutTest {

    @Test
    public void rootBackgroundColourIsSet() {
        AdLayout layout = new AdLayout(RuntimeEnvironment.getApplication());
        layout.setRootViewBg(Color.RED);
        assertEquals(Color.RED, ((ColorDrawable) layout.getBackground()).getColor());
    }
}
