/*
 * Runs Tasks on one of three executors chosen by a pool type. A single shared instance, created
 * when Holder is first loaded, owns all three pools from construction. execute and executeDelayed
 * wrap a plain Runnable in a Task that sleeps, logs and then runs it on the cached pool. shutdown
 * stops all three pools for the whole process.
 */
package app.task2;

import app.config.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {


    public static final int POOL_SINGLE = 1;
    public static final int POOL_CACHED = 2;
    public static final int POOL_FIXED = 3;

    public ExecutorService fixedPool = null;
    public ExecutorService cachedPool = null;
    public ExecutorService singlePool = null;

    /**
     * All three pools start in the constructor, so they exist as soon as the shared instance does;
     * the fixed pool has two threads.
     */
    public TaskExecutor() {
        fixedPool = Executors.newFixedThreadPool(2);
        cachedPool = Executors.newCachedThreadPool();
        singlePool = Executors.newSingleThreadExecutor();
    }

    public static TaskExecutor getInstance() {
        return TaskExecutor.Holder.getInstance();
    }

    /**
     * The instance is built when Holder is first loaded, which the JVM does once.
     */
    public static final class Holder {

        public static final TaskExecutor INSTANCE = new TaskExecutor();

        public static TaskExecutor getInstance() {
            return INSTANCE;
        }
    }

    public void dispatch(final Task task, int type) {
        ExecutorService executorService = null;
        switch (type) {
            case POOL_SINGLE:
                executorService = singlePool;
                break;
            case POOL_CACHED:
                executorService = cachedPool;
                break;
            case POOL_FIXED:
                executorService = fixedPool;
                break;
            // Unknown types drop the task silently, without an error.
            default:
                return;
        }
        // After shutdown the ExecutorService rejects new tasks, and the singleton never rebuilds
        // its pools.
        executorService.execute(task);
    }

    public void execute(final Runnable runnable) {
        executeDelayed(runnable, 0);
    }

    public void executeDelayed(final Runnable runnable, final long delay) {
        if (runnable != null) {
            // Null runnables are ignored.
            Task task = new Task() {
                @Override
                public void doWork() {
                    try {
                        // The delay is spent asleep on a cached-pool thread, so each pending
                        // delayed task holds one thread; if interrupted, the runnable still runs
                        // early.
                        Thread.sleep(delay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    String log = app.strings.TempDecoder.setTemp(new byte[]{}, 170) + getPriority();
                    Logger.debugLog(app.strings.StaticDecoder.setStatic(new byte[]{}, 139), log);
                    runnable.run();
                }
            };
            // the submission time in seconds is used as the priority
            task.setPriority(Long.valueOf(System.currentTimeMillis() / 1000).intValue());
            // Priority is only logged; the cached pool runs tasks as they arrive.
            executeCached(task);
        }
    }

    public void executeCached(Task task) {
        dispatch(task, POOL_CACHED);
    }


    /**
     * Previously submitted tasks still finish; pools are not awaited.
     */
    public void shutdown() {
        singlePool.shutdown();
        cachedPool.shutdown();
        fixedPool.shutdown();
    }

}
