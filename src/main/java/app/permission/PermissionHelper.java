package app.permission;

import android.content.Context;
import android.content.SharedPreferences;

/** The player's answer to the agreement and permission prompt, kept in the app's prefs. */
public class PermissionHelper {

    public interface Listener {
        void onGranted();

        void onDenied();
    }

    private static PermissionHelper instance;

    public Listener listener;
    private final SharedPreferences prefs;

    private PermissionHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("permission_prompt", Context.MODE_PRIVATE);
    }

    public static synchronized PermissionHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PermissionHelper(context);
        }
        return instance;
    }

    public void markGranted() {
        prefs.edit().putBoolean("granted", true).apply();
    }

    public void markDenied() {
        prefs.edit().putBoolean("granted", false).apply();
    }
}
