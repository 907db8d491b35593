package app.intent;

/** A download notice as the web page fills it in before it hands the URL to the download manager. */
public class ReportItem {
    public int mode;
    public int retryCount;
    public int priority;
    public String message;
    public String url;
    public int status;
}
