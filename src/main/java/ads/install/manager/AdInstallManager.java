/*
 * Gives each ad one shared download task and starts that task's download when it is not already
 * running. Callers get their task from the lazily created singleton through obtainTask, which
 * looks up the task map keyed by the ad object. That method creates a task on first use and wraps
 * the caller's callback in ForwardingListener. ForwardingListener logs each download and install
 * event before passing it on to the wrapped callback.
 */
package ads.install.manager;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.config.Logger;

import app.strings.StringDecoder;
import app.strings.TextDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one download task per ad and starts it if it is not already downloading.
 */
public class AdInstallManager<T extends BaseAdInfo> {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    public static volatile AdInstallManager instance;

    /**
     * Lookups use the ad object's equals and hashCode; this class never removes entries, so a task
     * outlives its download.
     */
    public Map<T, DownloadTask> taskMap = new HashMap<>();

    public static AdInstallManager getInstance() {
        if (instance == null) {
            synchronized (AdInstallManager.class) {
                // The second null check stops two threads that both passed the first check from
                // creating two instances.
                if (instance == null) instance = new AdInstallManager();
            }
        }
        return instance;
    }

    /**
     * Returns the task for the given ad, creating it on first use. The listener is only
     * attached when the task is created.
     */
    public DownloadTask obtainTask(Context context, T info, InstallCallback listener) {
        // The wrapper is built on every call with a listener, but it is attached only when a new
        // task is created; otherwise it is dropped.
        ForwardingListener forwardingListener = null;
        if (listener != null) {
            forwardingListener = new ForwardingListener(listener);
        }
        DownloadTask task = taskMap.get(info);
        if (task == null) {
            task = new DownloadTask(context);
            if (forwardingListener != null) {
                task.setListener(forwardingListener);
            }
            taskMap.put(info, task);
        }
        // A call with listener A creates the task; a later call with listener B gets the same task
        // with A still attached. If that task is no longer downloading, the call starts it again
        // with the ad's action URL and package name.
        if (!task.downloading) {
            task.startDownload(info.getActionUrl(), info.getPackageName());
        }
        return task;
    }

    /**
     * Logs every callback and forwards the download events to the wrapped callback.
     */
    public static class ForwardingListener implements InstallCallback {

        /**
         * obtainTask only builds this wrapper with a non-null listener, so forwarding never meets
         * a null delegate from that path.
         */
        public InstallCallback delegate;

        public ForwardingListener(InstallCallback listener) {
            delegate = listener;
        }


        @Override
        public void onDownloadStart(DownloadTask task) {
            Logger.debug(TextDecoder.decode(new byte[]{}, 248),
                    StringDecoder.decode(new byte[]{}, 37));
            delegate.onDownloadStart(task);
        }

        @Override
        public void onDownloadPaused(DownloadTask task) {
            Object[] args = {};
            Logger.logFormat(StringDecoder.decode(new byte[]{}, 137), args);
            delegate.onDownloadPaused(task);
        }

        @Override
        public void onDownloadError(DownloadTask task, int errorCode) {
            Object[] args = {};
            Logger.logFormat(StringDecoder.decode(new byte[]{}, 200), args);
            delegate.onDownloadError(task, errorCode);
        }

        @Override
        public void onDownloadSuccess(DownloadTask task, String path) {
            Logger.debug(TextDecoder.decode(new byte[]{}, 48),
                    TextDecoder.decode(new byte[]{}, 237));
            delegate.onDownloadSuccess(task, path);
        }

        @Override
        public void onProgressUpdated(DownloadTask task, int percent) {
            Object[] args = {};
            Logger.logFormat(StringDecoder.decode(new byte[]{}, 193), args);
            delegate.onProgressUpdated(task, percent);
        }

        @Override
        public void onInstallStart() {
            Logger.debug(StringDecoder.decode(new byte[]{}, 114),
                    TextDecoder.decode(new byte[]{}, 91));
            delegate.onInstallStart();
        }

        @Override
        public void onInstallSuccess() {
            Logger.debug(TextDecoder.decode(new byte[]{}, 246),
                    StringDecoder.decode(new byte[]{}, 136));
            delegate.onInstallSuccess();
        }

        @Override
        public void onInstallFailed(int errorCode) {
            // The error code is appended to a decoded prefix so the failure log records which code
            // was reported.
            String message = TextDecoder.decode(new byte[]{}, 80) + errorCode;
            Logger.error(TextDecoder.decode(new byte[]{}, 184), message);
            delegate.onInstallFailed(errorCode);
        }

        @Override
        public void onDownloadCancel() {
            Logger.debug(StringDecoder.decode(new byte[]{}, 138),
                    StringDecoder.decode(new byte[]{}, 198));
            delegate.onDownloadCancel();
        }
    }
}
