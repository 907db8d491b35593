package app.config;

import android.util.Log;

public final class Logger {

    public static void debugLog(String tag, String msg) {
        app.core.base.util.log.Logger.getInstance().log(Log.DEBUG, tag, msg, null);
    }

    public static void debugTrace(String tag, String msg) {
        app.core.base.util.log.Logger.getInstance().log(Log.DEBUG, tag, msg, null);
    }

    public static void debugMessage(String tag, String msg) {
        app.core.base.util.log.Logger.getInstance().log(Log.DEBUG, tag, msg, null);
    }

    public static void verboseMessage(String tag, String msg) {
        app.core.base.util.log.Logger.getInstance().log(Log.VERBOSE, tag, msg, null);
    }

    public static void warnMessage(String tag, String msg) {
        app.core.base.util.log.Logger.getInstance().log(Log.WARN, tag, msg, null);
    }

    public static void verbose(String tag, String msg, Throwable tr) {
        app.core.base.util.log.Logger.getInstance().log(Log.VERBOSE, tag, msg, tr);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        app.core.base.util.log.Logger.getInstance().log(Log.DEBUG, tag, msg, tr);
    }

    public static void debugWithThrowable(String tag, String msg, Throwable tr) {
        app.core.base.util.log.Logger.getInstance().log(Log.DEBUG, tag, msg, tr);
    }

    public static void debugDetailed(String tag, String msg, Throwable tr) {
        app.core.base.util.log.Logger.getInstance().log(Log.DEBUG, tag, msg, tr);
    }

    public static void warnWithThrowable(String tag, String msg, Throwable tr) {
        app.core.base.util.log.Logger.getInstance().log(Log.WARN, tag, msg, tr);
    }

    public static void warn(String tag, Throwable tr) {
        app.core.base.util.log.Logger.getInstance().log(Log.WARN, tag, "", tr);
    }
}
