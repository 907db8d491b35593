/*
 * Lazily created singleton with two roles. The event methods pass names, parameter maps and a
 * listener straight to EventTracker. The getters read KvStore values under a fixed prefix followed
 * by the caller's key. Each getter has its own prefix and default: -1 for getLong, 0 for the two
 * int getters and false for getBoolean.
 */
package app.tracking;

import app.config.KvStore;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.ArrayList;
import java.util.HashMap;

public class PrefsStore {

    public interface MapListener {
        void onEvent(String event, HashMap<String, String> params);
    }

    public static PrefsStore instance;

    public static PrefsStore getInstance() {
        if (instance == null) {
            instance = new PrefsStore();
        }
        return instance;
    }

    public void saveMap(String key, HashMap<String, String> value) {
        EventTracker.getInstance().onEvent(key, value);
    }

    /**
     * Despite the name, this stores nothing itself; the list goes to EventTracker as its event
     * names.
     */
    public void removeKeys(ArrayList<String> keys) {
        EventTracker.getInstance().setEventNames(keys);
    }

    public void addListener(MapListener listener) {
        EventTracker.getInstance().setListener(listener);
    }

    public void putStrings(String key, HashMap<String, String> value) {
        EventTracker.getInstance().recordEvent(key, value);
    }

    public long getLong(String key) {
        // The -1 default lets a caller tell a missing value apart from a stored 0.
        return KvStore.getLong(StringDecoder2.decode(new byte[]{}, 108) + key, -1);
    }

    public int getInt(String key) {
        return KvStore.getInt(StringDecoder.decode(new byte[]{}, 171) + key, 0);
    }

    public int getCounter(String key) {
        // getInt and getCounter use different prefixes, so the same key reads two separate stored
        // values.
        return KvStore.getInt(StringDecoder.decode(new byte[]{}, 152) + key, 0);
    }

    public boolean getBoolean(String key) {
        return KvStore.getBoolean(StringDecoder.decode(new byte[]{}, 155) + key, false);
    }
}
