/*
 * Shows a full-width, content-height window centered on screen that closes only when its one
 * clickable view is tapped, since back presses are ignored. Orientation and window flags come from
 * the shared AppConfig instance before the base class sets up.
 */
package com.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.yh.app.mig.R;

import core.ui.base.AdManager;

import app.config.remote.AppConfig;

public class CenteredDialogActivity extends AdManager implements View.OnClickListener {

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ① 强制设置屏幕方向
        setRequestedOrientation(AppConfig.getInstance().getOrientation());
        // ② 应用窗口设置
        AppConfig.getInstance().applyWindowFlags(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.j73);
        findViewById(R.id.t46).setOnClickListener(this);

        // Full screen width, height fitted to the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置居中
        getWindow().setGravity(Gravity.CENTER);

    }

    @Override
    public void onClick(View v) {
        // Only the view wired up in onCreate ends the screen; other ids fall through.
        if (v.getId() == R.id.t46) {
            finish();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Touches that no child view consumes are reported as unhandled.
        return false;
    }
}
