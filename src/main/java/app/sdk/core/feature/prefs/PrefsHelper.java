package app.sdk.core.feature.prefs;

import android.app.Application;

import app.sdk.core.util.common.SharedPrefsUtils;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class PrefsHelper {

    public static void init(Application app) {
        SharedPrefsUtils.init(app);
    }

    public static boolean contains(String key) {
        return SharedPrefsUtils.contains(StringDecoder.decode(new byte[]{}, 103), key);
    }

    public static void putBoolean(String key, boolean val) {
        SharedPrefsUtils.putBoolean2(StringDecoder.decode(new byte[]{}, 4), key, val);
    }

    public static void putInt(String key, int val) {
        SharedPrefsUtils.putInt2(StringDecoder.decode(new byte[]{}, 203), key, val);
    }


    public static int getInt(String key, int valDef) {
        return SharedPrefsUtils.getInt(StringDecoder.decode(new byte[]{}, 101), key, valDef);
    }

    public static String getString(String key, String valDef) {
        return SharedPrefsUtils.getString(StringDecoder2.decode(new byte[]{}, 90), key, valDef);
    }

    public static void putFloat(String key, float val) {
        SharedPrefsUtils.putFloat2(StringDecoder.decode(new byte[]{}, 151), key, val);
    }


    public static float getFloat(String key, float valDef) {
        return SharedPrefsUtils.getFloat(StringDecoder.decode(new byte[]{}, 38), key, valDef);
    }

    public static long getLong(String key, long valDef) {
        return SharedPrefsUtils.getLong(StringDecoder2.decode(new byte[]{}, 17), key, valDef);
    }

    public static void putLong(String key, long val) {
        SharedPrefsUtils.putLong2(StringDecoder2.decode(new byte[]{}, 180), key, val);

    }

    public static boolean getBoolean(String key, boolean valDef) {
        return SharedPrefsUtils.getBoolean(StringDecoder2.decode(new byte[]{}, 168), key, valDef);
    }

    public static void putString(String key, String val) {
        SharedPrefsUtils.putString2(StringDecoder.decode(new byte[]{}, 249), key, val);
    }

    public static void remove(String key) {
        SharedPrefsUtils.remove2(StringDecoder.decode(new byte[]{}, 19), key);
    }


}
