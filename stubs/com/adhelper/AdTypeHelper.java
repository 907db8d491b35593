// Stand-in for the vendor ad SDK's ad-id to ad-type mapping; no mapping is loaded here, so an id has no
// type ("") and nothing asks to be closed first.
package com.adhelper;

public class AdTypeHelper {

    public static boolean shouldCloseBeforeShow(String adId) {
        return false;
    }

    public static String getAdType(String adId) {
        return "";
    }
}
