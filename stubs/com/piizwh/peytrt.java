// Stand-in for a native core class holding the listener type for pay logs, registered through SdkManager.
package com.piizwh;

public class peytrt {
    public interface LogListener {
        void onLog(int code, String msg, String extra);
    }
}
