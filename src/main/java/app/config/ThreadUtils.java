/*
 * Posts work to the MessageDispatcher handler, which runs on the main looper, and checks that the
 * caller is on the main thread.
 */
package app.config;

import android.os.Handler;

import app.core.base.util.MessageDispatcher;

public class ThreadUtils {
    /**
     * The dispatcher singleton is fetched when this holder class is first used.
     */
    public static class MainHandlerHolder {
        public static final Handler handler = MessageDispatcher.getInstance();

        public static Handler getHandler() {
            return handler;
        }
    }

    public static void post(Runnable r) {
        MainHandlerHolder.getHandler().post(r);
    }

    public static Handler getHandler() {
        return MainHandlerHolder.getHandler();
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        MainHandlerHolder.getHandler().postDelayed(r, delayMillis);
    }

    /**
     * Throws IllegalStateException when called off the main thread.
     */
    public static void checkMainThread() {
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            throw new IllegalStateException("not on the main thread");
        }
    }
}
