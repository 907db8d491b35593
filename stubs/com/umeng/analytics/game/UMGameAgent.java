/*
 * Stand-in for the Umeng game analytics entry (com.umeng.analytics.game.UMGameAgent), which no registry
 * here serves.
 */
package com.umeng.analytics.game;

import android.content.Context;

public class UMGameAgent {
    public static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }
}
