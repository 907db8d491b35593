package com.miui.zeus.mimo.sdk.ad.interstitial;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** Stand-in for the ad network SDK's interstitial template types. */
public enum InterstitialTemplateType {
    TEMPLATE_DEFAULT("", false),
    TEMPLATE_GH("gh", true),
    TEMPLATE_DEFAULT_GH("gh_default", true),
    TEMPLATE_CD("cd", true),
    TEMPLATE_CD_HORIZONTAL("cd_h", true),
    TEMPLATE_DEFAULT_CD("cd_default", true),
    TEMPLATE_DEFAULT_CD_HORIZONTAL("cd_default_h", true);

    private final String type;
    private final boolean needIcon;

    InterstitialTemplateType(String type, boolean needIcon) {
        this.type = type;
        this.needIcon = needIcon;
    }

    public boolean isNeedDownloadAppIconResource() {
        return needIcon;
    }

    public static InterstitialTemplateType typeOf(BaseAdInfo info) {
        for (InterstitialTemplateType t : values()) {
            if (info != null && t.type.equals(info.getTemplateType())) {
                return t;
            }
        }
        return TEMPLATE_DEFAULT;
    }
}
