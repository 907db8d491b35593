/*
 * Relays trace messages to a backend that the host creates once at construction. It sends long
 * messages to TraceLog and flushes the backend after each one.
 */
package app.trace;

public final class PerfTraceReporter implements TraceListener {
    public TraceHost host;
    public TraceBackend backend;

    public PerfTraceReporter(TraceHost host) {
        this.host = host;
        backend = host.createBackend();
        boolean traceEnabled = host.getConfig().isTraceEnabled();
        // The startup entry is logged when tracing is configured on or forced, but the backend is
        // enabled by the configured flag alone.
        if (traceEnabled || app.report.debug.BannerAdPresenter.isForceTraceEnabled()) {
            TraceLog.log(this.host, "patracepv", null);
        }

        if (backend != null) {
            backend.setEnabled(traceEnabled);
        }
    }

    @Override
    public final void write(Object msg) {
        if (backend != null) {
            backend.write(msg);
        }
    }

    // only messages longer than 200 characters are logged and flushed
    @Override
    public final void traceLarge(String msg) {
        if (msg != null && msg.length() > 200) {
            TraceLog.log(host, "patrace", msg);
            if (backend != null) {
                backend.flush();
            }
        }
    }

}
