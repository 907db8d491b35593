package com.miui.zeus.mimo.sdk.video;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the ad network SDK's texture video view: a plain placeholder view. */
public class TextureVideoView extends android.view.TextureView {
    public TextureVideoView(Context context) {
        super(context);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
