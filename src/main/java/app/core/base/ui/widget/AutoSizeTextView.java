package app.core.base.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.yh.gwhcq.mig.R;

import app.core.base.util.DensityHelper.DensityUtil;
import app.config.Logger;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

@SuppressLint("AppCompatCustomView")
public class AutoSizeTextView extends TextView {
    public AutoSizeTextView(Context paramContext) {
        this(paramContext, null);
        initAttributes(paramContext, null);
    }

    private float maxTextSize = 10.0F;
    private float minTextSize = 4.0F;
    private float margin = 6.0F;
    public AutoSizeTextView(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
        initAttributes(paramContext, paramAttributeSet);
    }

    public AutoSizeTextView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        initAttributes(paramContext, paramAttributeSet);
    }

    private int availableWidth;

    private void initAttributes(Context paramContext, AttributeSet paramAttributeSet) {
        this.minTextSize = DensityUtil.dpToPx(paramContext, 8.0F);
        this.maxTextSize = DensityUtil.dpToPx(paramContext, 14.0F);
        this.margin = DensityUtil.dpToPx(paramContext, 6.0F);
        if (paramAttributeSet != null) {
            TypedArray array = paramContext.obtainStyledAttributes(paramAttributeSet, new int[]{R.attr.vr4, R.attr.v_5, R.attr.w9t});
            this.minTextSize = array.getDimension(2, this.minTextSize);
            this.maxTextSize = array.getDimension(1, this.maxTextSize);
            this.margin = array.getDimension(0, this.margin);
            array.recycle();
        }
    }

    public int measureText(Paint paramPaint, String paramString) {
        int width = 0;
        if (paramString != null && paramString.length() > 0) {
            int length = paramString.length();

            float[] widths = new float[length];
            int j = 0;
            paramPaint.getTextWidths(paramString, widths);
            int k = length;
            for (int i = j; i < k; i++) {


                width += (int)(Math.ceil(widths[i]));
            }
        }
        return width;
    }

    public float getmMargin() {
        return this.margin;
    }

    public float getmMaxTextSize() {
        return this.maxTextSize;
    }

    public float getmMinTextSize() {
        return this.minTextSize;
    }

    @Override
    public void onDraw(Canvas paramCanvas) {
        // scale the text down to fit the available width, then clamp it to the min/max size
        float f2 = getTextSize();
        float f3 = measureText(getPaint(), getText().toString());
        float f1;
        if (f3 > this.availableWidth) {
            f1 = this.availableWidth / (f3 / f2);
            f2 = f1;
        }else{
            f1 = f2;
        }
        f2 = f1;
        if (f1 < this.minTextSize)
            f2 = this.minTextSize;
        f1 = f2;
        if (f2 > this.maxTextSize)
            f1 = this.maxTextSize;
        String text = StringDecoder2.decode(new byte[]{}, 119)+ f1;
        Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 17), text);
        text = StringDecoder.decode(new byte[]{}, 147)+ this.maxTextSize;
        Logger.debugTrace(StringDecoder.decode(new byte[]{}, 146), text);
        setTextSize(0, f1);
        super.onDraw(paramCanvas);
    }

    @Override
    public void onMeasure(int paramInt1, int paramInt2) {
        super.onMeasure(paramInt1, paramInt2);
        this.availableWidth = ((int)(View.MeasureSpec.getSize(paramInt1) - this.margin));
    }

    public void setmMargin(float paramFloat) {
        this.margin = paramFloat;
    }

    public void setmMaxTextSize(float paramFloat) {
        this.maxTextSize = paramFloat;
    }

    public void setmMinTextSize(float paramFloat) {
        this.minTextSize = paramFloat;
    }
}
