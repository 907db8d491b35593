/*
 * Reports ad events for an ad info object on a background executor. Each report builds an action
 * from the shared fields and counters, attaches the monitor URLs the ad info lists for that event,
 * and then tracks it. reportEvent is reportEventWithParams with no counters.
 */
package app.reward.analytics;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;

import app.util.ThreadPools;

import java.util.List;

public class AdEventReporter<T extends BaseAdInfo> extends AdAnalyticsReporter {

    public AdEventReporter(Context context, String trackingId) {
        super(context, trackingId);
    }


    /**
     * Five events have a URL list each: click, view, video start, pause and finish. Any other
     * event, a null ad info, or an empty or null list adds no monitors.
     */
    public void addMonitorUrls(AdAction action, AdEvent adEvent, T adInfo) {
        if (adInfo == null) {
            return;
        }
        List<String> monitorUrls = null;
        if (adEvent == AdEvent.CLICK) {
            monitorUrls = adInfo.getClickMonitorUrls();
        } else if (adEvent == AdEvent.VIEW) {
            monitorUrls = adInfo.getViewMonitorUrls();
        } else if (adEvent == AdEvent.VIDEO_START) {
            monitorUrls = adInfo.getPlayMonitorUrls();
        } else if (adEvent == AdEvent.VIDEO_PAUSE) {
            monitorUrls = adInfo.getStopMonitorUrls();
        } else if (adEvent == AdEvent.VIDEO_FINISH) {
            monitorUrls = adInfo.getFinishMonitorUrls();
        }
        if (monitorUrls != null && monitorUrls.size() > 0) {
            action.addAdMonitor(monitorUrls);
        }
    }

    public void reportEvent(AdEvent adEvent, T adInfo) {
        reportEventWithParams(adEvent, adInfo, null);
    }

    /**
     * The work runs later on ThreadPools.executor, so this call returns before anything is
     * tracked. Params and adInfo are read at run time, so changes made to them after the call can
     * show up in the report.
     */
    public void reportEventWithParams(AdEvent adEvent, T adInfo, AdEventParams params) {
        ThreadPools.executor.execute(new Runnable() {
            @Override
            public void run() {
                // A null ad info gives no pass-back, and addMonitorUrls then returns without
                // adding anything.
                String adPassBack = adInfo != null ? adInfo.getAdPassBack() : null;
                AdAction action = buildAdAction(slotId, adEvent, params, adPassBack);
                addMonitorUrls(action, adEvent, adInfo);
                trackAction(action);
            }
        });
    }
}
