/*
 * Forwards every logging call to the shared app.log.core.Logger instance, passing an Android log
 * level, a tag, a message and an optional throwable. Many methods are aliases that differ only in
 * name. Some call the core logger directly and others go through the private log helper, with the
 * same result. The format variants log with an empty tag and build the message through format.
 */
package app.config;

import android.util.Log;

public final class Logger {

    public static void debugLog(String tag, String msg) {
        app.log.core.Logger.getInstance().log(Log.DEBUG, tag, msg, null);
    }

    public static void debugTrace(String tag, String msg) {
        app.log.core.Logger.getInstance().log(Log.DEBUG, tag, msg, null);
    }

    public static void debugMessage(String tag, String msg) {
        app.log.core.Logger.getInstance().log(Log.DEBUG, tag, msg, null);
    }

    public static void verboseMessage(String tag, String msg) {
        app.log.core.Logger.getInstance().log(Log.VERBOSE, tag, msg, null);
    }

    public static void warnMessage(String tag, String msg) {
        app.log.core.Logger.getInstance().log(Log.WARN, tag, msg, null);
    }

    public static void verbose(String tag, String msg, Throwable tr) {
        app.log.core.Logger.getInstance().log(Log.VERBOSE, tag, msg, tr);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        app.log.core.Logger.getInstance().log(Log.DEBUG, tag, msg, tr);
    }

    public static void debugWithThrowable(String tag, String msg, Throwable tr) {
        app.log.core.Logger.getInstance().log(Log.DEBUG, tag, msg, tr);
    }

    public static void debugDetailed(String tag, String msg, Throwable tr) {
        app.log.core.Logger.getInstance().log(Log.DEBUG, tag, msg, tr);
    }

    public static void warnWithThrowable(String tag, String msg, Throwable tr) {
        app.log.core.Logger.getInstance().log(Log.WARN, tag, msg, tr);
    }

    /**
     * Logs at warn level with an empty message. Because warn(String, String) also exists, a call
     * like warn(tag, null) is ambiguous and needs a cast.
     */
    public static void warn(String tag, Throwable tr) {
        app.log.core.Logger.getInstance().log(Log.WARN, tag, "", tr);
    }

    public static void debug(String tag, String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    public static void dw(String tag, String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    public static void log(String tag, String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    public static void logMessage(String tag, String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    /**
     * Verbose level with an empty tag.
     */
    public static void v(String msg) {
        log(Log.VERBOSE, "", msg, null);
    }

    public static void info(String tag, String msg) {
        log(Log.INFO, tag, msg, null);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        log(Log.WARN, tag, msg, null);
    }

    public static void error(String tag, String msg) {
        log(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        log(Log.ERROR, tag, msg, tr);
    }

    public static void errorThrowable(String tag, String msg, Throwable tr) {
        log(Log.ERROR, tag, msg, tr);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        log(Log.ERROR, tag, msg, tr);
    }

    public static void errorWithCause(String tag, String msg, Throwable tr) {
        log(Log.ERROR, tag, msg, tr);
    }

    public static void debugThrowable(String tag, String msg, Throwable tr) {
        log(Log.DEBUG, tag, msg, tr);
    }

    /**
     * With no arguments the format string is logged unchanged without being parsed, so
     * debugArgs("100% done") prints as written, while debugArgs("%d%%", 5) logs "5%".
     */
    public static void debugArgs(String format, Object... args) {
        log(Log.DEBUG, "", format(format, args), null);
    }

    public static void debugFormat(String format, Object... args) {
        log(Log.DEBUG, "", format(format, args), null);
    }

    public static void logFormat(String format, Object... args) {
        log(Log.DEBUG, "", format(format, args), null);
    }

    public static void logFormatted(String format, Object... args) {
        log(Log.DEBUG, "", format(format, args), null);
    }

    /**
     * Same path as the other format variants, but at verbose level.
     */
    public static void trace(String format, Object... args) {
        log(Log.VERBOSE, "", format(format, args), null);
    }

    /**
     * Passes the flag to the core logger's setEnabled; every method here goes through that logger.
     */
    public static void setDebugMode(boolean enabled) {
        app.log.core.Logger.getInstance().setEnabled(enabled);
    }

    /**
     * Returns format untouched when args is null or empty. Otherwise String.format applies the
     * default locale and throws IllegalFormatException when the pattern and arguments do not
     * match. Example: ("%s=%d", "n", 3) gives "n=3".
     */
    private static String format(String format, Object... args) {
        return args == null || args.length == 0 ? format : String.format(format, args);
    }

    /**
     * Single funnel for the second group of methods; the level is one of the android.util.Log
     * constants.
     */
    private static void log(int level, String tag, String msg, Throwable tr) {
        app.log.core.Logger.getInstance().log(level, tag, msg, tr);
    }
}
