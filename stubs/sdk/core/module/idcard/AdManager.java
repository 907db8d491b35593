package sdk.core.module.idcard;

import android.content.Context;

/**
 * Stand-in for the anti-addiction server's play-time service: the seconds it already counted today
 * (none here) and the report of the seconds played, answered as failed (code -1), so the played time
 * stays stored on the device and counts against the limits.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public int delaySeconds;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void attachContext(Context context) {
    }

    public void reportSeconds(int seconds, ReportCallback callback) {
        callback.onResult(-1, "", 0);
    }

    public interface ReportCallback {
        void onResult(int code, String message, int value);
    }
}
