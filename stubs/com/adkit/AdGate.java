// Stand-in for the vendor ad SDK's on-screen check; the SDK shows no ad here, so none is showing.
package com.adkit;

public class AdGate {

    public static boolean isShowing(String adName) {
        return false;
    }
}
