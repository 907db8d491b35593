// Stand-in for the native core's listener type for error events, registered through SdkManager.
package com.ihzjlg;

public interface EventListener {
    void onEvent(String msg, int code, String extra);
}
