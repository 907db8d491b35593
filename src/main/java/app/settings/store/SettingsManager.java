package app.settings.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/** Numbered slots that keep the device ids once read (bytes or ints), in the app's preferences. */
public final class SettingsManager {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("settings_store", Context.MODE_PRIVATE);
    }

    public static byte[] readBytes(int slot) {
        String value = prefs == null ? null : prefs.getString("b" + slot, null);
        return value == null ? null : Base64.decode(value, Base64.NO_WRAP);
    }

    public static void writeBytes(int slot, byte[] data) {
        if (prefs != null) {
            prefs.edit().putString("b" + slot, Base64.encodeToString(data, Base64.NO_WRAP)).apply();
        }
    }

    public static int readInt(int slot) {
        return prefs == null ? 0 : prefs.getInt("i" + slot, 0);
    }

    public static void writeInt(int slot, int value) {
        if (prefs != null) {
            prefs.edit().putInt("i" + slot, value).apply();
        }
    }
}
