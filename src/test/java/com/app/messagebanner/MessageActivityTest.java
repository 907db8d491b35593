package com.app.messagebanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.yh.app.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void showsTheMessageAndClosesOnItsButton() {
        // the extra's name is a hidden string, empty in this build
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)
                .putExtra("", "Server maintenance at 3:00");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        assertEquals("Server maintenance at 3:00",
                ((TextView) activity.findViewById(R.id.message_text)).getText().toString());

        activity.findViewById(R.id.close_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
