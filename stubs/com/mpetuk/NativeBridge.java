// Stand-in for the native core's cash calls (kept by name in ClassRegistry); no native part is loaded
// here, so the calls do nothing.
package com.mpetuk;

public class NativeBridge {
    public static void cashMoney(int type, String s, String s1, float amount, int i1) { }
    public static void requestCashConfig() { }
    public static void reportBalance(int coin1, int coin2) { }
}
