/*
 * Shows a given view as a separate application window anchored at the bottom centre of its
 * activity, then optionally removes it after delayMillis. create sets the view and delay, show
 * adds the window once and schedules hide on the main looper, and hide removes it; the added flag
 * keeps the two from adding or removing twice. Both methods look up the view's activity and just
 * log and return if it is missing or finished.
 */
package ad.overlay;

import app.strings.StringDecoder2;
import app.strings.StringDecoder;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.device.info.DeviceInfo;
import app.util.ActivityUtils;
import app.util.AppContext;
import app.config.Logger;

public class FloatingAdView {
    public WindowManager windowManager;
    public View view;
    public final WindowManager.LayoutParams layoutParams;
    /**
     * Distance from the bottom edge, since gravity is BOTTOM; 30 dp converted to pixels for the
     * application's display.
     */
    public int yOffset = DeviceInfo.dpToPx(AppContext.getApplication(), 30.0F);
    /**
     * True only after addView succeeds and until removeView succeeds.
     */
    public boolean added;
    /**
     * Zero or negative means show never schedules hide.
     */
    public long delayMillis;

    public static FloatingAdView create(View view, long delayMillis) {
        FloatingAdView floatingView = new FloatingAdView();
        floatingView.view = view;
        floatingView.delayMillis = delayMillis;
        return floatingView;
    }

    public final WindowManager getWindowManager(Activity activity) {
        // Cached from the first activity seen; later calls reuse it even for a different activity.
        if (windowManager == null) {
            windowManager = (WindowManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, 251));
        }
        return windowManager;
    }

    public FloatingAdView() {
        this.layoutParams = createLayoutParams();
    }

    public WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        // Not focusable and not touch-modal, so keys stay with the activity and touches outside
        // the view reach the windows behind it.
        wlp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wlp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        wlp.format = PixelFormat.TRANSLUCENT;
        wlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Wrap content by default; show replaces both with the view's own layout params when it
        // has any.
        wlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return wlp;
    }

    public void hide() {
        if (view == null) {
            Logger.error(StringDecoder2.decode(new byte[]{}, 141), StringDecoder.decode(new byte[]{}, 239));
            return;
        }

        Activity activity = ActivityUtils.findActivity(view);
        if (activity == null || ActivityUtils.isActivityDead(activity)) {
            Logger.error(StringDecoder2.decode(new byte[]{}, 70), StringDecoder.decode(new byte[]{}, 105));
            return;
        }

        WindowManager windowManager = getWindowManager(activity);
        if (windowManager == null) {
            Logger.error(StringDecoder2.decode(new byte[]{}, 53), StringDecoder.decode(new byte[]{}, 132));
            return;
        }

        // If removeView throws, added stays true and the next hide tries again.
        if (added) {
            try {
                windowManager.removeView(view);
                added = false;
            } catch (Exception e) {
                Logger.errorThrowable(StringDecoder2.decode(new byte[]{}, 29), StringDecoder.decode(new byte[]{}, 7), e);
            }
        }
    }

    public void show() {
        if (view == null) {
            Logger.error(StringDecoder.decode(new byte[]{}, 97), StringDecoder.decode(new byte[]{}, 170));
            return;
        }

        Activity activity = ActivityUtils.findActivity(view);
        if (activity == null || ActivityUtils.isActivityDead(activity)) {
            Logger.error(StringDecoder.decode(new byte[]{}, 62), StringDecoder.decode(new byte[]{}, 104));
            return;
        }

        WindowManager windowManager = getWindowManager(activity);
        if (windowManager == null) {
            Logger.error(StringDecoder2.decode(new byte[]{}, 195), StringDecoder.decode(new byte[]{}, 38));
            return;
        }

        if (!added) {
            try {
                // Copying the view's width and height keeps a fixed-size view at that size in the
                // new window.
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params != null) {
                    layoutParams.width = params.width;
                    layoutParams.height = params.height;
                }
                layoutParams.y = yOffset;
                windowManager.addView(view, layoutParams);
                // Set only after addView returns, so a failed add leaves added false and a later
                // show retries.
                added = true;
            } catch (Exception e) {
                Logger.errorThrowable(StringDecoder2.decode(new byte[]{}, 71), StringDecoder2.decode(new byte[]{}, 231), e);
            }
        }

        // Posted on every show call, even when the view was already added; a hide that finds added
        // false does nothing.
        if (delayMillis > 0) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hide();
                }
            }, delayMillis);
        }
    }
}
