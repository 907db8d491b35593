package app.worker.timing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.yh.gwhcq.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.UUID;

import app.lifecycle.ActivityTracker;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogWorkerTest {

    @Test
    public void workShowsTheExitDialogOverTheCurrentActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityTracker.getInstance().setCurrent(activity);
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);

        ListenableWorker.Result result = new ExitDialogWorker(activity, params).doWork();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ListenableWorker.Result.success(), result);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        TextView message = dialog.findViewById(R.id.message_text);
        assertEquals(activity.getString(R.string.exit_dialog_message), message.getText().toString());
    }
}
