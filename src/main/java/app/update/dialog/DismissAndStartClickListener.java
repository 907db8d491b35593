package app.update.dialog;

import app.strings.StringDecoder2;
import app.strings.StringDecoder;
import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valvavex.device.DeviceInfo;

import app.config.Logger;
import app.config.PrefsHelper;

import app.strings.StringLookup;

public class DismissAndStartClickListener implements View.OnClickListener {

    // The notice that holds the context, configuration, and helper methods
    public final UpdateNoticeRunnable notice;

    // The dialog to be dismissed when the view is clicked
    public final Dialog dialog;

    // The TextView passed to the download view
    public final TextView statusView;

    // The ProgressBar passed to the download view
    public final ProgressBar progressBar;

    // An index passed to the download view
    public final int index;

    /**
     * Constructor for DismissAndStartClickListener.
     * @param notice The notice containing the update configuration and helper methods.
     * @param dialog The dialog to be dismissed when the view is clicked.
     * @param statusView The TextView passed to the download view.
     * @param progressBar The ProgressBar passed to the download view.
     * @param index The index passed to the download view.
     */
    public DismissAndStartClickListener(UpdateNoticeRunnable notice, Dialog dialog, TextView statusView, ProgressBar progressBar, int index) {
        this.notice = notice;
        this.dialog = dialog;
        this.statusView = statusView;
        this.progressBar = progressBar;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Dismiss the dialog when the view is clicked
        dialog.dismiss();

        // Retrieve the URL from the configuration and look up the stored task id for it
        String url = notice.updateTask.getUrl();
        String taskId = PrefsHelper.getString(StringDecoder2.decode(new byte[]{}, 114), url, "");

        // Logic to handle different update modes
        if (notice.updateTask.getMode() == 0) {
            // Mode 0: No action
        } else if (notice.updateTask.getMode() == 1) {
            // Mode 1: Try to open a matching app
            Logger.debugMessage(StringDecoder2.decode(new byte[]{}, 52),
                    StringDecoder2.decode(new byte[]{}, 202));
            DeviceInfo.init(notice.activity);
            String pkgName = notice.activity.getPackageName();
            if (DeviceInfo.openAnyMatchingApp(pkgName)) {
                return; // If a matching app was opened, exit
            }
        } else if (notice.updateTask.getMode() == 2) {
            // Mode 2: Try to open the update URL
            Logger.debugMessage(StringDecoder2.decode(new byte[]{}, 132),
                    StringDecoder.decode(new byte[]{}, 84));
            if (DeviceInfo.openUri(notice.updateTask.getUrl())) {
                return; // If the URL is opened successfully, exit
            }
        } else {
            // For other modes, no action is taken
            return;
        }

        // If we reached this point, update the download view
        notice.helper.updateDownloadView(notice.activity, taskId, notice.updateTask, statusView, progressBar, index);
    }
}
