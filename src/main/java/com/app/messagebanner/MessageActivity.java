/*
 * Shows a text message from the launching intent in a window pinned to the top of the screen, with
 * a close button, and closes on any touch outside that window. onCreate reads the orientation from
 * AppConfig. It uses that value to request the orientation and to choose between a full-width
 * landscape layout and a layout shifted down by getStatusBarHeight. After the text is set, it
 * stores a preference flag.
 */
package com.app.messagebanner;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yh.app.mig.R;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.config.remote.AppConfig;
import app.config.Logger;
import app.config.PrefsHelper;
import app.core.base.util.DensityHelper.DensityUtil;

public class MessageActivity extends Activity {
    public TextView messageView;
    public String messageText;

    /**
     * Looks up a dimension resource by decoded name, type and package and returns its pixel size.
     * It returns 0 when no identifier is found, and 30dp converted to pixels if the lookup throws.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = 0;
        try {
            resourceId = getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 255), StringDecoder.decode(new byte[]{}, 94), StringDecoder2.decode(new byte[]{}, 117));
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            result = DensityUtil.dpToPx(this, 30);
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int targetSdkVersions = getApplicationInfo().targetSdkVersion;
        int orientation = AppConfig.getInstance().getOrientation();
        // On API 26-27 with target 28 or higher the orientation is not requested
        if (targetSdkVersions >= Build.VERSION_CODES.P && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Logger.warn(StringDecoder2.decode(new byte[]{}, 98), StringDecoder.decode(new byte[]{}, 250));
        } else {
            setRequestedOrientation(orientation);
        }
        // NOT_TOUCH_MODAL sends touches outside this window to the windows behind it.
        // WATCH_OUTSIDE_TOUCH still reports those touches here as ACTION_OUTSIDE, which
        // onTouchEvent uses to close.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL , WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH , WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // With TOP gravity, y is an offset measured down from the top edge of the screen.
        windowParams.gravity = Gravity.TOP;
        windowParams.horizontalMargin = 0;
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            windowParams.verticalMargin = 0;
            windowParams.y = 0;
        } else {
            windowParams.y = getStatusBarHeight();
        }
        window.setAttributes(windowParams);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // If the extra is absent, setText receives null and the view shows empty text.
        messageText = getIntent().getStringExtra(StringDecoder2.decode(new byte[]{}, 60));
        messageView = findViewById(R.id.message_text);
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            Logger.info(StringDecoder.decode(new byte[]{}, 245), StringDecoder.decode(new byte[]{}, 123));
            // This branch replaces the view's layout params from the XML layout with new
            // full-width ones, so any rules set there for message_text are dropped.
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            messageView.setGravity(Gravity.LEFT);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DensityUtil.dpToPx(this, 10);
            params.rightMargin = DensityUtil.dpToPx(this, 10);
            params.topMargin = DensityUtil.dpToPx(this, 2);
            messageView.setLayoutParams(params);
        }
        messageView.setText(messageText);
        // Stores true under decoded preference keys each time onCreate runs, after the text has
        // been set.
        PrefsHelper.putBoolean(StringDecoder.decode(new byte[]{}, 171), StringDecoder.decode(new byte[]{}, 37), true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            finish();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
