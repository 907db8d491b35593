// Stand-in for the MMKV key-value store (com.tencent:mmkv), whose native core loads on no machine here:
// the members KvStore and its callers use, each store kept in SharedPreferences of the same id. Like MMKV,
// which keeps no types, a value read as another type than it was written gives the default.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static Context appContext;
    private static String rootDir;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        rootDir = appContext.getFilesDir().getAbsolutePath() + "/mmkv";
        return rootDir;
    }

    public static String getRootDir() {
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default", SINGLE_PROCESS_MODE);
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(appContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    public int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Boolean) editor.putBoolean(entry.getKey(), (Boolean) value);
            else if (value instanceof Integer) editor.putInt(entry.getKey(), (Integer) value);
            else if (value instanceof Long) editor.putLong(entry.getKey(), (Long) value);
            else if (value instanceof Float) editor.putFloat(entry.getKey(), (Float) value);
            else if (value instanceof String) editor.putString(entry.getKey(), (String) value);
        }
        editor.apply();
        return all.size();
    }

    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        return apply(prefs.edit().putBoolean(key, value));
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    public SharedPreferences.Editor putInt(String key, int value) {
        return apply(prefs.edit().putInt(key, value));
    }

    public int getInt(String key, int defValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Integer ? (Integer) value : defValue;
    }

    public SharedPreferences.Editor putLong(String key, long value) {
        return apply(prefs.edit().putLong(key, value));
    }

    public long getLong(String key, long defValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Long ? (Long) value : defValue;
    }

    public SharedPreferences.Editor putFloat(String key, float value) {
        return apply(prefs.edit().putFloat(key, value));
    }

    public float getFloat(String key, float defValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Float ? (Float) value : defValue;
    }

    public SharedPreferences.Editor putString(String key, String value) {
        return apply(prefs.edit().putString(key, value));
    }

    public String getString(String key, String defValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof String ? (String) value : defValue;
    }

    public SharedPreferences.Editor remove(String key) {
        return apply(prefs.edit().remove(key));
    }

    public void clearAll() {
        prefs.edit().clear().apply();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    private static SharedPreferences.Editor apply(SharedPreferences.Editor editor) {
        editor.apply();
        return editor;
    }
}
