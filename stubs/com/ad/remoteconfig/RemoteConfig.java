// Stand-in for the native core's remote-config lookup (kept by name in ClassRegistry); no native part
// is loaded here and no remote config is fetched, so every key reads as unset ("").
package com.ad.remoteconfig;

public class RemoteConfig {

    public static String lookupNative(String key) {
        return "";
    }

    public static String getString(String key) {
        return "";
    }

    public static String getValue(String key) {
        return "";
    }
}
