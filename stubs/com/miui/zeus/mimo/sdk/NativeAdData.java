package com.miui.zeus.mimo.sdk;

import java.util.List;

/** Stand-in for the ad network SDK's native ad content, as the app reads it. */
public interface NativeAdData {
    String getTitle();

    String getDesc();

    String getButtonText();

    String getIconUrl();

    String getVideoUrl();

    String getAdMark();

    int getAdType();

    int getAdStyle();

    List<String> getImageList();

    String getAppName();

    String getAppDeveloper();

    String getAppVersion();

    String getAppPrivacy();

    String getAppPermission();
}
