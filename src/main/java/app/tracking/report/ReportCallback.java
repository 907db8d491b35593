package app.tracking.report;

/** Receives the result of an agent plugin call (null when no agent answered). */
public interface ReportCallback {
    void onReport(ReportParams params);
}
