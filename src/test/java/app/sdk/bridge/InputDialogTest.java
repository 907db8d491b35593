package app.sdk.bridge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yh.gwhcq.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InputDialogTest {

    @Test
    public void confirmHandsTheTypedKeyToTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InputDialog dialog = new InputDialog(activity, R.style.khp);
        List<String> keys = new ArrayList<>();
        dialog.setCallback(keys::add);
        // show() stops in initView: the layout-inflater service name is a hidden string, empty here.
        // So the views of the dialog's layout are handed in as initView would.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.ge_, null);
        dialog.inputField = layout.findViewById(R.id.i8o);
        dialog.confirmButton = layout.findViewById(R.id.v8f);

        dialog.onClick(dialog.confirmButton);
        assertEquals("[]", keys.toString());
        dialog.inputField.setText("KEY-123");
        dialog.onClick(dialog.confirmButton);
        assertEquals("[KEY-123]", keys.toString());
    }
}
