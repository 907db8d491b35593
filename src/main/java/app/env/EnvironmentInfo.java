package app.env;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;
import android.provider.Settings;

/** The run environment's states that device info reports until a stored value replaces them (1 = set). */
public final class EnvironmentInfo {
    /** The app is built debuggable. */
    public static int getPrimaryState(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? 1 : 0;
    }

    /** USB debugging is on. */
    public static int getSecondaryState(Context context) {
        return context != null && Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0 ? 1 : 0;
    }

    /** A debugger is attached to this process. */
    public static int getProcessState() {
        return Debug.isDebuggerConnected() ? 1 : 0;
    }

    /** The system reports an emulator. */
    public static int getSystemState() {
        return com.valvavex.device.DeviceInfo.isEmulatorProp();
    }
}
