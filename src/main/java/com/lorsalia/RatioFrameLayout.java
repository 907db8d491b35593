/*
 * A FrameLayout that derives one of its dimensions from the other by a fixed ratio before
 * measuring its children.
 */
package com.lorsalia;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yh.gwhcq.mig.R;

public class RatioFrameLayout extends FrameLayout {
    /**
     * Width divided by height; 0 turns the adjustment off.
     */
    private float mRatio = 0f;
    /**
     * 0 sizes the width from the height, 1 sizes the height from the width, and other values
     * measure normally; -1 only remains after the one-argument constructor.
     */
    private int mScreenOrientation = -1;

    public RatioFrameLayout(Context context) {
        super(context);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.ratio, R.attr.screenOrientation});
        mRatio = typedArray.getFloat(0, 0);
        // Defaults to 0 when the attribute is absent, so XML-inflated views without it use
        // height-driven sizing.
        mScreenOrientation = typedArray.getInt(1, 0);
        typedArray.recycle();

    }

    public RatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getRatio() {
        return this.mRatio;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.mScreenOrientation == 0) {
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            if (this.mRatio != 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (((float) heightSize) * this.mRatio), MeasureSpec.EXACTLY);
            }
        } else if (this.mScreenOrientation == 1) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            if (this.mRatio != 0) {
                // With ratio 1.5 and width 300, the height becomes exactly 200; the other branch
                // gives width 300 from height 200.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (((float) widthSize) / this.mRatio), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Neither setter requests layout; the new value applies on the next measure pass.
     */
    public void setRatio(float ratio) {
        this.mRatio = ratio;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.mScreenOrientation = screenOrientation;
    }

}
