/*
 * Draws its image clipped to a rounded rectangle by painting through a BitmapShader instead of
 * letting ImageView draw it. Each onDraw turns the current drawable into a bitmap, scales it
 * evenly so it covers the view, and fills a view-sized rounded rect with that shader. The corner
 * radius comes from a styled attribute at construction and can be replaced through setRadius.
 */
package com.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import android.widget.ImageView;

import com.yh.gwhcq.mig.R;

public class RoundedImageView extends ImageView {
    private int mBorderRadius;
    private Paint mPaint;
    private Matrix mMatrix;
    private BitmapShader mBitmapShader;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mBorderRadius = 10;
        this.mMatrix = new Matrix();
        this.mPaint = new Paint();
        this.mPaint.setAntiAlias(true);
        if(Build.VERSION.SDK_INT < 18) {
            this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        // Reads the one requested attribute as a pixel offset; when the attribute is absent the
        // radius becomes 0, replacing the earlier 10.
        this.mBorderRadius = context.obtainStyledAttributes(attrs, new int[]{R.attr.oja}).getDimensionPixelOffset(0, 0);
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is used directly, with no copy or redraw.
        if((drawable instanceof BitmapDrawable)) {
            return ((BitmapDrawable)drawable).getBitmap();
        }

        // Drawables with no intrinsic size, such as a plain color, are drawn at the view's current
        // size.
        int width = drawable.getIntrinsicWidth() <= 0 ? this.getWidth() : drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight() <= 0 ? this.getHeight() : drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(bitmapCanvas);
        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(this.getDrawable() == null) {
            return;
        }

        // A negative radius from setRadius is clamped to 0 here at draw time.
        if(this.mBorderRadius < 0) {
            this.mBorderRadius = 0;
        }

        Bitmap bitmap = this.drawableToBitmap(this.getDrawable());
        Shader.TileMode mode = Shader.TileMode.CLAMP;
        this.mBitmapShader = new BitmapShader(bitmap, mode, mode);
        float scale = 1f;
        // Scale the bitmap so it covers the whole view
        if(bitmap.getWidth() != this.getWidth() || bitmap.getHeight() != this.getHeight()) {
            float scaleX = ((float)this.getWidth()) * scale / ((float)bitmap.getWidth());
            float scaleY = ((float)this.getHeight()) * scale / ((float)bitmap.getHeight());
            scale = Math.max(scaleX, scaleY);
        }

        this.mMatrix.setScale(scale, scale);
        this.mBitmapShader.setLocalMatrix(this.mMatrix);
        this.mPaint.setShader(this.mBitmapShader);
        RectF rect = new RectF(0f, 0f, ((float)this.getWidth()), ((float)this.getHeight()));
        float radius = (float)this.mBorderRadius;
        // The same radius is used for the x and y corners, so the corners are circular arcs.
        canvas.drawRoundRect(rect, radius, radius, this.mPaint);
    }

    public void setRadius(int radius) {
        this.mBorderRadius = radius;
    }
}
