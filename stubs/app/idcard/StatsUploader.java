// Stand-in for the account and real-name server client (account sign-up, certification token). No
// such server is reachable here, so every request is answered as failed and nothing is certified.
package app.idcard;

public class StatsUploader {

    public interface ResultCallback {
        void onResult(int code, String message, int result);
    }

    public interface CodeTokenCallback {
        void onSuccess(String token, int code);

        void onError(String error);
    }

    private static final StatsUploader INSTANCE = new StatsUploader();

    public static StatsUploader getInstance() {
        return INSTANCE;
    }

    public void registerAccount(String account, String password, String code, String idNumber, ResultCallback callback) {
        callback.onResult(-1, "", 0);
    }

    public void verify(String channel, String oaid, CodeTokenCallback callback) {
        callback.onError("");
    }
}
