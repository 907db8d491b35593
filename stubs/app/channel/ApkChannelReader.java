package app.channel;

import android.content.Context;

/**
 * Stand-in for the APK channel reader (a library that reads the channel written into the APK's
 * signing block; no registry here serves one). It finds no channel, so callers take their fallback.
 */
public final class ApkChannelReader {
    public static String getChannel(Context context) {
        return "";
    }
}
