package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.reward.analytics.AdEventParams;

/** Stand-in for the ad network SDK's root layout that records where an ad was touched. */
public class EventRecordRelativeLayout extends RelativeLayout {
    private final AdEventParams viewEventInfo = new AdEventParams();

    public EventRecordRelativeLayout(Context context) {
        super(context);
    }

    public EventRecordRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventRecordRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdEventParams getViewEventInfo() {
        return viewEventInfo;
    }
}
