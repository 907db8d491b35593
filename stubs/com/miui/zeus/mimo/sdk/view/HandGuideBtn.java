package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the ad network SDK's hand-guide button of its templates: a plain placeholder view. */
public class HandGuideBtn extends android.widget.TextView {
    public HandGuideBtn(Context context) {
        super(context);
    }

    public HandGuideBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HandGuideBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
