/*
 * Reports an ad event with only the shared fields and an optional pass-back string: no counters
 * and no monitor URLs.
 */
package app.reward.analytics;

import android.content.Context;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;

import app.util.ThreadPools;

public class SimpleAdReporter extends AdAnalyticsReporter {

    public SimpleAdReporter(Context context, String trackingId) {
        super(context, trackingId);
    }

    /**
     * The build and the track both run later on ThreadPools.executor, so the timestamp field
     * reflects when the task runs.
     */
    public void reportEvent(final AdEvent adEvent, final String adPassBack) {
        ThreadPools.executor.execute(new Runnable() {
            @Override
            public void run() {
                AdAction action = buildAdAction(slotId, adEvent, null, adPassBack);
                trackAction(action);
            }
        });
    }


}
