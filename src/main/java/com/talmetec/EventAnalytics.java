/*
 * Forwards custom analytics events to the shared EventTracker instance. Every lifecycle,
 * activity-result and payment callback is empty, and init always reports success. The two shorter
 * event overloads feed the map overload, so recordEvent is the only place where events leave this
 * class.
 */
package com.talmetec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.tracking.AnalyticsAdapter;
import app.tracking.EventTracker;

import java.util.HashMap;

public class EventAnalytics extends AnalyticsAdapter {
    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public boolean init(Context context) {
        return true;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void event(Context context, String event) {
        // An empty label makes the next overload record the event with an empty parameter map.
        this.event(context, event, "");
    }

    @Override
    public void event(Context context, String event, String label) {
        HashMap<String, String> map = new HashMap<String, String>();
        // A non-empty label is stored with the event name itself as key, so event "level" with
        // label "3" gives {level=3}; a null or empty label leaves the map empty.
        if (!TextUtils.isEmpty(label)) {
            map.put(event, label);
        }

        this.event(context, event, map);
    }

    @Override
    public void event(Context context, String event, HashMap<String, String> params) {
        EventTracker.getInstance().recordEvent(event, params);
    }

    @Override
    public void pay(double payAmount, String iapId, int count, double pricePerItem, int currencyType) {
    }

    @Override
    public void pay(double payAmount, double coinAmount, int currencyType) {
    }
}
