// Stand-in for the vendor ad SDK's exposure report; no report server is reachable here, so it does nothing.
package com.exposure;

public class ExposureTracker {

    public static void onExposure(String id, String cashType) {
    }
}
