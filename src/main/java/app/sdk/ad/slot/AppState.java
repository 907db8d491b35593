/*
 * Keeps one shared set of event counters and sends a report when three patterns appear: too many
 * recorded events among the last sixteen slots, nine-plus events close together, or more than 100
 * tracked calls in a minute. A recorded event also advances stage and phase counters, and
 * reportStatus fires one-off reports at set values. Every report goes through sendEvent to
 * TelemetryReporter and AnalyticsTracker. Only the history ring and its counters are locked, on
 * the history array; the timestamp list, rate window, stage and phase are not.
 */
package app.sdk.ad.slot;

import android.text.TextUtils;

import android.os.SystemClock;
import com.analytics2.AnalyticsTracker;

import app.base.singleton.Singleton;
import app.config.Logger;
import app.sdk.init.TelemetryReporter;
import app.strings.StringDecoder;
import app.strings.TextDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppState extends Singleton {
    public static final AppState INSTANCE = new AppState();
    /**
     * Ring of 16 slots indexed by cursor % 16: 0 when empty, 1 after recordPending, 2 after
     * recordEvent.
     */
    public final int[] history = new int[16]; // recent activity
    public int cursor = 0; // next write position in history
    /**
     * Holds how many slots currently contain 2, kept in step by recordPending and recordEvent.
     */
    public int failures = 0; // recent failure count
    public ArrayList<Long> timestamps = new ArrayList<>();
    public int eventCount = 0; // telemetry counter
    public long windowStart = 0;
    public int stage = 0;
    public int phase = 0;

    public static AppState getInstance2() {
        return INSTANCE;
    }

    public void recordPending(String eventName) {
        if (isTrackable(eventName)) {
            synchronized (history) {
                Logger.debugTrace(StringDecoder.decode(new byte[]{}, 62), TextDecoder.decode(new byte[]{109, 118, 87, 98, 56, 111, 98, 112, 109, 56, 105, 103, 122, 55, 105, 89, 117, 74, 106, 55, 108, 47, 54, 100, 57, 114, 102, 90, 118, 101, 54, 71, 54, 90, 55, 100, 115, 115, 101, 112, 51, 97, 54, 79, 115, 53, 77, 61, 10}, 247) + cursor + StringDecoder.decode(new byte[]{}, 148) + failures);
                int pos = cursor % 16;
                // Overwriting a 2 with a 1 removes one recorded event from the ring, so the count
                // drops to match.
                if (history[pos] == 2) failures--;
                history[cursor % 16] = 1;
                cursor++;
            }
        }
    }

    public void reportStatus() {
        // Only exact values fire, and stage and phase never reset, so each report here is sent at
        // most once per instance; stage 20 means the twentieth recordEvent call.
        switch (stage) {
            case 20:
                sendReport(TextDecoder.decode(new byte[]{}, 73));
                break;
            case 30:
                sendReport(StringDecoder.decode(new byte[]{}, 247));
                break;
            case 40:
                sendReport(StringDecoder.decode(new byte[]{}, 94));
                break;
            case 50:
                sendReport(TextDecoder.decode(new byte[]{}, 62));
                break;
        }
        switch (phase) {
            case 10:
                sendReport(TextDecoder.decode(new byte[]{}, 249));
                break;
            case 20:
                sendReport(TextDecoder.decode(new byte[]{}, 228));
                break;
            case 30:
                sendReport(TextDecoder.decode(new byte[]{}, 144));
                break;
        }
    }

    // rejects empty names and names containing any of the filtered substrings
    public final boolean isTrackable(String eventName) {
        // A null or empty name is rejected before toLowerCase, so it is never dereferenced.
        if (TextUtils.isEmpty(eventName)) {
            return false;
        }
        String lower = eventName.toLowerCase();
        return !lower.contains(TextDecoder.decode(new byte[]{}, 234)) &&
                !lower.contains(StringDecoder.decode(new byte[]{}, 73)) &&
                !lower.contains(StringDecoder.decode(new byte[]{}, 58));
    }

    public final void reportReset() {
        sendReport(StringDecoder.decode(new byte[]{}, 209));
        Logger.debugMessage(TextDecoder.decode(new byte[]{}, 88), StringDecoder.decode(new byte[]{}, 204));
    }

    public void recordEvent(String eventName) {
        // counting stage and phase
        stage++;
        // eventName must be non-null, since equals is called on it before isTrackable runs.
        if (eventName.equals(TextDecoder.decode(new byte[]{}, 142))) {
            phase++;
        }

        // keeps the last 9 timestamps; reports when the next event comes within 180 of the oldest
        if (timestamps.size() >= 9) {
            if (timestamps.size() == 9) {
                long firstEvent = timestamps.get(0);
                long currentTime = SystemClock.elapsedRealtime();

                // For example, nine events at 0 to 160 ms and a tenth at 170 ms give 170 <= 180,
                // so the report fires; the tenth timestamp is not kept, and nine fresh events are
                // needed before the next check.
                if ((currentTime - firstEvent) <= 180) {
                    timestamps.clear();
                    sendReport(TextDecoder.decode(new byte[]{}, 145));
                } else {
                    // Too slow: the oldest entry slides out so the list still holds nine.
                    timestamps.remove(0);
                    timestamps.add(SystemClock.elapsedRealtime());
                }
            }
        } else {
            // first 9 events is counted
            timestamps.add(SystemClock.elapsedRealtime());
        }

        reportStatus();

        if (isTrackable(eventName)) {
            synchronized (history) {
                Logger.debugTrace(TextDecoder.decode(new byte[]{}, 233), TextDecoder.decode(new byte[]{}, 230) + cursor + TextDecoder.decode(new byte[]{}, 51) + failures);
                int pos = cursor % 16;

                // The count rises only when a slot that did not already hold 2 becomes 2; for
                // example, six calls on six fresh slots reach 6 and trigger the reset.
                if (history[pos] != 2) {
                    failures++;
                }

                // updating the record
                history[cursor % 16] = 2;
                cursor++;

                Logger.debugTrace(TextDecoder.decode(new byte[]{}, 162), TextDecoder.decode(new byte[]{}, 218) + cursor + StringDecoder.decode(new byte[]{}, 251) + failures);

                if (failures >= 6) {
                    reportReset();
                    cursor = 0;
                    failures = 0;
                    // Copying a fresh zero array clears every slot, so the ring agrees with the
                    // zeroed count.
                    System.arraycopy(new int[16], 0, history, 0, 16);
                }
            }
        }
    }

    public void sendReport(String eventName) {
        sendEvent(eventName, null);
    }

    public void trackUsage(String eventName) {
        if (isTrackable(eventName)) {
            Logger.debugTrace(TextDecoder.decode(new byte[]{}, 55), TextDecoder.decode(new byte[]{}, 33) + eventCount + StringDecoder.decode(new byte[]{}, 211) + windowStart);

            long now = SystemClock.elapsedRealtime();
            // A negative gap also restarts the window; with windowStart at 0, the first call
            // restarts it once the clock passes 60000 ms.
            if (now - windowStart > 60000 || now - windowStart < 0) {
                windowStart = SystemClock.elapsedRealtime();
                eventCount = 0;
            }

            eventCount++;

            // The 101st call within one window triggers the report and starts a new window at
            // zero.
            if (eventCount > 100) {
                windowStart = SystemClock.elapsedRealtime();
                eventCount = 0;

                resetWindow();
            }
        }
    }

    public final void resetWindow() {
        sendReport(TextDecoder.decode(new byte[]{}, 18));
        Logger.debugMessage(TextDecoder.decode(new byte[]{}, 184), TextDecoder.decode(new byte[]{}, 156));
    }

    public void sendParams(Map<String, String> params) {
        // Sends a single fixed event name with the caller's parameters attached.
        sendEvent(StringDecoder.decode(new byte[]{}, 190), params);
        Logger.debugMessage(StringDecoder.decode(new byte[]{}, 50), StringDecoder.decode(new byte[]{}, 24));
    }

    public void sendEvent(String eventName, Map<String, String> params) {
        if (params != null) {
            TelemetryReporter.report(eventName, params);
        } else {
            TelemetryReporter.reportKey(eventName);
        }
        // Failures reaching AnalyticsTracker are swallowed, but TelemetryReporter runs outside the
        // try, so its exceptions still reach the caller.
        try {
            Map<String, Object> objects = new HashMap<>();
            // A null map leaves the object map empty rather than skipping the tracker call.
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    objects.put(e.getKey(), e.getValue());
                }
            }
            AnalyticsTracker.trackEventObjects(eventName, objects);
        } catch (Exception ignored) {
        }
    }

}
