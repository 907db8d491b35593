package app.update.dialog;

/**
 * A task that invokes the `startWithConfig` method with the notice's values.
 */
public class DeferredInvokeTask implements Runnable {
    public final UpdateNoticeRunnable notice;

    /**
     * Constructor for DeferredInvokeTask.
     *
     * @param notice The UpdateNoticeRunnable instance containing configuration and context.
     */
    public DeferredInvokeTask(UpdateNoticeRunnable notice) {
        this.notice = notice;
    }

    /**
     * Executes the task by invoking the `startWithConfig` method.
     */
    @Override
    public void run() {
        // Call the startWithConfig method with necessary parameters
        UpdateDialogHelper.startWithConfig(
                notice.helper, // UpdateDialogHelper instance
                notice.activity, // Activity context
                notice.updateTask, // the update the notice offers
                notice.showDialog // whether the notice was to show at once
        );
    }
}
