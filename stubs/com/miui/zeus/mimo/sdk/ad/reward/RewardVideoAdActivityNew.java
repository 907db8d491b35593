package com.miui.zeus.mimo.sdk.ad.reward;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/** Stand-in for the ad network SDK's reward video page: a plain placeholder activity. */
public class RewardVideoAdActivityNew extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
