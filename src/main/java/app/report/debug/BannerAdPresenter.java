package app.report.debug;

/** Debug switch that forces the trace page-view log line. */
public final class BannerAdPresenter {
    public static volatile boolean forceTrace;

    public static boolean isForceTraceEnabled() {
        return forceTrace;
    }
}
