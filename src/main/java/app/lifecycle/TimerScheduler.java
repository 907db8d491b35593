/*
 * Runs an action repeatedly on the main thread: a Timer fires a TimerTask on its own thread, and
 * the task posts the action through the main handler from AppContext. Each schedule call cancels
 * the previous timer first, so at most one schedule is active per instance.
 */
package app.lifecycle;

import app.util.AppContext;

import java.util.Timer;
import java.util.TimerTask;

public class TimerScheduler {

    public Timer timer;
    public TimerTask task;

    /**
     * 调度方法
     *
     * @param delay        延迟
     * @param period       期
     * @param action       逻辑
     */
    public void schedule(long delay, long period, final Runnable action) {
        // A cancelled Timer cannot be scheduled again, so cancel clears both fields and the checks
        // below always create fresh ones; Timer also rejects a period that is not positive.
        cancel();
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    if (action != null) {
                        postOnMain(TimerScheduler.this, action);
                    }
                }
            };
        }
        if (timer != null) {
            timer.schedule(task, delay, period);
        }
    }

    public static void postOnMain(TimerScheduler timerScheduler, Runnable runnable) {
        timerScheduler.postToMain(runnable);
    }

    public final void postToMain(final Runnable action) {
        AppContext.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (action != null) {
                    action.run();
                }
            }
        });
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }
}
