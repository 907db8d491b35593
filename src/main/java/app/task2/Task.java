/*
 * Runnable base whose run wraps the abstract doWork between listener start and finish
 * notifications.
 */
package app.task2;

public abstract class Task implements Runnable {

    /**
     * Stored only; run does not read it.
     */
    public int priority = 0;

    public TaskListener listener = null;

    public Task() {
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;

    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onTaskStart(this);
        }
        // If doWork throws, onTaskFinish is not called.
        doWork();
        if (listener != null) {
            listener.onTaskFinish(this);
        }
    }

    public abstract void doWork();
}
