/*
 * Runnable that shows an in-app update notice over an Activity, driven by a mode number read from
 * the helper's config. Without showDialog it only reschedules itself through DeferredInvokeTask.
 * Otherwise it hands off to UpdateDialogHelper.showTaskDialog when the app package provides a
 * matching resource, or else builds its own non-cancelable dialog. Modes 1 and 2 differ in their
 * button labels and listeners, and both mark an already cached download by storing its path in the
 * left button's tag. AppConfig's update-handled flag is set for mode 0 and when the built dialog
 * is dismissed.
 */
package app.update.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.analytics2.AnalyticsTracker;
import com.yh.app.mig.R;

import app.config2.AppConfig;
import app.config.PrefsHelper;
import app.config.ThreadUtils;
import app.device.info.DeviceInfo;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateNoticeRunnable implements Runnable {

    public final UpdateDialogHelper helper;
    public final UpdateTask updateTask;
    public final Activity activity;
    /**
     * When false, run does not read the config and only defers itself.
     */
    public final boolean showDialog;

    public UpdateNoticeRunnable(UpdateDialogHelper helper, boolean showDialog,
                                Activity activity, UpdateTask updateTask) {
        this.helper = helper;
        this.showDialog = showDialog;
        this.activity = activity;
        this.updateTask = updateTask;
    }

    @Override
    public void run() {
        if(!showDialog){
            // Wraps this runnable in DeferredInvokeTask and posts it with a delay of 2000.
            ThreadUtils.postDelayed(new DeferredInvokeTask(this), 2000);
        }else {
            // A missing config or mode value ends the run without setting the update-handled flag.
            if(UpdateDialogHelper.getConfig(helper) == null ||UpdateDialogHelper.getConfig(helper).getIconUrl() == null){//找不到配置
                return;
            }
            // The getIconUrl string is read as the mode number, and only 0, 1 and 2 are acted on
            // below. parseInt throws NumberFormatException on a non-numeric value, and nothing
            // here catches it.
            int autoDownload = Integer.parseInt(UpdateDialogHelper.getConfig(helper).getIconUrl());
            if(autoDownload == 0){
                AppConfig.getInstance().setUpdateHandled(true);
                return;
            }
            Resources resources = activity.getResources();
            String packageName = activity.getPackageName();
            // getIdentifier returns 0 when no such resource exists, so only a positive id routes
            // to showTaskDialog.
            int notifyUpdateDialogId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, 17),
                    StringDecoder.decode(new byte[]{}, 72), packageName);
            if (notifyUpdateDialogId > 0) {
                UpdateDialogHelper.showTaskDialog(helper, activity, notifyUpdateDialogId, updateTask, autoDownload);
            } else {
                LayoutInflater inflater = LayoutInflater.from(activity);
                View view = inflater.inflate(R.layout.er1, null);
                ImageView ivAppIcon = view.findViewById(R.id.yys);
                TextView tvTitle = view.findViewById(R.id.tv_tittle);
                TextView tvDesc = view.findViewById(R.id.tv_desc);
                TextView tvLeftButton = view.findViewById(R.id.tv_left_btn);
                TextView tvRightButton = view.findViewById(R.id.tv_right_btn);
                ProgressBar progressBar = view.findViewById(R.id.tv_bar);

                final Dialog dialog = new Dialog(activity, R.style.c_g);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Because the dialog is not cancelable, back presses and outside taps do not close
                // it, and only the button listeners can dismiss it.
                dialog.setCancelable(false);

                // The default width is 300dp, and it drops to 90% of the screen only when it is
                // wider than the screen. For example, at density 3 300dp is 900px, which on a
                // 720px-wide screen becomes 9*720/10 = 648px. With a null window the unclamped
                // width is kept.
                int dialogWidth = DeviceInfo.dpToPx(activity, 300f);

                if (dialog.getWindow() != null) {
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                    int width = outMetrics.widthPixels;
                    if (dialogWidth > width) {
                        dialogWidth = 9 * width / 10;
                    }
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dialogWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                dialog.setContentView(view, params);

                ivAppIcon.setImageDrawable(activity.getPackageManager().getApplicationIcon(activity.getApplicationInfo()));
                tvTitle.setText(StringDecoder.decode(new byte[]{}, 133));
                tvDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
                tvDesc.setText(UpdateDialogHelper.getConfig(helper).getUrl());
                // The task content serves as the preference key under which a downloaded file path
                // may have been cached.
                String path = updateTask.getContent();

                if(autoDownload == 2){
                    String cachePath= PrefsHelper.getString(StringDecoder.decode(new byte[]{}, 40),path, "");
                    // A cached path counts only if the file still exists. A stale path falls
                    // through to the not-downloaded branch.
                    if (!TextUtils.isEmpty(cachePath) && new File(cachePath).exists()) {
                        progressBar.setProgress(100);
                        tvLeftButton.setText(StringDecoder2.decode(new byte[]{}, 35));
                        updateTask.setActive(true);
                        // The tag carries the cached path to DismissAndStartClickListener, and it
                        // stays unset when no file is found.
                        tvLeftButton.setTag(cachePath);
                    } else {
                        // isEnabled only changes the label here, because active is set to false in
                        // both branches.
                        if (updateTask.isEnabled()){
                            tvLeftButton.setText(StringDecoder.decode(new byte[]{}, 169));
                            updateTask.setActive(false);
                        }
                        else{
                            tvLeftButton.setText(StringDecoder.decode(new byte[]{}, 42));
                            updateTask.setActive(false);
                        }
                    }
                    tvLeftButton.setOnClickListener(new DismissAndStartClickListener(this, dialog, tvLeftButton, progressBar,
                            autoDownload));
                    tvRightButton.setText(StringDecoder.decode(new byte[]{}, 220));
                    tvRightButton.setOnClickListener(new DismissDialogClickListener(this, autoDownload, dialog));

                }else if(autoDownload == 1) {
                    // This branch reads the cache with a different leading argument than the mode
                    // 2 branch does.
                    String cachePath= PrefsHelper.getString(StringDecoder.decode(new byte[]{}, 42),path, "");
                    if (!TextUtils.isEmpty(cachePath) && new File(cachePath).exists()) {
                        progressBar.setProgress(100);
                        tvLeftButton.setText(StringDecoder.decode(new byte[]{}, 3));
                        updateTask.setActive(true);
                        tvLeftButton.setTag(cachePath);
                    } else {
                        if(updateTask.isEnabled()) {
                            updateTask.setActive(false);
                            tvLeftButton.setText(StringDecoder.decode(new byte[]{}, 62));
                        }else{
                            updateTask.setActive(false);
                            tvLeftButton.setText(StringDecoder2.decode(new byte[]{}, 48));
                        }
                    }
                    // Mode 1 gives its listener the title view where mode 2 passes the dialog, and
                    // its right button uses ExitOnClickListener.
                    tvLeftButton.setOnClickListener(new StartActionClickListener(this, tvLeftButton, tvTitle,progressBar,
                            autoDownload));

                    tvRightButton.setText(StringDecoder.decode(new byte[]{}, 166));
                    tvRightButton.setOnClickListener(new ExitOnClickListener(this, autoDownload));

                } else {
                    // other update types show no dialog
                    return;
                }
                // This point is reached only for modes 1 and 2. Any other nonzero mode has already
                // returned without showing a dialog or setting the handled flag. The tracked event
                // records which mode was shown.
                Map<String, Object> map = new HashMap<>();
                map.put(StringDecoder.decode(new byte[]{}, 165), autoDownload);
                AnalyticsTracker.trackEventObjects(StringDecoder2.decode(new byte[]{}, 219), map);

                dialog.show();
                // Any dismissal, whichever button listener causes it, sets the update-handled flag
                // in AppConfig.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        AppConfig.getInstance().setUpdateHandled(true);
                    }
                });
            }
        }
    }
}
