/*
 * A WorkManager worker that, when run, shows a blocking dialog over the current activity whose
 * only button ends the process. doWork logs, posts a task through ThreadUtils that shows the
 * dialog, and returns success at once without waiting for it. The dialog is built against the
 * activity from ActivityTracker and is skipped when that activity is null, finishing or destroyed.
 */
package app.worker.timing;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.yh.gwhcq.mig.R;

import app.lifecycle.ActivityTracker;
import app.config.Logger;
import app.config.ThreadUtils;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class ExitDialogWorker extends Worker {

    public ExitDialogWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
        StringDecoder.decode(new byte[]{}, 171);
    }

    /**
     * Static entry used by the posted task; it only delegates to showExitDialog.
     */
    public static void launchExitDialog(ExitDialogWorker exitDialogWorker, Context context) {
        exitDialogWorker.showExitDialog(context);
    }

    @Override
    public Result doWork() {
        Logger.debugMessage(StringDecoder2.decode(new byte[]{}, 201), StringDecoder.decode(new byte[]{}, 15));
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                // The current activity is read when the posted task runs, not when doWork was
                // called.
                launchExitDialog(ExitDialogWorker.this, ActivityTracker.getInstance().getCurrent());
            }
        });
        return Result.success();
    }

    // Shows a non-cancelable dialog whose button terminates the process.
    public final void showExitDialog(Context context) {
        Activity lastActivity = ActivityTracker.getInstance().getCurrent();
        // Returning here avoids building a dialog on an activity with no live window.
        if (lastActivity == null || lastActivity.isFinishing() || lastActivity.isDestroyed()) {
            return;
        }
        Dialog dialog = new Dialog(lastActivity, R.style.ExitDialogStyle);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_exit, null);
        ((TextView) dialogView.findViewById(R.id.message_text)).setText(context.getString(R.string.exit_dialog_message));
        dialogView.findViewById(R.id.exit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f, 300.0f).start();
                // Exits with status 0 right after starting the fade, without waiting for it to
                // run.
                System.exit(0);
            }
        });
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is 80 percent of the screen width, e.g. 1080 pixels gives 864, while height
        // follows the content.
        attributes.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

}
