package com.miui.zeus.mimo.sdk.utils.clientinfo;

/** Stand-in for the ad network SDK's advertising-id helper: no advertising id is known here. */
public final class AdvertisingIdHelper {
    private static final AdvertisingIdHelper INSTANCE = new AdvertisingIdHelper();

    public static AdvertisingIdHelper d() {
        return INSTANCE;
    }

    public String c() {
        return "";
    }
}
