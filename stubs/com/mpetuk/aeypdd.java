// Stand-in for a native core class: the domain-type switch and the ad-log listener type the bridge
// registers through SdkManager; no native part is loaded here.
package com.mpetuk;

public class aeypdd {
    public interface LogListener {
        void onLog(String msg, int i, int i2);
    }

    public static void UVMlXxqXBNMNvMle(int domainType) { }
}
