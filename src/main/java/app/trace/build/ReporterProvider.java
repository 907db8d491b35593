/*
 * Supplies the TraceReporter from the app.report package to callers.
 */
package app.trace.build;

public interface ReporterProvider {
    public app.report.TraceReporter getReporter();
}
