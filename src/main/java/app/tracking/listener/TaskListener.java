package app.tracking.listener;

import app.tracking.model.ItemInfo;
import app.tracking.model.TaskInfo;

/** Told the stored order (task) and its list entry (item) an order id names. */
public interface TaskListener {
    void onTaskChanged(TaskInfo task, ItemInfo item);
}
