package org.dordaza.w;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fenrofen.WebActivity;
import com.yh.app.mig.R;

import app.sdk.bridge.GameSdkApi;
import app.sdk.bridge.SdkBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** From the start on a 360 x 740 dp phone: each screen the engine opens, and a touch on its controls. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @Test
    public void eachControlOnTheWayFromTheStartIsShownAndTakesATouch() {
        Robolectric.buildActivity(AppActivity.class).setup();
        idle(7);
        GameSdkApi engine = SdkBridge.getInstance();

        engine.openUrl("https://example.test/a/page/with/a/long/address");
        idle(1);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        idle(1);
        shown(web.findViewById(R.id.tv_title));
        shadowOf(web.webView).getWebViewClient().onReceivedError(web.webView, -2, "offline", "https://example.test/a");
        touch(web.findViewById(R.id.error_retry));
        assertEquals(View.GONE, web.findViewById(R.id.rl_error).getVisibility());
        touch(web.findViewById(R.id.freeget));
        assertTrue(web.isFinishing());
        assertEquals(WebActivity.RESULT_REWARD, shadowOf(web).getResultCode());

        engine.openDialogWeb("https://example.test/notice", "Notice");
        idle(1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        touch(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(dialog.isShowing());
    }

    /** Fails on a view that is 0 px or lies off the screen. */
    private static void shown(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        int width = view.getResources().getDisplayMetrics().widthPixels;
        int height = view.getResources().getDisplayMetrics().heightPixels;
        String where = view.getResources().getResourceEntryName(view.getId()) + " at " + at[0] + "," + at[1]
                + " " + view.getWidth() + "x" + view.getHeight();
        assertTrue(where, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(where, at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= width && at[1] + view.getHeight() <= height);
    }

    /** A tap at the view's centre, given to its window: a view that covers it takes the tap instead. */
    private static void touch(View view) {
        idle(1);
        shown(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(1);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
