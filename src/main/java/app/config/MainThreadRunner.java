/*
 * Runs a Runnable straight away when called on the main thread, and otherwise hands it to
 * ThreadUtils.post. post always hands it over. The class also exposes a shared executor.
 */
package app.config;

import android.os.Looper;

public class MainThreadRunner {

    public static void runOnMainThread(Runnable runnable) {
        // A thread without a looper has a null myLooper(), so it counts as off the main thread.
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        if (isMainThread) {
            runnable.run();
        } else {
            ThreadUtils.post(runnable);
        }
    }

    public static void run(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static void post(Runnable runnable) {
        ThreadUtils.post(runnable);
    }

    public static final java.util.concurrent.ExecutorService cachedExecutor = app.util.ThreadPools.executor;
}
