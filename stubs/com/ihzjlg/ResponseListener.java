// Stand-in for the native core's listener type for responses, registered through SdkManager.
package com.ihzjlg;

public interface ResponseListener {
    void onResponse(String msg);
}
