package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.reward.analytics.AdEventParams;

/** Stand-in for the ad network SDK's root layout that records where an ad was touched. */
public class EventRecordFrameLayout extends FrameLayout {
    private final AdEventParams viewEventInfo = new AdEventParams();

    public EventRecordFrameLayout(Context context) {
        super(context);
    }

    public EventRecordFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventRecordFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdEventParams getViewEventInfo() {
        return viewEventInfo;
    }
}
