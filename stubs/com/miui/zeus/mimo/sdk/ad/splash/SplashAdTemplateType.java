package com.miui.zeus.mimo.sdk.ad.splash;

import android.app.Activity;
import android.content.res.Configuration;

import com.yh.gwhcq.mig.R;

/** Stand-in for the ad network SDK's splash template types: portrait or landscape layout. */
public enum SplashAdTemplateType {
    PORTRAIT,
    LANDSCAPE;

    public int getLayoutId() {
        return R.layout.mimo_splash_template;
    }

    public static SplashAdTemplateType typeOf(Activity activity) {
        if (activity != null && activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            return LANDSCAPE;
        }
        return PORTRAIT;
    }
}
