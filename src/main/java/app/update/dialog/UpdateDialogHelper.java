package app.update.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.download.work.DownloadManager2;
import app.download.work.Task;

/**
 * The update notice's config (icon url: the update type, 0 none, 1 forced, 2 optional; url: the notice
 * text) and the download of the update the notice starts.
 */
public class UpdateDialogHelper {
    public final AppConfig config;
    public DownloadManager2 downloadManager;

    public UpdateDialogHelper(AppConfig config) {
        this.config = config;
    }

    public static AppConfig getConfig(UpdateDialogHelper helper) {
        return helper.config;
    }

    /** The notice put off at start: shown now, on the main thread. */
    public static void startWithConfig(UpdateDialogHelper helper, Activity activity, UpdateTask task, boolean deferred) {
        activity.runOnUiThread(new UpdateNoticeRunnable(helper, true, activity, task));
    }

    /** The notice in the app's own layout. */
    public static void showTaskDialog(UpdateDialogHelper helper, Activity activity, int layoutId, UpdateTask task, int type) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(layoutId);
        dialog.setCancelable(type != 1);
        dialog.show();
    }

    public void updateDownloadView(Activity activity, String taskId, UpdateTask task, TextView statusView, ProgressBar progressBar, int type) {
        bindTaskView(activity, taskId, task, statusView, null, progressBar, type);
    }

    /** Downloads the update unless it is there already, showing the progress in the bar. */
    public void bindTaskView(Activity activity, String taskId, UpdateTask task, TextView statusView, TextView detailView, ProgressBar progressBar, int type) {
        if (task.isActive() || task.isEnabled()) {
            return;
        }
        if (downloadManager == null) {
            downloadManager = DownloadManager2.getInstance(activity);
        }
        long id = downloadManager.enqueue(new DownloadManager2.TaskInfo(task.getUrl()).setTaskId(taskId));
        task.enabled = true;
        downloadManager.setListener(id, event -> {
            if (event.getKind() == Task.STATE_RUNNING) {
                progressBar.setProgress(event.getLevel());
            } else if (event.getKind() == Task.STATE_DONE) {
                progressBar.setProgress(100);
                statusView.setTag(event.url);
                task.enabled = false;
                task.setActive(true);
            } else if (event.getKind() == Task.STATE_FAILED) {
                task.enabled = false;
            }
        });
    }
}
