/*
 * Builds analytics ad actions and sends them through the tracker chosen by the tracking id.
 * buildAdAction creates an action for an event, optionally scoped to a slot, then adds shared
 * device and app fields, optional playback counters, the event name and an optional pass-back
 * string. trackAction sends the finished action. Subclasses call these two methods in that order.
 */
package app.reward.analytics;

import android.content.Context;
import android.text.TextUtils;

import app.device.info.DeviceInfo;
import app.ad.util.NetworkUtils;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;

import app.strings.PrimaryStringDecoder;
import app.strings.SecondaryStringDecoder;

public class AdAnalyticsReporter {
    public String slotId;
    public Context appContext;
    public Analytics analytics;
    public String trackingId;


    public AdAnalyticsReporter(Context context, String trackingId) {
        // The application context, not the passed one, is kept for the package, network and
        // version lookups.
        this.appContext = context.getApplicationContext();
        this.analytics = Analytics.getInstance(context);
        this.trackingId = trackingId;
    }

    /**
     * Adds network state name, package name, version code, version name and the current time in
     * milliseconds; the time is read when the action is built, not when it is tracked.
     */
    public void addCommonParams(Action action) {
        String packageName = appContext.getPackageName();
        String netWorkType = NetworkUtils.getNetStateName(appContext);

        action.addParam(PrimaryStringDecoder.decode(new byte[]{}, 244), netWorkType)
                .addParam(SecondaryStringDecoder.decode(new byte[]{}, 221), packageName)
                .addParam(SecondaryStringDecoder.decode(new byte[]{}, 85), DeviceInfo.getVersionCode(appContext))
                .addParam(PrimaryStringDecoder.decode(new byte[]{}, 167), DeviceInfo.getCurrentVersionName(appContext))
                .addParam(SecondaryStringDecoder.decode(new byte[]{}, 170), System.currentTimeMillis());
    }

    public AdAction buildAdAction(String slotId, AdEvent adEvent, AdEventParams params, String adPassBack) {
        AdAction action;
        // A null or empty slot id creates the action from the event name alone; otherwise the slot
        // id comes first.
        if (TextUtils.isEmpty(slotId)) {
            action = Actions.newAdAction(adEvent.name());
        } else {
            action = Actions.newAdAction(slotId, adEvent.name());
        }

        addCommonParams(action);

        // With null params, none of the six counters are added; the event name is still added
        // below.
        if (params != null) {
            action.addParam(PrimaryStringDecoder.decode(new byte[]{}, 255), params.playPosition);
            action.addParam(PrimaryStringDecoder.decode(new byte[]{}, 76), params.viewCount);
            action.addParam(SecondaryStringDecoder.decode(new byte[]{}, 92), params.skipTime);
            action.addParam(SecondaryStringDecoder.decode(new byte[]{}, 127), params.playDuration);
            action.addParam(PrimaryStringDecoder.decode(new byte[]{}, 171), params.totalDuration);
            action.addParam(PrimaryStringDecoder.decode(new byte[]{}, 113), params.clickCount);
        }
        String adEventName = adEvent.name();
        action.addParam(PrimaryStringDecoder.decode(new byte[]{}, 150), adEventName);
        // The pass-back is attached only when it is non-empty.
        if (!TextUtils.isEmpty(adPassBack)) {
            action.addParam(PrimaryStringDecoder.decode(new byte[]{}, 218), adPassBack);
        }
        return action;
    }

    public void trackAction(AdAction action) {
        // The tracker is looked up by trackingId on every call.
        analytics.getTracker(trackingId)
                .track(SecondaryStringDecoder.decode(new byte[]{}, 60), action);
    }
}
