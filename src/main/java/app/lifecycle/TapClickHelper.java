/*
 * Detects taps from raw touch events and calls a click listener for them, instead of relying on
 * the view's own click handling. A touch counts as a tap when the finger lifts within the touch
 * slop of where it went down and before the tap timeout has passed.
 */
package app.lifecycle;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 点击工具类
 */
public class TapClickHelper {

    /**
     * 绑定 tap
     *
     * @param view           tap
     * @param tapConsumed 是否消费由设置OnTouchListener方注册的回调函数处理 true-消费，false-不消费
     * @param onClickListener click lis
     */
    public static void bindTap(View view, boolean tapConsumed, View.OnClickListener onClickListener) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            public int touchSlop = -1;
            public float downX;
            public float downY;
            public long downTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The slop is read once, on the first event, because it needs the view's context.
                if (touchSlop < 0) {
                    touchSlop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                }
                //按下事件
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getRawX();
                    downY = event.getRawY();
                    downTime = System.currentTimeMillis();
                }
                //抬起事件
                else if (event.getAction() == MotionEvent.ACTION_UP) {
                    float moveX = Math.abs(event.getRawX() - downX);
                    float moveY = Math.abs(event.getRawY() - downY);
                    float elapsed = Math.abs(System.currentTimeMillis() - downTime);
                    //判定是否是点击事件
                    if (moveX < touchSlop && moveY < touchSlop && elapsed < ViewConfiguration.getTapTimeout()) {
                        if (onClickListener != null) {
                            onClickListener.onClick(v);
                        }
                    }
                }
                // Every event returns the same value; with true, the default of the two-argument
                // overload, the view's own touch handling, including a listener set with
                // setOnClickListener, no longer receives the events.
                return tapConsumed;
            }
        });
    }

    /**
     * 绑定 tap
     *
     * @param view           view
     * @param onClickListener click lis
     */
    public static void bindTap(View view, View.OnClickListener onClickListener) {
        bindTap(view, true, onClickListener);
    }
}
