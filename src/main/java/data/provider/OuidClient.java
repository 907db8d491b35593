/*
 * Fetches a device identifier through a ProviderQuery on a background HandlerThread and caches it
 * in static fields. getInstance creates the singleton, starts the worker, builds the query object
 * and runs checkSupport. getOuid sends a message to the worker and waits on the shared lock for up
 * to 2000 ms. The worker calls queryValue, stores the result in pendingOuid and notifies the lock.
 * The waiting caller then moves that result into cachedOuid and registers a content observer.
 */
package data.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import java.lang.reflect.Method;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class OuidClient {
    /**
     * Set in getInstance; observers are built with it, so getInstance must run before
     * registerObserver.
     */
    public static volatile OuidClient instance;
    /**
     * Stays null until getInstance runs; the worker reads it through getSdk only when a message
     * arrives.
     */
    public volatile static ProviderQuery sdk;
    /**
     * Written only by checkSupport, so it reads false until getInstance has run.
     */
    public static boolean supported = false;
    public static Context appContext;
    /**
     * Filled only by a type-0 request answered within 2000 ms; once it is non-null, getOuid
     * returns it without another request.
     */
    public static String cachedOuid;

    /**
     * Shared monitor: requestAndWait holds it while sending and waiting, and the worker must hold
     * it to notify.
     */
    public static Object lock = new Object();
    /**
     * Handoff slot written by the worker thread and read, then cleared, by the caller waiting in
     * requestAndWait.
     */
    public static String pendingOuid;

    public static HandlerThread workerThread;
    public static Handler workerHandler;

    public static ProviderObserver observer0, observer1, observer2;

    // 类加载时执行的解码调用，结果未使用
    static {
        StringDecoder2.decode(new byte[]{}, 33);
        StringDecoder2.decode(new byte[]{}, 4);
        StringDecoder.decode(new byte[]{}, 68);
        StringDecoder2.decode(new byte[]{}, 175);
        StringDecoder2.decode(new byte[]{}, 121);
        StringDecoder.decode(new byte[]{}, 90);
        StringDecoder2.decode(new byte[]{}, 190);
        StringDecoder2.decode(new byte[]{}, 19);
    }

    /**
     * Returns its argument unchanged, so the worker can store a query result in a single
     * expression.
     */
    public static String setPendingOuid(String ouid) {
        pendingOuid = ouid;
        return ouid;
    }

    public static Object getLock() {
        return lock;
    }

    /**
     * The first block runs once to create the instance and keep the application context. The
     * second block, run while sdk is null, starts the worker before creating ProviderQuery and
     * then sets the supported flag.
     */
    public static OuidClient getInstance(Context context) {
        if (instance == null) {
            synchronized (OuidClient.class) {
                appContext = context.getApplicationContext();
                instance = new OuidClient();
            }
        }
        if (sdk == null) {
            synchronized (OuidClient.class) {
                appContext = context.getApplicationContext();
                startWorker();
                sdk = new ProviderQuery(appContext);
                checkSupport();
            }
        }
        return instance;
    }

    public static ProviderQuery getSdk() {
        return sdk;
    }

    /**
     * Type 0 watches a fixed URI and all its descendants. Types 1 and 2 append value to their own
     * prefix and watch only that exact URI. Any other type registers nothing.
     */
    public static void registerObserver(Context ctx, int type, String value) {
        switch (type) {
            case 0:
                observer0 = new ProviderObserver(instance, 0, null);
                ctx.getContentResolver().registerContentObserver(
                        android.net.Uri.parse(StringDecoder.decode(new byte[]{}, 128)), true, observer0
                );
                break;
            case 1:
                observer1 = new ProviderObserver(instance, 1, value);
                ctx.getContentResolver().registerContentObserver(
                        android.net.Uri.parse(StringDecoder2.decode(new byte[]{}, 59) + value), false, observer1
                );
                break;
            case 2:
                observer2 = new ProviderObserver(instance, 2, value);
                ctx.getContentResolver().registerContentObserver(
                        android.net.Uri.parse(StringDecoder2.decode(new byte[]{}, 245) + value), false, observer2
                );
                break;
            default:
                break;
        }
    }

    // 通过反射调用静态方法取值，失败时返回默认值
    public static String lookupByReflection(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, 228));
            Method getter = clazz.getMethod(StringDecoder2.decode(new byte[]{}, 69), String.class, String.class);
            // The static getter's second argument is a fixed string here, not defaultValue;
            // defaultValue is returned only when loading or invoking fails.
            value = (String) getter.invoke(clazz, key, StringDecoder.decode(new byte[]{}, 68));
        } catch (Exception e) {
            // Exceptions are printed, while other Throwables such as Errors are dropped silently;
            // both leave defaultValue in place.
            e.printStackTrace();
        } catch (Throwable ignored) {
        }
        return value;
    }

    // 启动工作线程
    public static void startWorker() {
        workerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, 65));
        workerThread.start();
        // The handler is bound to the worker's looper, so queryValue runs off the thread that is
        // waiting in requestAndWait.
        workerHandler = new Handler(workerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // 11 is the only what value that sendRequest uses; anything else is only logged.
                if (msg.what == 11) {
                    int type = msg.getData().getInt(StringDecoder.decode(new byte[]{}, 205));
                    String packageName = msg.getData().getString(StringDecoder.decode(new byte[]{}, 34));
                    // The result is stored before notify, so the woken caller reads it after it
                    // regains the lock.
                    setPendingOuid(getSdk().queryValue(type, packageName));
                    // notify must be called while holding the monitor, otherwise it throws
                    // IllegalMonitorStateException.
                    synchronized (getLock()) {
                        getLock().notify();
                    }
                } else {
                    Log.e(StringDecoder.decode(new byte[]{}, 45), StringDecoder.decode(new byte[]{}, 74));
                }
            }
        };
    }

    // 比较反射取得的值与期望值，决定是否支持
    public static void checkSupport() {
        String lookedUpValue = lookupByReflection(StringDecoder.decode(new byte[]{}, 252), StringDecoder2.decode(new byte[]{}, 35));
        String checkValue = StringDecoder.decode(new byte[]{}, 238);
        // Calling equals on the fixed string returns false rather than throwing when the lookup
        // yields null.
        supported = checkValue.equals(lookedUpValue);
    }

    /**
     * Returns null when unsupported. On a timeout cachedOuid stays null, so null is returned and
     * the next call sends a new request. The observer is registered once, after the first request,
     * whatever its outcome.
     */
    public String getOuid() {
        if (!isSupported()) return null;
        if (cachedOuid != null) return cachedOuid;

        // 发送请求并等待结果
        requestAndWait(0, null);

        // 注册 observer
        if (observer0 == null) registerObserver(appContext, 0, null);

        return cachedOuid;
    }


    /**
     * Needs startWorker to have run, since workerHandler is used directly. Types 0 and 4 carry
     * only the type; packageName is added for types 1 and 2.
     */
    public final void sendRequest(int type, String packageName) {
        Message msg = workerHandler.obtainMessage();
        msg.what = 11;
        Bundle data = new Bundle();
        data.putInt(StringDecoder2.decode(new byte[]{}, 161), type);
        if (type == 1 || type == 2) {
            data.putString(StringDecoder.decode(new byte[]{}, 135), packageName);
        }
        msg.setData(data);
        workerHandler.sendMessage(msg);

    }

    // 内部请求方法，带等待
    public void requestAndWait(int type, String packageName) {
        // Sending while holding the lock means the worker cannot notify until wait releases it, so
        // a fast reply is not missed.
        synchronized (lock) {
            sendRequest(type, packageName);
            long start = SystemClock.uptimeMillis();
            try {
                // wait releases the lock and returns on notify, on timeout, or on a spurious
                // wakeup.
                lock.wait(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            long end = SystemClock.uptimeMillis();
            // Elapsed time decides the timeout; for example start 1000 and end 3000 gives 2000,
            // which is treated as a timeout, leaving any late result in pendingOuid.
            if (end - start >= 2000) {
                Log.d(StringDecoder.decode(new byte[]{}, 197), StringDecoder2.decode(new byte[]{}, 89));
            } else {
                // Type 0 moves the result into the cache. Types 1, 2 and 4 clear it. Any other
                // type leaves pendingOuid unchanged.
                switch (type) {
                    case 0:
                        // If the worker produced null, the cache stays null and the next getOuid
                        // call queries again.
                        cachedOuid = pendingOuid;
                        pendingOuid = null;
                        break;
                    case 1:
                        if (pendingOuid != null) {
                            pendingOuid = null;
                        } else {
                            Log.e(StringDecoder2.decode(new byte[]{}, 192), StringDecoder.decode(new byte[]{}, 76));
                        }
                        break;
                    case 2:
                        if (pendingOuid != null) {
                            pendingOuid = null;
                        } else {
                            Log.e(StringDecoder.decode(new byte[]{}, 18), StringDecoder.decode(new byte[]{}, 114));
                        }
                        pendingOuid = null;
                        break;
                    case 4:
                        pendingOuid = null;
                        break;
                }
            }
        }
    }

    public boolean isSupported() {
        return supported;
    }
}
