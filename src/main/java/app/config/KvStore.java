/*
 * Keeps app settings in one MMKV store opened in multi-process mode. Typed get, put, remove and
 * clear calls each reach the store through getMMKV. init must run first: it initializes MMKV if no
 * root directory is set, then, once per process, migrates older values into this store.
 */
package app.config;

import app.strings.StringDecoder2;
import app.strings.StringDecoder;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public final class KvStore {
    /**
     * Built once at class load by xorDecode; every accessor opens the store under this id.
     */
    private static final String storeId = new String(xorDecode(new byte[]{}, Integer.valueOf(29)));

    private static boolean initialized;

    private KvStore() {
    }

    /**
     * Returns early when either marker key in this store is already set. Otherwise it copies one
     * int from the default MMKV store when another default-store int is zero, or else imports the
     * whole SharedPreferences file. Finally it sets the boolean marker so later runs skip. clear()
     * wipes the markers too.
     */
    private static void migrateLegacyPrefs(Context context) {
        if (getInt(StringDecoder.decode(new byte[]{}, 176), 0) != 0
                || getBoolean(StringDecoder2.decode(new byte[]{}, 221), false)) {
            return;
        }

        if (MMKV.defaultMMKV().getInt(StringDecoder2.decode(new byte[]{}, 165), 0) == 0) {
            int prefsMigrated = MMKV.defaultMMKV().getInt(StringDecoder2.decode(new byte[]{}, 209), 0);
            putInt(StringDecoder2.decode(new byte[]{}, 237), prefsMigrated);
        } else {
            SharedPreferences sharedPrefs = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, 69), Context.MODE_PRIVATE);
            KvStore.getMMKV().importFromSharedPreferences(sharedPrefs);
        }
        putBoolean(StringDecoder.decode(new byte[]{}, 112), true);
    }

    public static void init(Context context) {
        if (!initialized) {
            if (TextUtils.isEmpty(MMKV.getRootDir())) {
                MMKV.initialize(context);
            }
            migrateLegacyPrefs(context);
        }
        // Runs on every call, unlike the migration above.
        UsageTracker.current().init();
        initialized = true;
    }

    // Undoes the chained XOR from the back, then applies the key to the first byte.
    private static byte[] xorDecode(byte[] data, Integer key) {
        // Changes the array in place and returns it. Going from the end matters because each step
        // needs the still-encoded previous byte; with key 29 (0x1D), {0x10, 0x15} becomes {0x10,
        // 0x05}, then {0x0D, 0x05}.
        if (data.length == 0) return data;
        for (int i = data.length - 1; i > 0; i--) {
            data[i] = (byte) (data[i] ^ data[i - 1]);
        }
        data[0] = (byte) (data[0] ^ key);
        return data;
    }

    public static MMKV getMMKV() {
        return MMKV.mmkvWithID(storeId, MMKV.MULTI_PROCESS_MODE);
    }

    public static void putBoolean(String key, boolean value) {
        getMMKV().putBoolean(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getMMKV().getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        getMMKV().putInt(key, value);
    }

    public static int getInt(String key, int defValue) {
        return getMMKV().getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        getMMKV().putLong(key, value);
    }

    public static long getLong(String key, long defValue) {
        return getMMKV().getLong(key, defValue);
    }

    public static void putFloat(String key, float value) {
        getMMKV().putFloat(key, value);
    }

    public static float getFloat(String key, float defValue) {
        return getMMKV().getFloat(key, defValue);
    }

    public static void putString(String key, String value) {
        getMMKV().putString(key, value);
    }

    public static String getString(String key, String defValue) {
        return getMMKV().getString(key, defValue);
    }

    public static void remove(String key) {
        getMMKV().remove(key);
    }

    public static void clear() {
        getMMKV().clearAll();
    }

    public static boolean contains(String key) {
        return getMMKV().contains(key);
    }
}
