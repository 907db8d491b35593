/*
 * Wraps one private SharedPreferences file named at construction; the constructor calls
 * AppContext.getContext, so it throws IllegalStateException before AppContext.init has run. Each
 * put opens its own editor and calls apply, which updates memory at once and writes to disk in the
 * background, so several puts are not batched together. Reads return the given default when the
 * key is absent.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    public SharedPreferences prefs;

    public PrefsStore(String name) {
        prefs = AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor preferencesEditor = prefs.edit();
        preferencesEditor.putLong(key, value);
        preferencesEditor.apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor preferencesEditor = prefs.edit();
        preferencesEditor.putString(key, value);
        preferencesEditor.apply();
    }

    public void clear() {
        SharedPreferences.Editor preferencesEditor = prefs.edit();
        preferencesEditor.clear();
        preferencesEditor.apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor preferencesEditor = prefs.edit();
        preferencesEditor.putInt(key, value);
        preferencesEditor.apply();
    }
}
