/*
 * Defines the shared contract: show displays a prompt for an install record and reports to an
 * optional Callback, and dismiss removes it.
 */
package app.popup.activate;

import android.view.View;

import ad.popup.queue.InstallRecord;

public interface PopupPresenter {

    void dismiss();

    void show(InstallRecord record, Callback callback);

    interface Callback {
        void onAttached();

        void onDetached();

        void onOpenClick(View clickView);

        void onCancelClick(View clickView);
    }
}
