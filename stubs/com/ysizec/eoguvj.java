// Stand-in for a native core class holding the listener type for core logs, registered through SdkManager.
package com.ysizec;

public class eoguvj {
    public interface LogListener {
        void onLog(int code, String msg, String extra);
    }
}
