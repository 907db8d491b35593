package com.miui.zeus.mimo.sdk.activate.view;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for the ad network SDK's popup view style A: a placeholder with a title, an open and a cancel button. */
public class ActivatePopupStyleViewA extends LinearLayout {
    public final TextView title;
    public final Button openBtn;
    public final Button cancelBtn;

    public ActivatePopupStyleViewA(Context context) {
        super(context);
        setOrientation(VERTICAL);
        title = new TextView(context);
        openBtn = new Button(context);
        cancelBtn = new Button(context);
        addView(title);
        addView(openBtn);
        addView(cancelBtn);
    }

    public static ActivatePopupStyleViewA a(Context context) {
        return new ActivatePopupStyleViewA(context);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setClickOpenBtn(OnClickListener listener) {
        openBtn.setOnClickListener(listener);
    }

    public void setClickCancelBtn(OnClickListener listener) {
        cancelBtn.setOnClickListener(listener);
    }
}
