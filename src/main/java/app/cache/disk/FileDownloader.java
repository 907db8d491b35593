/*
 * Downloads URLs to files on a fixed pool of four threads and reports each outcome to the listener
 * held by DownloadCallbackBase. download accepts a URL only when it is not already in pending, the
 * Wi-Fi condition holds and a path is given, and it adds the URL to pending before queueing a
 * DownloadTask. The task performs one HTTP request, then logs and reports -1 on failure, or
 * streams the body to the path and reports completion through notifyFinished. The task removes its
 * URL from pending after a failed request or once copying ends, so the URL can be queued again.
 */
package app.cache.disk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import app.http.client.HttpExecutor;
import app.http.client.HttpResponse;
import app.config.Logger;
import app.util.TimeConstants;
import app.io.StreamUtils;
import app.ad.util.NetworkUtils;
import app.strings.SecondaryStringDecoder;
import app.strings.StringDecoder;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileDownloader extends DownloadCallbackBase {
    /**
     * Three minutes in milliseconds, passed as the timeout of each task's request.
     */
    public static final int TIMEOUT = TimeConstants.minuteMillis * 3;
    public Context context;
    public ExecutorService executor = Executors.newFixedThreadPool(4);
    // URLs that are queued or being downloaded
    public Set<String> pending = ConcurrentHashMap.newKeySet();

    public class DownloadTask implements Runnable {
        public String path;
        public String url;

        public DownloadTask(String url, String path) {
            this.url = url;
            this.path = path;
        }

        @Override
        public void run() {
            HttpResponse response = new HttpExecutor().performRequest(HttpRequest.a(this.url), FileDownloader.TIMEOUT);
            // A null response means no reply was obtained; a non-success response still carries a
            // status code for the log.
            if (response == null || !response.isSuccess()) {
                if (response == null) {
                    Logger.error(StringDecoder.decode(new byte[]{}, 189), SecondaryStringDecoder.decode(new byte[]{}, 208));
                } else {
                    String message;
                    String tag;
                    // The server's message is added to the log text only when it is non-empty; the
                    // status code and URL appear in both forms.
                    if (TextUtils.isEmpty(response.getMessage())) {
                        message = StringDecoder.decode(new byte[]{}, 204) + response.getStatusCode()
                                + StringDecoder.decode(new byte[]{}, 21) + this.url;
                        tag = StringDecoder.decode(new byte[]{}, 107);
                    } else {
                        message = SecondaryStringDecoder.decode(new byte[]{}, 18) + response.getStatusCode()
                                + SecondaryStringDecoder.decode(new byte[]{}, 221) + response.getMessage()
                                + StringDecoder.decode(new byte[]{}, 214) + this.url;
                        tag = StringDecoder.decode(new byte[]{}, 142);
                    }
                    Logger.error(tag, message);
                }
                // Clearing pending before notifying lets the listener request the same URL again
                // from inside its callback.
                FileDownloader.this.pending.remove(this.url);
                // -1 is the failure code, used both here and by download when it refuses a
                // request.
                FileDownloader.this.notifyCode(this.url, -1);
                return;
            }
            InputStream content = response.getContent();
            if (content != null) {
                FileOutputStream fileOutputStream = null;
                try {
                    // API 26 and later copy with java.nio Files, and REPLACE_EXISTING overwrites
                    // any file already at the path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Files.copy(content, Paths.get(this.path), StandardCopyOption.REPLACE_EXISTING);
                    } else {
                        byte[] buffer = new byte[8192];
                        fileOutputStream = new FileOutputStream(this.path);
                        int read;
                        // Older versions copy by hand, reading up to 1024 bytes per pass into the
                        // buffer until read returns -1 at end of stream.
                        while ((read = content.read(buffer, 0, 1024)) != -1) {
                            fileOutputStream.write(buffer, 0, read);
                        }
                    }
                } catch (Exception e) {
                    Logger.error(StringDecoder.decode(new byte[]{}, 218),
                            StringDecoder.decode(new byte[]{}, 41) + e.getMessage()
                                    + SecondaryStringDecoder.decode(new byte[]{}, 120) + this.url);
                    // A copy error reports -1 instead of completion, while the finally block still
                    // closes both streams and clears pending.
                    FileDownloader.this.notifyCode(this.url, -1);
                    return;
                } finally {
                    StreamUtils.closeQuietly(fileOutputStream);
                    StreamUtils.closeQuietly(content);
                    if (!(FileDownloader.this.pending == null || FileDownloader.this.pending.isEmpty())) {
                        FileDownloader.this.pending.remove(this.url);
                    }
                }
            }
            // Reached after a successful copy, and also when the body stream was null, in which
            // case no file is written.
            FileDownloader.this.notifyFinished(this.url);
        }
    }

    public FileDownloader(Context context) {
        // Keeping the application context avoids holding a shorter-lived caller such as an
        // Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void download(String url, String path, boolean wifiOnly) {
        // Wi-Fi is checked only when wifiOnly is true, so download(u, p, false) skips the network
        // check entirely.
        if (!this.pending.contains(url) && (!wifiOnly || NetworkUtils.isWifiConnected(this.context))) {
            if (!TextUtils.isEmpty(path)) {
                this.pending.add(url);
                this.executor.execute(new DownloadTask(url, path));
                return;
            }
        }
        // A refused request reports -1 unless the URL is already pending, because the queued task
        // reports that outcome itself.
        if (!this.pending.contains(url)) {
            notifyCode(url, -1);
        }
    }
}
