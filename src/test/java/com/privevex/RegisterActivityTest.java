package com.privevex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void registerNeedsEveryFieldAndIsRefusedByTheServer() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.agreeCheckBox.setChecked(true);

        activity.realNameButton.performClick();          // empty form: a hint, no request
        assertNotNull(ShadowToast.getLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        activity.account.setText("player@example.test");
        activity.password.setText("secret1");
        activity.confirmPassword.setText("secret1");
        activity.verifyCode.setText("1234");
        activity.idNumber.setText("11010519491231002X");
        activity.realNameButton.performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertFalse(progress.isShowing());                // the sign-up server answered (refused here)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(activity.isFinishing());              // not registered: the screen stays

        activity.closeButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreeingFromTheRegisterPromptKeepsTheFormOpenForCorrections() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();

        activity.realNameButton.performClick();          // agreement not ticked: the prompt
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.agreeCheckBox.isChecked());
        assertNotNull(ShadowToast.getLatestToast());      // the empty form is pointed out
        assertFalse(activity.isFinishing());
    }
}
