/*
 * Launches the startup steps in their registration order. initAll takes the list from
 * getInitializers, instantiates each class through its no-arg constructor, then hands the instance
 * to the IO executor if isAsync is true or posts it to the main thread otherwise. Only the
 * dispatch order is fixed: since steps land on different threads, a main-thread step may finish
 * after a later background one. Both dispatch helpers ignore a null initializer.
 */
package app.startup;

import android.app.Application;

import app.config.MainThreadRunner;
import app.util.ThreadPools;
import app.config.Logger;

import app.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class InitializerRunner {

    /**
     * Filled on the first getInitializers call; a list already assigned here is used as it is,
     * without the default entries.
     */
    public static List<Class<? extends Initializer>> initializers;

    public static void postToMain(final Initializer initializer, final Application application) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (initializer != null) {
                    initializer.initialize(application);
                }
            }
        });
    }

    public static void runInBackground(final Initializer initializer, final Application application) {
        ThreadPools.ioExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (initializer != null) {
                    initializer.initialize(application);
                }
            }
        });
    }

    public static List<Class<? extends Initializer>> getInitializers() {
        if (initializers == null) {
            initializers = new ArrayList<>();
            initializers.add(SyncInitializer.class);
            initializers.add(AsyncInitializer.class);
            initializers.add(DeferredInitializer.class);
            initializers.add(ReceiverInitializer.class);
            initializers.add(TaskInitializer.class);
        }
        return initializers;
    }

    public static void initAll(Application application) {
        List<Class<? extends Initializer>> list = getInitializers();
        Initializer initializer;
        for (Class<? extends Initializer> clz : list) {
            if (clz == null) continue;

            initializer = null;
            try {
                // Needs an accessible no-arg constructor; any failure is logged with the exception
                // message and that class is skipped, so the remaining steps still run.
                initializer = clz.newInstance();
            } catch (Exception e) {
                String msg = e.getMessage();
                Logger.error(StringDecoder.decode(new byte[]{}, 150), msg);
            }

            if (initializer == null) continue;

            if (initializer.isAsync()) {
                runInBackground(initializer, application);
            } else {
                postToMain(initializer, application);
            }
        }
    }
}
