package com.miui.zeus.mimo.sdk.click;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** Stand-in for the ad network SDK's click-event enum: what a click on an area does. */
public enum ClickEventType {
    DEFAULT,
    CLICK_AUTO_DOWNLOAD,
    CLICK_NO_AUTO_DOWNLOAD,
    CLICK_DISABLE;

    public static ClickEventType typeOf(ClickAreaType type, BaseAdInfo info) {
        if (type == null || info == null) {
            return CLICK_DISABLE;
        }
        return info.isAppDownloadAd() ? CLICK_NO_AUTO_DOWNLOAD : DEFAULT;
    }
}
