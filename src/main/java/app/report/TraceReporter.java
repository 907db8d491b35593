package app.report;

/** The reporter a ReporterProvider hands out. */
public interface TraceReporter {
}
