package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the ad network SDK's app-info row of its templates: a plain placeholder view. */
public class MimoTemplateAppInfoView extends android.widget.LinearLayout {
    public MimoTemplateAppInfoView(Context context) {
        super(context);
    }

    public MimoTemplateAppInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MimoTemplateAppInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
