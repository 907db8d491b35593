// Stand-in for the vendor's log upload queue; no log server is reachable here, so queued messages are dropped.
package app.net.upload;

public class ReportUploader {

    private static final ReportUploader INSTANCE = new ReportUploader();

    public static ReportUploader obtain() {
        return INSTANCE;
    }

    public void enqueue(String message) {
    }
}
