package app.trace;

import app.config.Logger;

/** Writes a trace event of a host to the log. */
public final class TraceLog {

    public static void log(TraceHost host, String event, String message) {
        Logger.debugLog(event, message == null ? "" : message);
    }
}
