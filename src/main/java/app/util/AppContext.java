/*
 * Keeps process-wide static state: the application context, a lazily built worker Handler, a
 * main-thread Handler, enabled, debug and foreground flags, and a random per-process uuid. init
 * must run before getContext, getWorkHandler or getApplication, because each of those calls
 * checkInitialized, which throws IllegalStateException while no context is stored. setForeground
 * and setDebug both store their flag and announce it through BroadcastSender, and setDebug also
 * switches Logger's debug mode.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import app.config.Logger;
import app.startup.InitializerRunner;
import app.device.info.DeviceInfo;
import app.telemetry.BroadcastSender;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.UUID;

public final class AppContext {
    public static Context context;
    public static Handler workHandler;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static boolean enabled = true;
    public static boolean debug;
    public static boolean foreground;
    public static String uuid;

    public static boolean isForeground() {
        return foreground;
    }

    /**
     * Builds one HandlerThread on first use, named with a decoded prefix plus the package name,
     * and caches a Handler on its looper; the second null check inside the lock keeps two racing
     * first callers from starting two threads.
     */
    public static Handler getWorkHandler() {
        checkInitialized();
        if (workHandler == null) {
            synchronized (AppContext.class) {
                if (workHandler == null) {
                    HandlerThread handlerThread = new HandlerThread(StringDecoder2.decode(new byte[]{}, 201) + AppContext.context.getPackageName());
                    if (!handlerThread.isAlive()) {
                        handlerThread.start();
                    }

                    // getLooper waits until the started thread has prepared its looper, so the
                    // thread must be started before this line.
                    workHandler = new Handler(handlerThread.getLooper());
                }
            }
        }

        return workHandler;
    }

    public static Context getContext() {
        checkInitialized();
        return context;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * Only the first non-null context is kept, so later calls cannot replace it; a non-Application
     * context is first converted by DeviceInfo.getAppContext. The uuid is generated once and then
     * reused, but InitializerRunner.initAll runs again on each call whenever the stored context is
     * an Application.
     */
    public static void init(Context context) {
        if (AppContext.context == null) {
            AppContext.context = !(context instanceof Application) ? DeviceInfo.getAppContext(context) : context;
        }

        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
        }

        if (AppContext.context instanceof Application) {
            InitializerRunner.initAll((Application) AppContext.context);
        }
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static void setForeground(boolean foreground) {
        AppContext.foreground = foreground;
        BroadcastSender.sendBroadcast(foreground);
    }

    public static Application getApplication() {
        checkInitialized();
        // Uses the stored context directly when it is already an Application, otherwise its
        // application context.
        return (Application) (!(AppContext.context instanceof Application) ? AppContext.context.getApplicationContext() : AppContext.context);
    }

    public static void checkInitialized() {
        if (AppContext.context == null) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, 173));
        }
    }

    public static void setDebug(boolean open) {
        debug = open;
        Logger.setDebugMode(open);
        BroadcastSender.sendDebugBroadcast(open);
    }

    public static void setEnabled(boolean enabled) {
        AppContext.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static String getUuid() {
        return uuid;
    }

}
