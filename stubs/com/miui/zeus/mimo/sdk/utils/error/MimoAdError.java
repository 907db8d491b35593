package com.miui.zeus.mimo.sdk.utils.error;

/** Stand-in for the ad network SDK's error constants (code and message). */
public class MimoAdError {
    public static final MimoAdError ERROR_2001 = new MimoAdError(2001, "network error");
    public static final MimoAdError ERROR_3000 = new MimoAdError(3000, "no ad");
    public static final MimoAdError ERROR_3001 = new MimoAdError(3001, "ad data error");
    public static final MimoAdError ERROR_3008 = new MimoAdError(3008, "render failed");

    public final int ERROR_CODE;
    public final String ERROR_MSG;

    public MimoAdError(int code, String msg) {
        ERROR_CODE = code;
        ERROR_MSG = msg;
    }
}
