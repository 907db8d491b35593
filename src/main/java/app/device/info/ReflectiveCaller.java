package app.device.info;

import data.provider.OuidClient;

/** System-property reads, through the reflective lookup OuidClient already has. */
public final class ReflectiveCaller {

    public static String invokeStaticPair(String key, String defaultValue) {
        return OuidClient.lookupByReflection(key, defaultValue);
    }

    public static String invokeStaticSingle(String key) {
        return OuidClient.lookupByReflection(key, null);
    }

    public static String getOrDefault(String key, String defaultValue) {
        return OuidClient.lookupByReflection(key, defaultValue);
    }

    public static String get(String key) {
        return OuidClient.lookupByReflection(key, "");
    }
}
