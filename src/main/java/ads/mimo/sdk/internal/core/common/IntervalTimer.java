package ads.mimo.sdk.internal.core.common;

import android.os.Handler;
import android.os.Looper;

/** Runs a task on the main thread after a delay and then at a fixed period, until cancelled. */
public class IntervalTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    public void schedule(long delayMillis, final long periodMillis, final Runnable task) {
        cancel();
        tick = new Runnable() {
            @Override
            public void run() {
                task.run();
                if (tick == this) {
                    handler.postDelayed(this, periodMillis);
                }
            }
        };
        handler.postDelayed(tick, delayMillis);
    }

    public void cancel() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }
}
