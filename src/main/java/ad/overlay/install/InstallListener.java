/*
 * A RecyclerView scroll listener whose constructor builds a main-looper handler that holds the
 * listener only weakly. When the handler receives message code 10007, it calls notifyDone, which
 * turns off monitoring on the shared ConnectionMonitor and then runs the registered PopupCallback.
 */
package ad.overlay.install;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

public class InstallListener<T> extends RecyclerView.OnScrollListener {
    public PopupCallback callback;

    /**
     * ad must be non-null because size() is called on it.
     */
    public InstallListener(RecyclerView.Adapter<?> adapter, List<T> ad, BannerAdPresenter config) {
        ad.size();
        new InstallHandler<>(this);
    }

    public static void notifyCallback(InstallListener listener) {
        listener.notifyDone();
    }

    public static class InstallHandler<T> extends Handler {

        public final WeakReference<InstallListener<T>> listenerRef;

        public InstallHandler(InstallListener<T> listener) {
            super(Looper.getMainLooper());
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            if (listenerRef == null) return;

            InstallListener<T> listener = listenerRef.get();
            if (listener == null) return;

            if (msg.what == 10007) {
                notifyCallback(listener);
            }
        }
    }

    public void setCallback(PopupCallback callback) {
        this.callback = callback;
    }

    /**
     * Monitoring is switched off first, even when no callback is set.
     */
    public final void notifyDone() {
        ConnectionMonitor.getInstance().setMonitoring(false);
        if (callback != null) callback.onDone();
    }

}
