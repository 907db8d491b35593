// Stand-in for the native core's cash calls (kept by name in ClassRegistry); no native part is loaded
// here, so the calls do nothing.
package com.mpetuk;

public class NativeBridge {
    public static void cashMoney(int state, String status, String url, float times, int remain) { }
    public static void requestCashConfig() { }
    public static void reportBalance(int coin1, int coin2) { }
}
