package app.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/** Runtime permissions the game asks for. */
public class PermissionUtils {

    public static final int REQUEST_CODE = 1001;

    public static boolean isPermissionGranted(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        if (activity != null) {
            activity.requestPermissions(permissions, REQUEST_CODE);
        }
    }
}
