package app.core.base.util.common;

public class Rect2 {
    public final float bottom;
    public final float left;
    public final float right;
    public final float top;

    public Rect2() {
        this(0f, 0f, 0f, 0f);
    }

    public Rect2(final float left2, final float top2, final float right2, final float bottom2) {
        this.left = left2;
        this.top = top2;
        this.right = right2;
        this.bottom = bottom2;
    }
}
