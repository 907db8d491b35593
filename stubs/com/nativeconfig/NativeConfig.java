// Stand-in for the native core's config text; no native part is loaded here, so there is none ("").
package com.nativeconfig;

public class NativeConfig {
    public static String getConfigString() {
        return "";
    }
}
