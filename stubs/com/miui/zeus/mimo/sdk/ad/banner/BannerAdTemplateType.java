package com.miui.zeus.mimo.sdk.ad.banner;

import android.graphics.Color;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.yh.gwhcq.mig.R;

/** Stand-in for the ad network SDK's banner template types, each with its layout. */
public enum BannerAdTemplateType {
    TEMPLATE_1("1", Color.WHITE, false),
    TEMPLATE_2("2", Color.BLACK, true);

    private final String type;
    private final int fiveElementsTextColor;
    private final boolean shadowLayer;

    BannerAdTemplateType(String type, int fiveElementsTextColor, boolean shadowLayer) {
        this.type = type;
        this.fiveElementsTextColor = fiveElementsTextColor;
        this.shadowLayer = shadowLayer;
    }

    public int getLayoutId(boolean useAppElements) {
        return R.layout.mimo_banner_template;
    }

    public int getFiveElementsTextColor() {
        return fiveElementsTextColor;
    }

    public boolean isFiveElementsHasShadowLayer() {
        return shadowLayer;
    }

    public static BannerAdTemplateType typeOf(BaseAdInfo info) {
        if (info != null && TEMPLATE_2.type.equals(info.getTemplateType())) {
            return TEMPLATE_2;
        }
        return TEMPLATE_1;
    }
}
