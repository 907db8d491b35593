/*
 * Shows a non-cancelable dialog built from an ActivatePopupStyleViewA on top of the current
 * activity, with a title made from the install record's brand and open and cancel buttons
 * forwarded to the callback. The dialog closes when the app goes to the background (via the
 * ListenerRegistry registration) or after the record's exposure time. The dialog field holds the
 * open dialog, and dismiss clears it.
 */
package app.popup.activate;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewA;

import app.lifecycle.ActivityTracker;
import app.lifecycle.ForegroundListener;
import app.lifecycle.ListenerRegistry;
import ad.popup.queue.InstallRecord;
import app.util.ActivityUtils;
import app.util.AppContext;
import app.util.ResourceIds;
import app.device.info.DeviceInfo;
import app.strings.SecondaryStringDecoder;
import app.strings.StringDecoder;

public class ActivateDialogPresenter implements PopupPresenter, ForegroundListener {

    /**
     * The dialog opened by the latest show call, or null after dismiss has closed a showing
     * dialog.
     */
    public Dialog dialog;

    public ActivateDialogPresenter() {

        // Registration happens in the constructor, so every instance receives onForegroundChanged
        // from the moment it is built.
        ListenerRegistry.getInstance().register(this);
    }

    @Override
    public void onForegroundChanged(boolean isBackground) {
        if (isBackground) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Only a dialog that is still showing is dismissed and its reference cleared; a second
        // call finds null and does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public final String buildMessage(InstallRecord record) {
        // TextUtils.isEmpty is true for both null and "", so a missing brand becomes "" and the
        // text "null" never appears in the title.
        String label = TextUtils.isEmpty(record.getBrand()) ? "" : record.getBrand();
        return new StringBuilder(StringDecoder.decode(new byte[]{}, 70))
                .append(SecondaryStringDecoder.decode(new byte[]{},171))
                .append(label)
                .append(SecondaryStringDecoder.decode(new byte[]{},10))
                .append(StringDecoder.decode(new byte[]{}, 52))
                .toString();
    }

    @Override
    public void show(final InstallRecord record, final Callback callback) {
        // A null record or a missing or dead activity ends the call silently: no dialog is created
        // and no callback method runs.
        if (record == null) {
            return;
        }
        Activity activity = ActivityTracker.getInstance().getCurrent();
        if (activity == null || ActivityUtils.isActivityDead(activity)) {
            return;
        }

        ActivatePopupStyleViewA popupView = ActivatePopupStyleViewA.a(activity);
        popupView.setTitle(buildMessage(record));
        popupView.setClickCancelBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancelClick(v);
                }
            }
        });
        popupView.setClickOpenBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onOpenClick(v);
                }
            }
        });
        // Posting on the view ties the auto-close to the view's handler, and the delay is the
        // record's exposure time in milliseconds. When it fires, dismiss acts on whatever dialog
        // the field holds at that moment.
        popupView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, record.getPopExposedTimeMillis());

        // The dialog theme is looked up by name through ResourceIds rather than a compiled style
        // constant.
        dialog = new Dialog(activity, ResourceIds.style(StringDecoder.decode(new byte[]{}, 207)));
        dialog.setContentView(popupView);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (callback != null) {
                    callback.onAttached();
                }
            }
        });
        // onDetached fires for every dismissal, whether from the timeout, going to the background
        // or any other caller of dismiss.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.onDetached();
                }
            }
        });
        setDialogSize(dialog);
        // Neither an outside touch nor the back key closes the dialog, so it ends only through
        // dismiss or the callback's own handling.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Sets the width from the shorter screen side, for example 1080 px at density 3: 12dp is 36
     * px, so the width is 1080 - 72 = 1008 px. A missing window or missing attributes leaves the
     * size unchanged.
     */
    public final void setDialogSize(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        if (params == null) {
            return;
        }

        // Shorter screen side minus a 12dp margin on each side; height wraps content.
        params.width = DeviceInfo.getMinScreenSide(AppContext.getApplication())
                - 2 * DeviceInfo.dpToPx(AppContext.getApplication(), 12.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);
    }
}
