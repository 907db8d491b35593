/*
 * Filters events against a configured list of names and hands accepted ones to one registered
 * listener, while keeping per-event counters, flags and timestamps in KvStore. A shared instance
 * holds the list and listener, so setEventNames and setListener must run before events arrive or
 * nothing is forwarded. onEvent handles one specific event name, and recordEvent handles any
 * listed name.
 */
package app.tracking;

import android.text.TextUtils;

import app.config.KvStore;
import app.config.Logger;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.ArrayList;
import java.util.HashMap;

public class EventTracker {
    public static final String TAG = null;
    public static EventTracker instance;
    public PrefsStore.MapListener listener;
    public ArrayList<String> eventNames;

    /**
     * Created on the first call; later calls return that same object.
     */
    public static EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    public void setEventNames(ArrayList<String> eventNames) {
        Logger.debugTrace(StringDecoder.decode(new byte[]{}, 75), StringDecoder2.decode(new byte[]{}, 109) + eventNames);
        // A null or empty list is ignored, so an earlier non-empty list stays in effect. The list
        // is kept by reference, not copied.
        if (eventNames != null && eventNames.size() > 0) {
            this.eventNames = eventNames;
        }
    }


    public void onEvent(String event, HashMap<String, String> params) {
        Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 30), StringDecoder2.decode(new byte[]{}, 87) + event + StringDecoder2.decode(new byte[]{}, 42) + params);
        // Any other event name, or null params, is only logged. Both counters update before the
        // list check, so they change even when nothing is forwarded.
        if (StringDecoder.decode(new byte[]{}, 238).equals(event) && params != null) {
            countFirstAction(params);
            countEvent(params);
            if (eventNames != null && eventNames.contains(event)) {
                if (listener != null) {
                    listener.onEvent(event, params);
                }
            }
        }
    }

    public void setListener(PrefsStore.MapListener listener) {
        Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 51),StringDecoder.decode(new byte[]{}, 5) +  listener);
        // Null is ignored, so this method cannot clear a listener once one is set.
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void recordEvent(String event, HashMap<String, String> params) {

        Logger.debugTrace(StringDecoder.decode(new byte[]{}, 17), StringDecoder2.decode(new byte[]{}, 74) + event);
        if (TextUtils.isEmpty(event)) {
            return;
        }

        // Names outside the list are dropped before anything is stored, and so is every name while
        // no non-empty list has been set.
        if (eventNames == null || !eventNames.contains(event)) {
            Logger.debugTrace(StringDecoder.decode(new byte[]{}, 94), StringDecoder2.decode(new byte[]{}, 61));
            return;
        }

        long trackTime = System.currentTimeMillis();
        // Both the flag and the epoch-millisecond time are stored under a key prefix plus the
        // event name, before the listener is called.
        KvStore.putBoolean(StringDecoder.decode(new byte[]{}, 220) + event, true);
        KvStore.putLong(StringDecoder2.decode(new byte[]{}, 183) + event, trackTime);

        if (listener != null) {
            listener.onEvent(event, params);
        }
    }

    public final void countEvent(HashMap<String, String> params) {

        Logger.debugTrace(StringDecoder.decode(new byte[]{}, 25), StringDecoder.decode(new byte[]{}, 163) + params);
        // Reached from onEvent only with non-null params, since get on null would throw.
        String firebaseEvent = params.get(StringDecoder2.decode(new byte[]{}, 161));
        String result = params.get(StringDecoder.decode(new byte[]{}, 198));
        if (TextUtils.isEmpty(result) || StringDecoder2.decode(new byte[]{}, 219).equals(result)) {
            return;
        }

        // Read, increment, write: a stored 2 becomes 3, and a missing key starts from 0 and
        // becomes 1. A missing firebaseEvent joins the key as "null".
        int count = KvStore.getInt(StringDecoder2.decode(new byte[]{}, 235) + firebaseEvent, 0);
        KvStore.putInt(StringDecoder.decode(new byte[]{}, 59) + firebaseEvent, ++count);
    }

    public final void countFirstAction(HashMap<String, String> params) {

        Logger.debugTrace(StringDecoder.decode(new byte[]{}, 237), StringDecoder.decode(new byte[]{}, 62) + params);
        // Unlike countEvent, this counts with no result check, even when the looked-up value is
        // null.
        String firebaseEvent = params.get(StringDecoder2.decode(new byte[]{}, 219));
        int count = KvStore.getInt(StringDecoder.decode(new byte[]{}, 78) + firebaseEvent, 0);
        KvStore.putInt(StringDecoder2.decode(new byte[]{}, 120) + firebaseEvent, ++count);
    }
}
