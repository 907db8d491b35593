/*
 * Works out the current process name and whether it is the app's main process.
 * getCurrentProcessName tries three sources in order: a static no-argument method found by
 * reflection on a class named by a decoded string, a file read byte by byte, and ActivityManager's
 * running-process list matched on this pid. It moves to the next source only when the previous one
 * yields "". Each source catches its own errors and returns "", so the chain ends in "" when all
 * of them fail. isMainProcess compares that name with the package name.
 */
package app.config;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.List;

public final class ProcessUtils {
    public static boolean isMainProcess(Context context) {
        String mainProcessName = context.getPackageName();
        String currentProcess = getCurrentProcessName(context);
        // The length check stops an empty package name from matching an empty process name.
        return mainProcessName.equals(currentProcess) && mainProcessName.length() > 0;
    }

    public static String getProcessNameViaReflection(Context context) {
        String processName = "";
        String className = StringDecoder.decode(new byte[]{}, 240);
        Class<?> clazz;
        try {
            // Passing false loads the class without running its static initializers; any failure,
            // a missing class included, returns "".
            clazz = Class.forName(className, false, Application.class.getClassLoader());
        } catch (Throwable e) {
            e.printStackTrace();
            return processName;
        }

        String methodName = StringDecoder2.decode(new byte[]{}, 255);
        Method method;
        try {
            // The empty parameter list selects the no-argument method, setAccessible allows a
            // non-public one, and the null receiver needs it to be static; a non-String result
            // leaves "".
            method = clazz.getDeclaredMethod(methodName, new Class[0]);
            method.setAccessible(true);
            Object result = method.invoke(null, new Object[0]);
            if (result instanceof String) {
                processName = (String) result;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return processName;
    }

    public static String getCurrentProcessName(Context context) {
        String processName = getProcessNameViaReflection(context);
        if (processName.isEmpty()) {
            processName = getProcessNameFromProc();
            if (processName.isEmpty()) {
                processName = getMyProcessName(context);
            }
        }
        return processName;
    }

    public static String getProcessNameFromProc() {
        String filename = StringDecoder.decode(new byte[]{}, 84);
        FileInputStream in = null;
        try {
            in = new FileInputStream(filename);
            byte[] bytes = new byte[256];
            int index = 0;
            int byt;
            // Copies bytes until a zero byte, end of stream (-1) or 256 bytes, so a NUL-terminated
            // name stops at its terminator.
            while (((byt = in.read()) > 0) && (index < 256)) {
                bytes[index++] = (byte) byt;
            }
            if (index > 0) {
                // Decoded with a charset named by StringDecoder2; if nothing was read, the method
                // falls through to "".
                return new String(bytes, 0, index, StringDecoder2.decode(new byte[]{}, 254));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String getMyProcessName(Context context) {
        int pid = android.os.Process.myPid();
        // The system service name comes from a decoded string, and a null process list yields "".
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 32));
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return "";
        }

        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return "";
    }

    /**
     * Same scan as getMyProcessName but for any pid; a pid missing from the returned list gives
     * "".
     */
    public static String getProcessNameByPid(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder2.decode(new byte[]{}, 166));
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return "";
    }
}
