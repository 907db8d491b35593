package app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ThreadPools {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final ExecutorService ioExecutor = Executors.newFixedThreadPool(4);
    public static final ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(1);

    private ThreadPools() {
    }
}
