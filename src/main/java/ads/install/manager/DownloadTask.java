package ads.install.manager;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.device.info.DeviceInfo;
import app.util.ThreadPools;

/** Downloads one ad's app package into the app's files and tells its listener. */
public class DownloadTask {
    public static final int STATUS_SUCCESS = 8;
    public static final int STATUS_FAILED = 16;

    public final Context context;
    public volatile boolean downloading;
    public volatile int status;
    public String destinationPath;
    public InstallCallback listener;

    public DownloadTask(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setListener(InstallCallback listener) {
        this.listener = listener;
    }

    public void startDownload(final String url, final String packageName) {
        downloading = true;
        destinationPath = new File(context.getFilesDir(), packageName + ".apk").getPath();
        if (listener != null) {
            listener.onDownloadStart(this);
        }
        ThreadPools.ioExecutor.execute(new Runnable() {
            @Override
            public void run() {
                download(url);
            }
        });
    }

    final void download(String url) {
        int code = -1;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                int total = connection.getContentLength();
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(destinationPath)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0 && listener != null) {
                            listener.onProgressUpdated(this, (int) (done * 100 / total));
                        }
                    }
                }
                status = STATUS_SUCCESS;
                downloading = false;
                if (listener != null) {
                    listener.onDownloadSuccess(this, destinationPath);
                }
                return;
            }
        } catch (Exception e) {
            code = -1;
        }
        status = STATUS_FAILED;
        downloading = false;
        if (listener != null) {
            listener.onDownloadError(this, code);
        }
    }

    /** Opens the downloaded package (the installer). */
    public void openExistingFile() {
        DeviceInfo.openFile(context, destinationPath);
    }
}
