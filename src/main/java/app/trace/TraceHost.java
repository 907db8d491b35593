package app.trace;

/** What a PerfTraceReporter runs in: it makes the backend and says whether tracing is on. */
public interface TraceHost {
    TraceBackend createBackend();

    Config getConfig();

    interface Config {
        boolean isTraceEnabled();
    }
}
