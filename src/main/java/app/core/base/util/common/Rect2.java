/*
 * An immutable rectangle given by four float edges, set only in a constructor.
 */
package app.core.base.util.common;

public class Rect2 {
    public final float bottom;
    public final float left;
    public final float right;
    public final float top;

    /**
     * Sets all four edges to zero.
     */
    public Rect2() {
        this(0f, 0f, 0f, 0f);
    }

    public Rect2(final float left, final float top, final float right, final float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
