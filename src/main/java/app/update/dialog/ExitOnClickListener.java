package app.update.dialog;

import app.strings.StringDecoder2;
import android.view.View;

import com.analytics2.AnalyticsTracker;

import app.download.work.DownloadManager2;

import app.strings.StringLookup;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of the `View.OnClickListener` interface that tracks an analytics event,
 * removes the download task for the update URL (if a download manager is set),
 * finishes the activity and exits the app.
 */
public class ExitOnClickListener implements View.OnClickListener {

    // The UpdateNoticeRunnable instance that contains the update notice configuration and helper.
    public final UpdateNoticeRunnable notice;

    // The value to be tracked for analytics.
    public final int value;

    /**
     * Constructor to initialize the `ExitOnClickListener`.
     *
     * @param notice The `UpdateNoticeRunnable` instance providing the configuration for the update notice.
     * @param value  The value associated with the click action.
     */
    public ExitOnClickListener(UpdateNoticeRunnable notice, int value) {
        this.notice = notice;
        this.value = value;
    }

    /**
     * Invoked when the button is clicked. Tracks an event depending on
     * whether the update is forced and removes the download task before exiting the app.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        String eventName;
        Map<String, Object> eventData;

        // Check if the update is forced.
        if (this.notice.updateTask.isForceUpdate()) {
            eventName = StringDecoder2.decode(new byte[]{}, 154);
            eventData = new HashMap<>();
            eventData.put(StringDecoder2.decode(new byte[]{}, 68), value); // Add the tracking value.
        } else {
            eventName = StringDecoder2.decode(new byte[]{}, 165);
            eventData = new HashMap<>();
            eventData.put(StringDecoder2.decode(new byte[]{}, 228), value); // Add the tracking value.
        }

        // Track the event with AnalyticsTracker.
        AnalyticsTracker.trackEventObjects(eventName, eventData);

        // Remove the download task if a download manager is set.
        DownloadManager2 downloadManager = notice.helper.downloadManager;
        if (downloadManager != null) {
            // Remove the task for the update URL from the download manager.
            downloadManager.removeTask(notice.updateTask.getUrl());
        }

        // Finish the current activity and exit the app.
        this.notice.activity.finish();
        System.exit(0);
    }
}
