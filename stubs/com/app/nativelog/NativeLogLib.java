package com.app.nativelog;

import android.util.Log;

/**
 * Stands in for the native library behind NativeLog's native report method (no such library is
 * loaded here): the report goes to the Android log.
 */
public final class NativeLogLib {

    public static void XMBbVirgSSQ(int priority, String message) {
        Log.println(Log.INFO, "NativeLog", priority + " " + message);
    }
}
