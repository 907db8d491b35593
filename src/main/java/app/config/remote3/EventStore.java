/*
 * Keeps a process-wide set of identifiers (app, user, device, session) and a JSON array of event
 * records, fed by incoming messages and persisted through KvStore. onMessage passes matching
 * message types to saveEvent, which updates the static fields, merges an event record into
 * eventCache by name and writes each non-empty value back through putIfNotEmpty. loadFromPrefs
 * restores that state. reportEvent combines the identifiers, the pruned cache and the AppConfig
 * session parameters into one map and sends it to AnalyticsHub. Every field is static, so the
 * singleton and static callers all share the same state.
 */
package app.config.remote3;

import android.os.Build;
import android.text.TextUtils;

import app.config.KvStore;
import app.config.Logger;
import app.config.ServerTimeClock;
import app.config2.AppConfig;
import app.strings.AltStringDecoder;
import app.strings.StringDecoder;
import com.solrazo.analytics.AnalyticsHub;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instance fields; its instance methods read and write the static fields below.
 */
public class EventStore {

    /**
     * Set lazily by getInstance on its first call.
     */
    public static EventStore instance = null;

    /**
     * Becomes true the first time removeExpiredEvents runs with a nonzero server time, after which
     * pruning is skipped for the rest of the process.
     */
    public static boolean expiredChecked = false;

    /**
     * The identifiers start empty and are overwritten by saveEvent, onMessage and loadFromPrefs;
     * reportEvent includes each one only when it is non-empty.
     */
    public static String appId = "";
    public static String userId = "";
    public static String deviceId = "";
    public static String sessionId = "";

    /**
     * Stays null until saveEvent records its first event or loadFromPrefs parses a stored array;
     * it holds one JSONObject per event record.
     */
    public static JSONArray eventCache = null;

    /**
     * The three blocks run independently, so one message can set the app id, an identifier and an
     * event together. Any failure, such as a ClassCastException from a non-String value, is caught
     * and printed, and changes made by earlier blocks stay in place.
     */
    public static void saveEvent(Map<String, Object> msg) {
        try {
            if (msg.containsKey(StringDecoder.decode(new byte[]{}, 91))) {
                appId = (String) msg.get(AltStringDecoder.decode(new byte[]{}, 179));
                putIfNotEmpty(StringDecoder.decode(new byte[]{}, 26), appId);
            }

            if (msg.containsKey(AltStringDecoder.decode(new byte[]{}, 29))) {
                // The identifier type decides which static field receives the value; an unmatched
                // type changes nothing.
                String idType = (String) msg.get(AltStringDecoder.decode(new byte[]{}, 234));
                String idValue = (String) msg.get(StringDecoder.decode(new byte[]{}, 33));
                if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 73), idType)) {
                    userId = idValue;
                    putIfNotEmpty(StringDecoder.decode(new byte[]{}, 15), userId);
                }
                else if (TextUtils.equals(AltStringDecoder.decode(new byte[]{}, 174), idType)) {
                    deviceId = idValue;
                    putIfNotEmpty(AltStringDecoder.decode(new byte[]{}, 242), deviceId);
                }
                else if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 215), idType)) {
                    sessionId = idValue;
                    putIfNotEmpty(AltStringDecoder.decode(new byte[]{}, 219), sessionId);
                }
            }

            if (msg.containsKey(StringDecoder.decode(new byte[]{}, 190))) {
                String eventName = (String) msg.get(AltStringDecoder.decode(new byte[]{}, 228));
                // Optional fields default to the empty string, so an absent field overwrites a
                // cached value with "" rather than keeping it.
                String eventLabel = "";
                String eventCampaignTag = "";
                String eventSchema = "";
                if (msg.containsKey(AltStringDecoder.decode(new byte[]{}, 175))) {
                    eventLabel = (String) msg.get(StringDecoder.decode(new byte[]{}, 115));
                }
                if (msg.containsKey(StringDecoder.decode(new byte[]{}, 106))) {
                    eventSchema = (String) msg.get(AltStringDecoder.decode(new byte[]{}, 227));
                }
                if (msg.containsKey(AltStringDecoder.decode(new byte[]{}, 30))) {
                    eventCampaignTag = (String) msg.get(StringDecoder.decode(new byte[]{}, 24));
                }

                boolean newEntry = true;

                // Searches linearly for the first cached entry with the same name; a match is
                // overwritten in place and ends the search.
                if (eventCache != null && eventCache.length() > 0) {
                    for (int i = 0; i < eventCache.length(); i++) {

                        JSONObject cachedEvent = (JSONObject) eventCache.get(i);
                        if (cachedEvent.has(StringDecoder.decode(new byte[]{}, 74))) {
                            if (TextUtils.equals(cachedEvent.getString(StringDecoder.decode(new byte[]{}, 113)), eventName)) {
                                newEntry = false;

                                cachedEvent.put(AltStringDecoder.decode(new byte[]{}, 80), eventName);
                                cachedEvent.put(AltStringDecoder.decode(new byte[]{}, 8), eventLabel);
                                cachedEvent.put(AltStringDecoder.decode(new byte[]{}, 32), eventSchema);
                                cachedEvent.put(AltStringDecoder.decode(new byte[]{}, 12), eventCampaignTag);
                                break;
                            }
                        }
                    }
                }
                else if (eventCache == null) {
                    eventCache = new JSONArray();
                }

                // Unmatched names are appended, so the cache grows by one entry for each distinct
                // event name.
                if (newEntry) {
                    JSONObject newEvent = new JSONObject();
                    newEvent.put(StringDecoder.decode(new byte[]{}, 212), eventName);
                    newEvent.put(AltStringDecoder.decode(new byte[]{}, 107), eventLabel);
                    newEvent.put(AltStringDecoder.decode(new byte[]{}, 171), eventSchema);
                    newEvent.put(StringDecoder.decode(new byte[]{}, 106), eventCampaignTag);
                    eventCache.put(newEvent);
                }

                // The whole array is serialized and stored after every event, so the stored copy
                // follows each successful update.
                putIfNotEmpty(StringDecoder.decode(new byte[]{}, 49), eventCache.toString());
            }
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty values are not written, so a stored value survives a blank update even though
     * the in-memory field has already been cleared.
     */
    public static void putIfNotEmpty(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            KvStore.putString(key, value);
        }
    }

    // Drops cached entries whose stored date lies before the current server date (runs once).
    public static void removeExpiredEvents() {
        // While the server clock reports 0 the body is skipped and the flag stays false, so a
        // later call can still prune.
        if (ServerTimeClock.getInstance().getCurrentDate().getTime() != 0 && !expiredChecked) {
            expiredChecked = true;
            if (eventCache != null && eventCache.length() > 0) {
                for (int i = 0; i < eventCache.length(); i++) {
                    try {

                        JSONObject eObj = (JSONObject) eventCache.get(i);
                        if (eObj.has(StringDecoder.decode(new byte[]{}, 33))) {
                            String origDate = eObj.getString(AltStringDecoder.decode(new byte[]{}, 33));
                            // Both dates are split into parts and the first three are compared as
                            // integers, most significant first, so an entry is removed only when
                            // today is strictly later. For example, today 2,5,10 against stored
                            // 2,5,9 is removed by the third part, while stored 2,6,1 is kept
                            // because today's second part is smaller.
                            String[] odParts = origDate.split(StringDecoder.decode(new byte[]{}, 56));

                            Date todayDate = new Date(ServerTimeClock.getInstance().getCurrentDate().getTime());
                            String stringDate = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 9)).format(todayDate);

                            String[] parts = stringDate.split(AltStringDecoder.decode(new byte[]{}, 11));

                            if (Integer.parseInt(parts[0]) > Integer.parseInt(odParts[0])
                                    || (Integer.parseInt(parts[0]) == Integer.parseInt(odParts[0]) && Integer.parseInt(parts[1]) > Integer.parseInt(odParts[1]))
                                    || (Integer.parseInt(parts[0]) == Integer.parseInt(odParts[0]) && Integer.parseInt(parts[1]) == Integer.parseInt(odParts[1]) && Integer.parseInt(parts[2]) > Integer.parseInt(odParts[2]))) {

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    // Decrementing i makes the loop re-check the index the
                                    // following element shifted into, so no entry is skipped.
                                    // JSONArray.remove exists only from API 19, so on older
                                    // versions expired entries remain.
                                    eventCache.remove(i);
                                    i--;
                                }
                            }
                        }

                    }
                    catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    public static EventStore getInstance() {
        if (instance == null) {
            instance = new EventStore();
        }
        return instance;
    }

    /**
     * The duration is sent as a decimal string, for example 30 becomes "30".
     */
    public void reportEvent(int cacheDurationMin) {
        Logger.debugTrace(AltStringDecoder.decode(new byte[]{}, 195), AltStringDecoder.decode(new byte[]{}, 23));

        HashMap eventMap = new HashMap<>();
        eventMap.put(StringDecoder.decode(new byte[]{}, 65), "" + cacheDurationMin);
        if (!TextUtils.isEmpty(appId)) {
            eventMap.put(StringDecoder.decode(new byte[]{}, 228), appId);
        }
        if (!TextUtils.isEmpty(EventStore.userId)) {
            eventMap.put(StringDecoder.decode(new byte[]{}, 197), EventStore.userId);
        }
        if (!TextUtils.isEmpty(deviceId)) {
            eventMap.put(StringDecoder.decode(new byte[]{}, 15), deviceId);
        }
        if (!TextUtils.isEmpty(sessionId)) {
            eventMap.put(AltStringDecoder.decode(new byte[]{}, 213), sessionId);
        }

        if (eventCache != null && eventCache.length() > 0) {

            // Pruning happens only for a non-empty cache. The length is checked again because
            // pruning can empty the array, in which case the cache key is left out.
            removeExpiredEvents();

            if (eventCache.length() > 0) {
                eventMap.put(StringDecoder.decode(new byte[]{}, 199), eventCache.toString());
            }
        }

        HashMap sessionParams = AppConfig.getInstance().sessionParams;
        if (sessionParams != null && sessionParams.size() > 0) {
            // Session parameters are added last, so any one sharing a key with an identifier or
            // the cache replaces that value.
            eventMap.putAll(sessionParams);

            Logger.debugTrace(StringDecoder.decode(new byte[]{}, 22), StringDecoder.decode(new byte[]{}, 139) + sessionParams.size());
        }

        AnalyticsHub.getInstance().trackEvent(AltStringDecoder.decode(new byte[]{}, 32), eventMap);
    }

    /**
     * Handles one message type by storing the app id and hands two other types to saveEvent; any
     * other type is ignored.
     */
    public void onMessage(String type, Map<String, Object> msg) {
        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 185), type)
                && msg.containsKey(StringDecoder.decode(new byte[]{}, 111))) {
            appId = (String) msg.get(AltStringDecoder.decode(new byte[]{}, 173));
            putIfNotEmpty(AltStringDecoder.decode(new byte[]{}, 23), appId);
        }

        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 76), type) || TextUtils.equals(StringDecoder.decode(new byte[]{}, 30), type)) {
            saveEvent(msg);
        }
    }

    /**
     * Boxes the category as an Integer and returns a new map without storing it in this class.
     */
    public HashMap<String, Object> buildEventMap(int category, String label, String schema) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(AltStringDecoder.decode(new byte[]{}, 13), category);
        map.put(StringDecoder.decode(new byte[]{}, 121), label);
        map.put(AltStringDecoder.decode(new byte[]{}, 217), schema);
        return map;
    }

    /**
     * Missing keys give empty strings. If the stored cache fails to parse, the error is printed
     * and eventCache keeps its previous value, which is null on a first load.
     */
    public void loadFromPrefs() {
        appId = KvStore.getString(StringDecoder.decode(new byte[]{}, 79), "");
        userId = KvStore.getString(AltStringDecoder.decode(new byte[]{}, 74), "");
        deviceId = KvStore.getString(AltStringDecoder.decode(new byte[]{}, 161), "");
        sessionId = KvStore.getString(StringDecoder.decode(new byte[]{}, 34), "");
        String eventCacheStr = KvStore.getString(StringDecoder.decode(new byte[]{}, 155), "");
        if (eventCacheStr.length() > 0) {
            try {
                eventCache = new JSONArray(eventCacheStr);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
