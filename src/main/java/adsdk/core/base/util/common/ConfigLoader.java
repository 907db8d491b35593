package adsdk.core.base.util.common;

import android.content.Context;

import app.core.base.util.DensityHelper.DensityUtil;

/** Reads the banner sizes: a 360 dp wide banner (the 360:54 banner shape) and the screen width. */
public class ConfigLoader {

    public static AdConfig load(Context context) {
        return new AdConfig(DensityUtil.dpToPx(context, 360),
                context.getResources().getDisplayMetrics().widthPixels);
    }
}
