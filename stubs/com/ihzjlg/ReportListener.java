// Stand-in for the native core's listener type for download reports, registered through SdkManager.
package com.ihzjlg;

public interface ReportListener {
    void onReport(String msg, int code);
}
