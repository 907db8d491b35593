// Stand-in for a native core class: force-update, game-name and log switches, and the log listener
// type the bridge registers through SdkManager; no native part is loaded here.
package com.ihzjlg;

public class wuasho {
    public interface LogListener {
        void onLog(int code, String msg, String extra);
    }

    public static void setDebugMode(boolean force) { }

    public static void LiMtrxrqXjmtHjUgNmB(String gameName) { }

    public static void AECsROIPKqi(int flag) { }
}
