package app.util;

import android.content.Context;
import android.provider.Settings;

import app.config.DeviceUtils;

/** Switches that choose which identifiers the reports carry; off unless the program turns them on. */
public final class SettingsHelper {
    public static volatile boolean featureOne;

    public static boolean isFeatureOneOn() {
        return featureOne;
    }

    /** The report mode the program sets; 0 unless set. */
    public static volatile int mode;

    public static int getMode() {
        return mode;
    }

    public static String readSettingString(Context context) {
        return DeviceUtils.getSecureSetting(context);
    }

    public static boolean readSettingBoolean(Context context) {
        return Boolean.parseBoolean(readSettingString(context));
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceId(Context context) {
        return DeviceUtils.getDeviceId(context);
    }

    public static String getDeviceIdentifier(Context context) {
        return DeviceUtils.getSubscriberId(context);
    }
}
