package ads.install.manager;

/** Download and install events of one ad's app package. */
public interface InstallCallback {
    void onDownloadStart(DownloadTask task);

    void onProgressUpdated(DownloadTask task, int percent);

    void onDownloadPaused(DownloadTask task);

    void onDownloadSuccess(DownloadTask task, String path);

    void onDownloadError(DownloadTask task, int errorCode);

    void onDownloadCancel();

    void onInstallStart();

    void onInstallSuccess();

    void onInstallFailed(int errorCode);
}
