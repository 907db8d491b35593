/*
 * Shows the same kind of install prompt as the dialog presenter, but in a FloatingAdView overlay
 * with the record's icon and a title built from its brand. The registry registration dismisses the
 * overlay when the app goes to the background. Attaching and detaching the view are reported to
 * the callback as onAttached and onDetached.
 */
package app.popup.activate;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewB;

import app.lifecycle.ActivityTracker;
import app.lifecycle.ForegroundListener;
import app.lifecycle.ListenerRegistry;
import ad.overlay.FloatingAdView;
import ad.popup.queue.InstallRecord;
import app.util.ActivityUtils;
import app.strings.SecondaryStringDecoder;
import app.strings.StringDecoder;

public class ActivatePopupPresenter implements PopupPresenter, ForegroundListener {

    /**
     * The overlay from the latest show call; dismiss hides it and sets the field to null.
     */
    public FloatingAdView controller;

    public ActivatePopupPresenter() {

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
        // After one dismiss the field is null, so repeated calls are no-ops.
        if (controller != null) {
            controller.hide();
            controller = null;
        }
    }

    public final String buildMessage(InstallRecord record) {
        // A null or empty brand becomes "", so the title never contains "null".
        String label = TextUtils.isEmpty(record.getBrand()) ? "" : record.getBrand();
        return new StringBuilder(StringDecoder.decode(new byte[]{}, 175))
                .append(StringDecoder.decode(new byte[]{}, 121))
                .append(label)
                .append(StringDecoder.decode(new byte[]{}, 22))
                .append(SecondaryStringDecoder.decode(new byte[]{}, 83))
                .toString();
    }

    @Override
    public void show(final InstallRecord record, final Callback callback) {
        // Unlike the dialog presenter, there is no null check on record: the caller must pass a
        // non-null record, because it is read right after the activity check.
        Activity activity = ActivityTracker.getInstance().getCurrent();
        if (activity == null || ActivityUtils.isActivityDead(activity)) {
            return;
        }

        ActivatePopupStyleViewB popupView = ActivatePopupStyleViewB.a(activity);
        popupView.setImage(record.getIconUrl());
        popupView.setTitle(buildMessage(record));
        popupView.setClickOpenBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onOpenClick(v);
                }
            }
        });
        popupView.setClickCancelBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancelClick(v);
                }
            }
        });
        // View attach and detach stand in for the dialog's show and dismiss listeners, so the
        // callback sees the same lifecycle either way.
        popupView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (callback != null) {
                    callback.onAttached();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (callback != null) {
                    callback.onDetached();
                }
            }
        });

        // The exposure time goes to FloatingAdView.create with the view; this class sets no timer
        // of its own.
        controller = FloatingAdView.create(popupView, record.getPopExposedTimeMillis());
        controller.show();
    }
}
