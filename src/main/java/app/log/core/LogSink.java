/*
 * Contract for a log destination; the levels match android.util.Log priorities.
 */
package app.log.core;

public interface LogSink {

    int LEVEL_VERBOSE = 2;

    int LEVEL_DEBUG = 3;

    int LEVEL_INFO = 4;

    int LEVEL_WARN = 5;

    int LEVEL_ERROR = 6;

    int LEVEL_ASSERT = 7;

    void write(int level, String tag, String message, Throwable tr);
}
