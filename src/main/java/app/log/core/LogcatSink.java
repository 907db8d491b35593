/*
 * Writes log lines to Android logcat, with an optional caller prefix, through the LogSink
 * interface. Logger owns one instance as its default sink and passes the level, tag, message and
 * throwable straight through.
 */
package app.log.core;

import android.util.Log;

public class LogcatSink implements LogSink {

    public String tag = app.strings.StaticDecoder.setStatic(new byte[]{}, 40);
    public boolean enabled = true;

    @Override
    public void write(int level, String loggerTag, String message, Throwable tr) {
        boolean logable = Log.isLoggable(tag, level);
        // Output is suppressed only when the sink is disabled and logcat would also filter this
        // level; an enabled sink writes even levels that isLoggable rejects.
        if (enabled == false && logable == false) {
            return;
        }

        if (logable) {
            // prefix the message with the calling class, method and line
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            // Takes the frame at a fixed depth of five, so adding or removing a call layer between
            // the logging caller and this method changes which frame is reported.
            StackTraceElement elem = stackTraceElements[5];
            String className = elem.getClassName();
            String methodName = elem.getMethodName();
            int line = elem.getLineNumber();
            // Only the part after the last separator is kept; with no separator, index is -1 and
            // the full class name stays.
            int index = className.lastIndexOf(app.strings.TempDecoder.setTemp(new byte[]{-115}, 163));
            className = className.substring(index + 1);
            message = className + app.strings.TempDecoder.setTemp(new byte[]{66}, 29) + methodName + app.strings.TempDecoder.setTemp(new byte[]{68}, 27) + line + app.strings.StaticDecoder.setStatic(new byte[]{}, 217) + message;
        }
        // The sink's own tag prefixes the logger's tag on every line.
        String currentTag = tag + loggerTag;
        switch (level) {
            case LEVEL_DEBUG:
                Log.d(currentTag, message, tr);
                break;
            case LEVEL_VERBOSE:
                Log.v(currentTag, message, tr);
                break;
            case LEVEL_INFO:
                Log.i(currentTag, message, tr);
                break;
            case LEVEL_WARN:
                Log.w(currentTag, message, tr);
                break;
            case LEVEL_ERROR:
                Log.e(currentTag, message, tr);
                break;
            // Any other level, LEVEL_ASSERT included, is written at info level, and the throwable
            // is not passed on.
            default:
                Log.i(currentTag, message);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
