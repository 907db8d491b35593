/*
 * Polls a view until at least half its height has stayed on screen for thresholdMillis, then
 * reports one ad impression through ExposureListener. Each run either finishes or reposts itself
 * on the handler a tenth of TimeConstants.secondMillis later, and leaving the visible state resets
 * the timer. The handler, view and listener are shared fields set once in the constructor.
 */
package ad.overlay;

import app.strings.StringDecoder2;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import app.config.Logger;
import app.util.TimeConstants;

public class ExposureChecker implements Runnable {
    public Handler handler;
    public View view;
    public ExposureListener listener;
    public long visibleSince = 0L;
    /**
     * Half of TimeConstants.secondMillis; the view must stay continuously visible this long.
     */
    public final int thresholdMillis = TimeConstants.secondMillis / 2;
    /**
     * Once true, later runs return at once, so onAdShow fires at most once per instance.
     */
    public boolean exposed = false;

    public ExposureChecker(Handler handler, View view, ExposureListener listener) {
        this.handler = handler;
        this.listener = listener;
        this.view = view;
    }

    public final boolean isAttached(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return view.isAttachedToWindow();
        } else {
            return view.getWindowToken() != null;
        }
    }

    public final void notifyShown() {
        listener.onAdShow();
    }

    /**
     * Only height is compared, so width clipping is ignored. Example: measured height 200 with
     * ratio 0.5 needs a visible rect at least 100 pixels tall; 99 returns false.
     */
    public final boolean isVisibleArea(View view, double ratio) {
        if (view == null) {
            return false;
        }
        boolean attached;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            attached = view.getWindowVisibility() == View.VISIBLE && view.isAttachedToWindow();
        } else {
            attached = view.getWindowVisibility() == View.VISIBLE && isAttached(view);
        }
        if (!attached) {
            return false;
        }
        Rect rect = new Rect();
        // False when the view is entirely clipped or off screen.
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        //计算可视范围
        int viewWidth = view.getMeasuredWidth();
        int viewHeight = view.getMeasuredHeight();
        if (viewHeight <= 0 || viewWidth <= 0) {
            return false;
        }

        if ((rect.bottom - rect.top) < (viewHeight * ratio)) {
            return false;
        }
        return true;
    }

    @Override
    public void run() {
        if (exposed) {
            return;
        }
        Logger.info(StringDecoder2.decode(new byte[]{}, 231), StringDecoder2.decode(new byte[]{}, 201));
        // A null view stops polling without reposting.
        if (view == null) {
            visibleSince = 0L;
            return;
        }
        if (isVisibleArea(view, 0.5)) {
            long now = System.currentTimeMillis();
            if (visibleSince == 0) {
                //开始可视计时
                visibleSince = now;
            }
            if (TimeConstants.isExpired(visibleSince, thresholdMillis)) {
                //已可视超过阈值
                handler.removeCallbacks(this);
                exposed = true;
                notifyShown();
            } else {
                handler.postDelayed(this, TimeConstants.secondMillis / 10);
            }
        } else {
            handler.postDelayed(this, TimeConstants.secondMillis / 10);
            //下次可视，重新计时
            visibleSince = 0;
            //切换回未展示状态
            exposed = false;
        }
    }

    public interface ExposureListener {
        void onAdShow();
    }
}
