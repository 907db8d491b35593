package com.miui.zeus.mimo.sdk.ad.reward;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** Stand-in for the ad network SDK's reward video template types. */
public enum RewardTemplateType {
    TEMPLATE_DEFAULT("", false),
    TEMPLATE_6("6", true),
    TEMPLATE_6_HORIZONTAL("6h", true);

    private final String type;
    private final boolean needIcon;

    RewardTemplateType(String type, boolean needIcon) {
        this.type = type;
        this.needIcon = needIcon;
    }

    public boolean isNeedDownloadAppIconResource() {
        return needIcon;
    }

    public static RewardTemplateType typeOf(BaseAdInfo info) {
        for (RewardTemplateType t : values()) {
            if (info != null && t.type.equals(info.getTemplateType())) {
                return t;
            }
        }
        return TEMPLATE_DEFAULT;
    }
}
