// Stand-in for the vendor's CD-key (redeem code) server client. No such server is reachable here:
// CD keys are not supported, uploads go nowhere, and a redeem query is answered with an empty result,
// so nothing is redeemed.
package app.net.upload;

public class ReportClient {

    public interface ResultCallback {
        void onResult(String message, String source, String url);
    }

    public interface ResultListener {
        void onResult(ReportResult result);
    }

    public static class ReportResult {
        public String message = "";
        public String source = "";
        public String url = "";
    }

    public static ResultCallback callback;

    public static boolean isEnabled() {
        return false;
    }

    public static void setCallback(ResultCallback resultCallback) {
        callback = resultCallback;
    }

    public static void upload(String json) {
    }

    public static void queryAsync(String key, ResultListener listener) {
        listener.onResult(new ReportResult());
    }
}
