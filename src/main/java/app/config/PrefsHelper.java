package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringDecoder;

public class PrefsHelper {
    public static SharedPreferences prefs;
    public static void init(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, 83), Context.MODE_PRIVATE);
        }
    }

    public static Set<String> getStringSet(String key, Set<String> val) {
        return prefs.getStringSet(key, val);
    }

    public static float getFloat(String prefName, String key, float val) {
        return prefs.getFloat(buildKey(prefName, key), val);
    }

    public static boolean contains(String prefName, String key) {
        return prefs.contains(buildKey(prefName, key));
    }

    public static long getLong(String prefName, String key, long val) {
        return prefs.getLong(buildKey(prefName, key), val);
    }

    public static void putInt(String prefName, String key, int value) {
        prefs.edit().putInt(buildKey(prefName, key), value).commit();
    }

    public static void remove(String prefName, String key) {
        prefs.edit().remove(buildKey(prefName, key)).commit();
    }

    public static void putFloat(String prefName, String key, float value) {
        prefs.edit().putFloat(buildKey(prefName, key), value).commit();
    }

    public static void clear() {
        prefs.edit().clear().apply();
    }

    public static void putStringSet(String prefName, Set<String> value) {
        prefs.edit().putStringSet(prefName, value).apply();
    }

    public static int getInt(String prefName, String key, int def) {
        return prefs.getInt(buildKey(prefName, key), def);
    }

    public static void putLong(String prefName, String key, long value) {
        prefs.edit().putLong(buildKey(prefName, key), value).commit();
    }

    public static void putString2(String prefName, String key, String value) {
        prefs.edit().putString(buildKey(prefName, key), value).commit();
    }

    public static String getString(String prefName, String key, String def) {
        return prefs.getString(buildKey(prefName, key), def);
    }

    public static boolean getBoolean(String prefName, String key, boolean def) {
        return prefs.getBoolean(buildKey(prefName, key), def);
    }

    // Stored keys are the prefix followed directly by the key.
    public static String buildKey(String prefName, String key) {
        return prefName + key;
    }

    public static void putBoolean(String prefName, String key, boolean value) {
        prefs.edit().putBoolean(buildKey(prefName, key), value).commit();
    }

    public static <K, V> void putMap(String prefName, Map<K, V> map) {
        SharedPreferences.Editor editor = prefs.edit();
        try {
            editor.putString(prefName, new JSONObject(map).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
    }

    public static HashMap<String, HashMap<String, String>> getNestedMap(String key) {
        String json = prefs.getString(key, "");
        if (json.length() > 0) {
            HashMap<String, HashMap<String, String>> nestedMap = new HashMap<String, HashMap<String, String>>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {
                    String k = it.next();
                    String v = jsonObject.getString(k);
                    nestedMap.put(k, parseStringMap(v));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return nestedMap;
        }
        return null;
    }

    public static HashMap<String, String> parseStringMap(String json) {
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String k = it.next();
                String v = jsonObject.getString(k);
                map.put(k, v);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    public static void putString(String prefName, String key, String value) {
        putString2(prefName, key, value);
    }
}
