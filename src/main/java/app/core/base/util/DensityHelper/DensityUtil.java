package app.core.base.util.DensityHelper;

import android.content.Context;

import app.device.info.DeviceInfo;

/** dp/px/sp conversions with the display metrics of the context. */
public class DensityUtil {

    public static int dpToPx(Context context, float dpValue) {
        return DeviceInfo.dpToPx(context, dpValue);
    }

    public static int dp2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }

    public static int pxToSp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
