package app.update.dialog;

import app.strings.StringDecoder2;
import app.strings.StringDecoder;
import android.app.Dialog;
import android.view.View;

import com.analytics2.AnalyticsTracker;

import app.download.work.DownloadManager2;

import app.strings.StringLookup;

import java.util.HashMap;
import java.util.Map;

/**
 * A `View.OnClickListener` implementation that logs an analytics event,
 * removes the download task for the update URL if a download manager is set,
 * and dismisses the dialog.
 */
public class DismissDialogClickListener implements View.OnClickListener {

    // Reference to the UpdateNoticeRunnable instance.
    public final UpdateNoticeRunnable notice;

    // The Dialog to be dismissed upon user interaction.
    public final Dialog dialog;

    // The value associated with the analytics event.
    public final int value;

    /**
     * Constructs a `DismissDialogClickListener` instance.
     *
     * @param notice  The `UpdateNoticeRunnable` instance for managing the update notice.
     * @param value   The value to be logged for analytics purposes.
     * @param dialog  The Dialog to be dismissed when the listener is triggered.
     */
    public DismissDialogClickListener(UpdateNoticeRunnable notice, int value, Dialog dialog) {
        this.notice = notice;
        this.value = value;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String evName;  // Event name for analytics.
        Map<String, Object> evData;  // Event data for analytics.

        if (this.notice.updateTask.isForceUpdate()) {
            evName = StringDecoder2.decode(new byte[]{}, 42);
            evData = new HashMap<>();
            evData.put(StringDecoder.decode(new byte[]{}, 251), value);  // Adds the provided value.
        } else {
            evName = StringDecoder.decode(new byte[]{}, 176);
            evData = new HashMap<>();
            evData.put(StringDecoder2.decode(new byte[]{}, 28), value);  // Adds the provided value.
        }

        // Track the event with the associated data.
        AnalyticsTracker.trackEventObjects(evName, evData);

        // Remove the task if the download manager is set.
        DownloadManager2 manager = notice.helper.downloadManager;
        if (manager != null) {
            manager.removeTask(notice.updateTask.getUrl());  // Removes the task associated with the URL.
        }

        // Dismiss the dialog.
        dialog.dismiss();
    }
}
