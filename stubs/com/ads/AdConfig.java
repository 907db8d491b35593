// Stand-in for the vendor ad SDK's ad-type config (which types exist, in which levels they open). No
// remote ad config is loaded here, so no type is configured.
package com.ads;

public class AdConfig {

    public static boolean initialized;

    public static void setInitialized(boolean value) {
        initialized = value;
    }

    public static boolean isAdOpenInLevel(String type, int level) {
        return false;
    }

    public static boolean isAdTypeExist(String type) {
        return false;
    }
}
