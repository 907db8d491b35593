package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the ad network SDK's score (stars) row of its templates: a plain placeholder view. */
public class MimoTemplateScoreView extends android.widget.LinearLayout {
    public MimoTemplateScoreView(Context context) {
        super(context);
    }

    public MimoTemplateScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MimoTemplateScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
