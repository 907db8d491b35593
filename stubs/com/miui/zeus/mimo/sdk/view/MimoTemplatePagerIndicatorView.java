package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the ad network SDK's pager indicator of its templates: a plain placeholder view. */
public class MimoTemplatePagerIndicatorView extends android.view.View {
    public MimoTemplatePagerIndicatorView(Context context) {
        super(context);
    }

    public MimoTemplatePagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MimoTemplatePagerIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
