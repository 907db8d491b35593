package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the ad network SDK's ad-mark label of its templates: a plain placeholder view. */
public class MimoTemplateMarkView extends android.widget.TextView {
    public MimoTemplateMarkView(Context context) {
        super(context);
    }

    public MimoTemplateMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MimoTemplateMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
