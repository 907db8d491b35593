/*
 * Static facade over app.config.PrefsHelper. Each method forwards its key, value or default
 * unchanged to the matching method there, and adds a leading argument built by StringDecoder or
 * StringDecoder2. putString is the one exception in naming, since it goes to putString2. Callers
 * work with plain keys only, and init passes the Application straight through.
 */
package app.sdk.core.feature.prefs;

import android.app.Application;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class PrefsHelper {

    public static void init(Application application) {
        app.config.PrefsHelper.init(application);
    }

    public static boolean contains(String key) {
        // The result comes directly from the delegate. This class keeps no state or cache of its
        // own, so every call reaches app.config.PrefsHelper.
        return app.config.PrefsHelper.contains(StringDecoder.decode(new byte[]{}, 103), key);
    }

    public static void putBoolean(String key, boolean val) {
        app.config.PrefsHelper.putBoolean(StringDecoder.decode(new byte[]{}, 4), key, val);
    }

    public static void putInt(String key, int val) {
        app.config.PrefsHelper.putInt(StringDecoder.decode(new byte[]{}, 203), key, val);
    }


    public static int getInt(String key, int valDef) {
        // valDef is passed on as given, so the fallback for a missing key is decided by the
        // delegate and not here.
        return app.config.PrefsHelper.getInt(StringDecoder.decode(new byte[]{}, 101), key, valDef);
    }

    public static String getString(String key, String valDef) {
        // This getter builds its leading argument with StringDecoder2 rather than StringDecoder,
        // as getLong and getBoolean also do.
        return app.config.PrefsHelper.getString(StringDecoder2.decode(new byte[]{}, 90), key, valDef);
    }

    public static void putFloat(String key, float val) {
        app.config.PrefsHelper.putFloat(StringDecoder.decode(new byte[]{}, 151), key, val);
    }


    public static float getFloat(String key, float valDef) {
        return app.config.PrefsHelper.getFloat(StringDecoder.decode(new byte[]{}, 38), key, valDef);
    }

    public static long getLong(String key, long valDef) {
        return app.config.PrefsHelper.getLong(StringDecoder2.decode(new byte[]{}, 17), key, valDef);
    }

    public static void putLong(String key, long val) {
        app.config.PrefsHelper.putLong(StringDecoder2.decode(new byte[]{}, 180), key, val);

    }

    public static boolean getBoolean(String key, boolean valDef) {
        return app.config.PrefsHelper.getBoolean(StringDecoder2.decode(new byte[]{}, 168), key, valDef);
    }

    public static void putString(String key, String val) {
        // Unlike the other setters, this one forwards to putString2 rather than to a method of the
        // same name.
        app.config.PrefsHelper.putString2(StringDecoder.decode(new byte[]{}, 249), key, val);
    }

    public static void remove(String key) {
        app.config.PrefsHelper.remove(StringDecoder.decode(new byte[]{}, 19), key);
    }


}
