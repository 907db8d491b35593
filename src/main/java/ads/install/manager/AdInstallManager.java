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
    public static volatile AdInstallManager instance;

    public Map<T, DownloadTask> taskMap = new HashMap<>();

    public static AdInstallManager getInstance() {
        if (instance == null) {
            synchronized (AdInstallManager.class) {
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
        ForwardingListener listener1 = null;
        if (listener != null) {
            listener1 = new ForwardingListener(listener);
        }
        DownloadTask task = taskMap.get(info);
        if (task == null) {
            task = new DownloadTask(context);
            if (listener1 != null) {
                task.setListener(listener1);
            }
            taskMap.put(info, task);
        }
        if (!task.downloading) {
            task.startDownload(info.getActionUrl(), info.getPackageName());
        }
        return task;
    }

    /**
     * Logs every callback and forwards the download events to the wrapped callback.
     */
    public static class ForwardingListener implements InstallCallback {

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
        public void onDownloadUpdate(DownloadTask task, int percent) {
            Object[] args = {};
            Logger.logFormat(StringDecoder.decode(new byte[]{}, 137), args);
            delegate.onDownloadUpdate(task, percent);
        }

        @Override
        public void onDownloadError(DownloadTask task, String errMsg) {
            Object[] args = {};
            Logger.logFormat(StringDecoder.decode(new byte[]{}, 200), args);
            delegate.onDownloadError(task, errMsg);
        }

        @Override
        public void onDownloadSuccess(DownloadTask task) {
            Logger.debug(TextDecoder.decode(new byte[]{}, 48),
                    TextDecoder.decode(new byte[]{}, 237));
            delegate.onDownloadSuccess(task);
        }

        @Override
        public void onDownloadProgress(DownloadTask task, int percent) {
            Object[] args = {};
            Logger.logFormat(StringDecoder.decode(new byte[]{}, 193), args);
            delegate.onDownloadProgress(task, percent);
        }

        @Override
        public void onInstallStart() {
            Logger.debug(StringDecoder.decode(new byte[]{}, 114),
                    TextDecoder.decode(new byte[]{}, 91));
        }

        @Override
        public void onInstallSuccess() {
            Logger.debug(TextDecoder.decode(new byte[]{}, 246),
                    StringDecoder.decode(new byte[]{}, 136));
        }

        @Override
        public void onInstallProgress(int percent) {
            String message = TextDecoder.decode(new byte[]{}, 80) + percent;
            Logger.error(TextDecoder.decode(new byte[]{}, 184), message);
        }

        @Override
        public void onInstallCancel() {
            Logger.debug(StringDecoder.decode(new byte[]{}, 138),
                    StringDecoder.decode(new byte[]{}, 198));
        }
    }
}
