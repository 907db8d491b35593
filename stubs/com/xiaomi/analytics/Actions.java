/*
 * Stand-in for the vendor analytics SDK's event factory (com.xiaomi.analytics.Actions), which no
 * registry serves.
 */
package com.xiaomi.analytics;

public final class Actions {

    public static Action newCustomAction() {
        return new Action();
    }

    public static AdAction newAdAction(String event) {
        return new AdAction(null, event);
    }

    public static AdAction newAdAction(String slotId, String event) {
        return new AdAction(slotId, event);
    }
}
