/*
 * Callbacks that Task.run calls around doWork on its thread.
 */
package app.task2;

public interface TaskListener {

    void onTaskStart(Task task);

    void onTaskFinish(Task task);
}
