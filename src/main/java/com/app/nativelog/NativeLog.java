/*
 * Forwards log and report messages either to the native library or to ReportUploader. Both paths
 * are skipped when the SdkBridge profile holds a decoded setting equal to a decoded value.
 * logSafely also requires SdkBridge to have started and swallows any Throwable, while logMessage
 * has neither guard.
 */
package com.app.nativelog;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.sdk.init.SdkBridge;
import app.net.upload.ReportUploader;

public class NativeLog {

    public static void logSafely(final int priority, final String message) {
        try {
            if (SdkBridge.getDefault().getProfile() == null || !SdkBridge.getDefault().getProfile().getString(StringDecoder.decode(new byte[]{}, 172), "").equals(StringDecoder2.decode(new byte[]{}, 162))) {
                if (SdkBridge.getDefault().isStarted()) {
                    XMBbVirgSSQ(priority, message);
                }
            }
        } catch (final Throwable t) {
            t.printStackTrace();
        }
    }

    public static void XMBbVirgSSQ(int priority, String message) {
        NativeLogLib.XMBbVirgSSQ(priority, message);
    }

    /**
     * Passes type as the priority and uid as the message.
     */
    public static void kafkaReport(int type, String uid) {
        logSafely(type, uid);
    }

    public static void logMessage(final int priority, final String message) {
        if (SdkBridge.getDefault().getProfile() == null || !SdkBridge.getDefault().getProfile().getString(StringDecoder.decode(new byte[]{}, 73), "").equals(StringDecoder2.decode(new byte[]{}, 68))) {
            ReportUploader.obtain().enqueue(message);
        }
    }
}
