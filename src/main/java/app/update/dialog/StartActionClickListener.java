package app.update.dialog;

import app.strings.StringDecoder2;
import app.strings.StringDecoder;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valvavex.device.DeviceInfo;

import app.config.Logger;
import app.config.PrefsHelper;

import app.strings.StringLookup;

/**
 * A `View.OnClickListener` implementation that acts on the update mode
 * and otherwise binds the task view.
 */
public class StartActionClickListener implements View.OnClickListener {

    // Reference to the UpdateNoticeRunnable, which contains the configuration and helper.
    public final UpdateNoticeRunnable notice;

    // First TextView passed to the task view.
    public final TextView statusView;

    // Second TextView passed to the task view.
    public final TextView detailView;

    // ProgressBar passed to the task view.
    public final ProgressBar progressBar;

    // An integer index passed to the task view.
    public final int index;

    /**
     * Constructs a `StartActionClickListener` instance.
     *
     * @param notice The `UpdateNoticeRunnable` instance containing the update configuration.
     * @param statusView The first TextView.
     * @param detailView The second TextView.
     * @param progressBar The ProgressBar.
     * @param index An index passed to the task view.
     */
    public StartActionClickListener(UpdateNoticeRunnable notice, TextView statusView, TextView detailView, ProgressBar progressBar, int index) {
        this.notice = notice;
        this.statusView = statusView;
        this.detailView = detailView;
        this.progressBar = progressBar;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Get the URL for the update from the configuration.
        String url = notice.updateTask.getUrl();

        // Look up the stored task id for the URL.
        String taskId = PrefsHelper.getString(StringDecoder2.decode(new byte[]{}, 94), url, "");

        // Handle different modes for updating.
        if (notice.updateTask.getMode() == 0) {
            // No-op: Default mode, no action needed.
        } else if (notice.updateTask.getMode() == 1) {
            Logger.debugMessage(StringDecoder2.decode(new byte[]{}, 49), StringDecoder.decode(new byte[]{}, 92));

            // Get the package name of the current activity and try to open a matching app.
            String pkgName = notice.activity.getPackageName();
            DeviceInfo.init(notice.activity);
            if (DeviceInfo.openAnyMatchingApp(pkgName)) {
                return; // Exit if the app was successfully opened.
            }
        } else if (notice.updateTask.getMode() == 2) {
            Logger.debugMessage(StringDecoder.decode(new byte[]{}, 254), StringDecoder.decode(new byte[]{}, 197));

            // Try to open the update URL.
            if (DeviceInfo.openUri(notice.updateTask.getUrl())) {
                return; // Exit if successfully opened.
            }
        } else {
            // No-op for unsupported modes.
            return;
        }

        // Bind the task view.
        notice.helper.bindTaskView(notice.activity, taskId, notice.updateTask, statusView, detailView, progressBar, index);
    }
}
