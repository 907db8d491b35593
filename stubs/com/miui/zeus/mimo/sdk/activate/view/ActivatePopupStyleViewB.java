package com.miui.zeus.mimo.sdk.activate.view;

import android.content.Context;

/** Stand-in for the ad network SDK's popup view style B: style A's placeholder plus an image URL. */
public class ActivatePopupStyleViewB extends ActivatePopupStyleViewA {
    private String imageUrl;

    public ActivatePopupStyleViewB(Context context) {
        super(context);
    }

    public static ActivatePopupStyleViewB a(Context context) {
        return new ActivatePopupStyleViewB(context);
    }

    public void setImage(String url) {
        imageUrl = url;
    }
}
