/*
 * Stand-in for the vendor analytics SDK's ad event (com.xiaomi.analytics.AdAction), which no registry
 * serves: an Action that also records its event name, slot and monitor URLs.
 */
package com.xiaomi.analytics;

import java.util.ArrayList;
import java.util.List;

public class AdAction extends Action {
    public final String slotId;
    public final String event;
    public final List<String> monitorUrls = new ArrayList<>();

    public AdAction(String slotId, String event) {
        this.slotId = slotId;
        this.event = event;
    }

    public AdAction addAdMonitor(List<String> urls) {
        monitorUrls.addAll(urls);
        return this;
    }
}
