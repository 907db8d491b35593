/*
 * Typed lookups on org.json objects that return the caller's default when the key is absent or its
 * value cannot be read as the requested type; in that second case the exception is printed.
 */
package app.config;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    public static String getStringOrDefault(final JSONObject object, final String key, final String defaultValue) {
        if (object.has(key)) {
            try {
                return object.getString(key);
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }

    public static int getIntOrDefault(final JSONObject object, final String key, final int defaultValue) {
        if (object.has(key)) {
            try {
                // getInt also converts numeric strings such as "12", but a value such as "abc"
                // throws and falls back to the default.
                return object.getInt(key);
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }
}
