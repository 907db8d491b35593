package com.bytedance.hume.readapk;

import android.content.Context;

/**
 * Stand-in for an outside APK channel reader SDK (not served by any registry here). It finds no
 * channel, so callers take their fallback.
 */
public final class HumeSDK {
    public static String getChannel(Context context) {
        return "";
    }
}
