/*
 * Keeps one shared progress dialog in a static field. Showing reuses it when the same activity
 * owns it and builds a new one otherwise, and dismissing closes it and clears the field. A null
 * message leaves the dialog's current text unchanged.
 */
package app.core.base.util.DensityHelper;

import android.app.Activity;
import android.app.ProgressDialog;

import app.strings.StringDecoder2;

public class DialogUtil {
    /**
     * Null while no dialog is held. showProgressWithMessage fills it and dismissProgress clears
     * it.
     */
    public static ProgressDialog progressDialog;

    public static void setDialogMessage(final ProgressDialog progressDialog, final CharSequence message) {
        if (message != null) {
            progressDialog.setMessage(message);
        }
    }

    public static void showProgress(final Activity activity) {
        showProgressWithMessage(activity, null);
    }

    public static ProgressDialog createProgressDialog(final Activity activity) {
        final ProgressDialog dialog = new ProgressDialog(activity);
        // A touch outside the dialog does not close it, but the back key can cancel it; cancelling
        // does not clear the static field.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setOwnerActivity(activity);
        dialog.setMessage(StringDecoder2.decode(new byte[]{}, 86));
        return dialog;
    }

    public static void dismissProgress() {
        if (DialogUtil.progressDialog != null) {
            DialogUtil.progressDialog.dismiss();
            DialogUtil.progressDialog = null;
        }
    }

    public static void showProgressWithMessage(final Activity activity, final CharSequence message) {
        // A new dialog is built and shown only when none is held or a different activity owns the
        // held one.
        if (DialogUtil.progressDialog == null || DialogUtil.progressDialog.getOwnerActivity() != activity) {
            DialogUtil.progressDialog = createProgressDialog(activity);
            DialogUtil.progressDialog.show();
        }
        // Runs on every call, so a second call for the same activity just updates the text of the
        // dialog already showing.
        setDialogMessage(DialogUtil.progressDialog, message);
    }
}
