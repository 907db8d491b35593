// Stand-in for the native core's video-log listener type, registered through SdkManager.
package com.ad.nativebridge;

public interface LogCallback {
    void onLog(int code, String msg, String extra);
}
