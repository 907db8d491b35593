/*
 * Shrinks a TextView's text at draw time so it fits the width saved by the last measure pass minus
 * a margin, then clamps the size between a minimum and a maximum. All three bounds start as dp
 * defaults converted to pixels, and styled XML attributes can override them. onMeasure stores the
 * usable width and onDraw reads it, so drawing relies on a prior measure; the setters only store
 * values, which take effect at the next measure or draw.
 */
package app.core.base.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.yh.gwhcq.mig.R;

import app.core.base.util.DensityHelper.DensityUtil;
import app.config.Logger;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

@SuppressLint("AppCompatCustomView")
public class AutoSizeTextView extends TextView {
    public AutoSizeTextView(Context context) {
        this(context, null);
        initAttributes(context, null);
    }

    /**
     * These initial values are replaced by initAttributes, which every constructor reaches through
     * the three-argument one.
     */
    private float maxTextSize = 10.0F;
    private float minTextSize = 4.0F;
    private float margin = 6.0F;
    public AutoSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private int availableWidth;

    /**
     * Styled values are read by position in the array built below: index 0 sets the margin, 1 the
     * maximum and 2 the minimum, and getDimension already returns pixels.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        this.minTextSize = DensityUtil.dpToPx(context, 8.0F);
        this.maxTextSize = DensityUtil.dpToPx(context, 14.0F);
        this.margin = DensityUtil.dpToPx(context, 6.0F);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{R.attr.vr4, R.attr.v_5, R.attr.w9t});
            this.minTextSize = array.getDimension(2, this.minTextSize);
            this.maxTextSize = array.getDimension(1, this.maxTextSize);
            this.margin = array.getDimension(0, this.margin);
            array.recycle();
        }
    }

    /**
     * Sums each character's width rounded up, so the result can exceed the unrounded total; widths
     * 3.2 and 4.1 give 4 + 5 = 9, and null or empty text gives 0.
     */
    public int measureText(Paint paint, String text) {
        int width = 0;
        if (text != null && text.length() > 0) {
            int length = text.length();

            float[] widths = new float[length];
            paint.getTextWidths(text, widths);
            for (int i = 0; i < length; i++) {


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
    public void onDraw(Canvas canvas) {
        // scale the text down to fit the available width, then clamp it to the min/max size
        float textSize = getTextSize();
        float textWidth = measureText(getPaint(), getText().toString());
        float fittedSize;
        if (textWidth > this.availableWidth) {
            // Width grows in proportion to size, so dividing the available width by the width per
            // unit of size fits the text; size 40, width 200 and available 100 give 100 / (200 /
            // 40) = 20. Text that already fits keeps its current size rather than growing.
            fittedSize = this.availableWidth / (textWidth / textSize);
            textSize = fittedSize;
        }else{
            fittedSize = textSize;
        }
        textSize = fittedSize;
        if (fittedSize < this.minTextSize)
            textSize = this.minTextSize;
        fittedSize = textSize;
        // The maximum is checked last, so it wins if the minimum exceeds it.
        if (textSize > this.maxTextSize)
            fittedSize = this.maxTextSize;
        String text = StringDecoder2.decode(new byte[]{}, 119)+ fittedSize;
        Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 17), text);
        text = StringDecoder.decode(new byte[]{}, 147)+ this.maxTextSize;
        Logger.debugTrace(StringDecoder.decode(new byte[]{}, 146), text);
        // Pixel units match the bounds, which are all pixel values.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, fittedSize);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A negative result, such as spec size 0 with a positive margin, makes every text count as
        // too wide, so the fitted size drops below the minimum and the clamp sets it to the
        // minimum.
        this.availableWidth = ((int)(View.MeasureSpec.getSize(widthMeasureSpec) - this.margin));
    }

    public void setmMargin(float margin) {
        this.margin = margin;
    }

    public void setmMaxTextSize(float maxTextSize) {
        this.maxTextSize = maxTextSize;
    }

    public void setmMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
    }
}
