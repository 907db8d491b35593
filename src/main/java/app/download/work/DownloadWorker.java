/*
 * Downloads one file for WorkManager, resuming from whatever bytes already sit in the target file.
 * startWork wraps runDownload in a future, and runDownload reads the work input and hands a
 * completing callback to downloadFile. downloadFile enqueues an OkHttp request for the remaining
 * bytes and streams the body into the file from the resume offset. Progress, completion and
 * failure are posted to the default EventBus as Task objects and, when enabled, mirrored in a
 * notification. The call, the open file and the byte counts live in fields shared between
 * downloadFile, its response handler and onStopped, which cancels the call in flight.
 */
package app.download.work;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.config.FileOpener;
import app.config.Logger;
import app.config.PrefsHelper;
import app.notification.helper.NotificationHelper;

import com.google.common.util.concurrent.ListenableFuture;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

import org.greenrobot.eventbus.EventBus;

public class DownloadWorker extends ListenableWorker {
    /**
     * Set by downloadFile and read by onStopped to cancel the request in flight; null until a
     * download has been enqueued.
     */
    public Call call;
    public OkHttpClient httpClient;
    /**
     * Offset to resume from: the existing file length, or 0 when the file is absent or the server
     * answers 200 with the full body.
     */
    public long downloadedLength;
    /**
     * Opened in downloadFile when the target already exists, otherwise in the response handler;
     * closed in the finally block after streaming.
     */
    public RandomAccessFile partFile;
    /**
     * Highest whole percentage already reported; progress is posted only when the computed value
     * rises above it.
     */
    public int lastProgress = 0;

    public DownloadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public void postEvent(Task task) {
        EventBus.getDefault().post(task);
    }

    /**
     * Resolver for CallbackToFutureAdapter. It gathers the download settings from the input data
     * and starts the download, using the given defaults for missing flags and numbers (false, 1,
     * 1, -1, true). The adapter callback maps the outcome onto the future: any IOException fails
     * it, and a finished body completes it with success. The returned object serves only as the
     * adapter's debug tag.
     */
    private Object runDownload(CallbackToFutureAdapter.Completer<Result> completer) {
        Data inputData = getInputData();
        String fileurl = inputData.getString(StringDecoder2.decode(new byte[]{}, 147));
        String filesavedir = inputData.getString(StringDecoder.decode(new byte[]{}, 95));
        boolean showProgressBar = inputData.getBoolean(StringDecoder.decode(new byte[]{}, 130), false);
        int notificationId = inputData.getInt(StringDecoder2.decode(new byte[]{}, 8), 1);
        int max = inputData.getInt(StringDecoder.decode(new byte[]{}, 231), 1);
        long taskId = inputData.getLong(StringDecoder.decode(new byte[]{}, 201), -1L);
        boolean openFileAfterDownload = inputData.getBoolean(StringDecoder2.decode(new byte[]{}, 11), true);

        Callback callback = new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                completer.setException(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                completer.set(Result.success());
            }
        };

        String fileMenu = inputData.getString(StringDecoder.decode(new byte[]{}, 110));
        String fileBack = inputData.getString(StringDecoder2.decode(new byte[]{}, 119));
        downloadFile(fileurl, filesavedir, taskId, fileMenu, fileBack, showProgressBar, openFileAfterDownload, notificationId, max, callback);
        return callback;
    }

    /**
     * Returns once the request is enqueued, and the transfer itself runs in the anonymous OkHttp
     * callback. Every outcome, including a failure to open the existing file, is reported through
     * callback, so it must not be null.
     */
    public void downloadFile(String fileurl, String filesavedir, final long taskId, String fileMenu, String fileBack, final boolean showProgressBar, final boolean openFileAfterDownload, final int notificationId, final int max, final Callback callback) {
        final File file = new File(filesavedir + StringDecoder.decode(new byte[]{}, 90));

        Logger.debugMessage(StringDecoder2.decode(new byte[]{}, 246), StringDecoder.decode(new byte[]{}, 173) + file.getPath());

        // A missing path or a directory means nothing to resume, so the request starts at byte 0.
        if (!file.exists() || file.isDirectory()) {
            downloadedLength = 0;
        } else {
            try {
                partFile = new RandomAccessFile(file, StringDecoder2.decode(new byte[]{}, 253));
                downloadedLength = partFile.length();
            } catch (FileNotFoundException e) {
                callback.onFailure(null, e);
            } catch (IOException e) {
                callback.onFailure(null, e);
            }
        }

        Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 24), StringDecoder.decode(new byte[]{}, 186) + downloadedLength);

        // A new client per download; the built call is stored so onStopped can cancel it.
        httpClient = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(fileurl);
        // Request only the bytes after what is already on disk
        String header = StringDecoder.decode(new byte[]{}, 226) + downloadedLength + StringDecoder2.decode(new byte[]{}, 97);
        requestBuilder.addHeader(StringDecoder2.decode(new byte[]{}, 191), header);

        Request request = requestBuilder.build();
        call = httpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                postEvent(new Task(taskId, Task.STATE_FAILED, (int) taskId, e.getMessage()));
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                int code = response.code();
                Logger.debugMessage(StringDecoder.decode(new byte[]{}, 45), StringDecoder2.decode(new byte[]{}, 96) + code);

                // A 200 means the server sent the whole resource rather than the requested range,
                // so writing restarts at offset 0 instead of appending.
                if (code == HttpURLConnection.HTTP_OK) {
                    downloadedLength = 0;
                }
                // Only 206 and 200 carry data to write; every other status is turned into a
                // failure in the else branch.
                if (code == HttpURLConnection.HTTP_PARTIAL || code == HttpURLConnection.HTTP_OK) {
                    final byte[] buffer = new byte[2048];
                    int len;
                    InputStream is = null;
                    try {
                        ResponseBody body = response.body();
                        long contentLength = body.contentLength();
                        Logger.debugMessage(StringDecoder.decode(new byte[]{}, 133), StringDecoder2.decode(new byte[]{}, 143) + contentLength);
                        // The notification is shown before any bytes are read from the body.
                        recordDownload(showProgressBar, fileMenu, fileBack, notificationId, max, fileurl);
                        postEvent(new Task(taskId, Task.STATE_IDLE, 0, (int) (1f * contentLength / contentLength * 100)));
                        is = body.byteStream();
                        // Only null when the target did not exist at download start; otherwise the
                        // handle opened in downloadFile is reused.
                        if (partFile == null) {
                            partFile = new RandomAccessFile(file, StringDecoder2.decode(new byte[]{}, 37));
                        }
                        long downloadLength = downloadedLength;
                        // Progress is measured against the full file, not just this response. With
                        // 1000 bytes on disk and a 3000-byte body, totalLength is 4000. After the
                        // first 2048-byte read, downloadLength is 3048, giving
                        // (int)(3048/4000*100) = 76.
                        long totalLength = downloadLength + contentLength;
                        partFile.seek(downloadLength);
                        while ((len = is.read(buffer)) != -1) {
                            downloadLength += len;
                            partFile.write(buffer, 0, len);
                            int current = (int) (1f * downloadLength / totalLength * 100);
                            // Rounding down means several reads can map to the same percentage,
                            // and only a rise triggers the notification update and the RUNNING
                            // event. That event carries the file pointer after the write.
                            if (current > lastProgress) {
                                lastProgress = current;
                                long currentPointerIndex = partFile.getFilePointer();
                                Logger.debugMessage(StringDecoder.decode(new byte[]{}, 79), StringDecoder.decode(new byte[]{}, 74) + current);
                                Logger.debugMessage(StringDecoder2.decode(new byte[]{}, 214), StringDecoder2.decode(new byte[]{}, 131) + currentPointerIndex);
                                updateCacheProgress(lastProgress, fileurl, showProgressBar);
                                postEvent(new Task(taskId, Task.STATE_RUNNING, lastProgress, currentPointerIndex));
                            }
                        }

                        // Reached only when the stream ends without an IOException. The finished
                        // path is recorded and optionally opened before DONE is posted and the
                        // future is completed.
                        finishFile(file.getPath(), fileurl, showProgressBar, openFileAfterDownload);
                        postEvent(new Task(taskId, Task.STATE_DONE, file.getPath()));
                        callback.onResponse(call, response);
                    } catch (IOException e) {
                        postEvent(new Task(taskId, Task.STATE_FAILED, (int) taskId, e.getMessage()));
                        callback.onFailure(call, e);
                    } finally {
                        // Both streams are closed whatever the outcome; errors while closing are
                        // swallowed so they cannot replace the result already reported.
                        try {
                            if (is != null) {
                                is.close();
                            }
                            if (partFile != null) {
                                partFile.close();
                            }
                        } catch (IOException e) {
                            /* Ignore */
                        }
                    }
                } else {
                    ResponseBody body = response.body();
                    if (body != null) {
                        Logger.debugMessage(StringDecoder2.decode(new byte[]{}, 110), StringDecoder.decode(new byte[]{}, 132) + body.toString());
                    }

                    // The HTTP status message becomes the failure reason for both the event and
                    // the future.
                    IOException ioException = new IOException(response.message());

                    postEvent(new Task(taskId, Task.STATE_FAILED, (int) taskId, ioException.getMessage()));
                    callback.onFailure(call, ioException);
                }
            }
        });

    }

    /**
     * Shows the download notification only when the progress bar flag is set; otherwise it does
     * nothing.
     */
    public final void recordDownload(boolean showProgressBar, String fileMenu, String fileBack, int notificationId, int max, String fileurl) {
        if (showProgressBar) {
            NotificationHelper.getInstance(getApplicationContext()).show(fileMenu, fileBack, fileurl, notificationId, max);
        }

    }

    /**
     * Called only when the rounded percentage has risen, so the notification is not refreshed on
     * every buffer.
     */
    public final void updateCacheProgress(int progress, String fileurl, boolean showProgressBar) {
        if (showProgressBar) {
            NotificationHelper.getInstance(getApplicationContext()).updateProgress(progress, fileurl);
        }
    }

    /**
     * Runs after the whole body is written. It updates the notification, passes the URL and saved
     * path to PrefsHelper, and then launches the file if requested.
     */
    public final void finishFile(String absolutePath, String fileurl, boolean showProgressBar, boolean openFileAfterDownload) {
        File file = new File(absolutePath);
        if (showProgressBar) {
            NotificationHelper.getInstance(getApplicationContext()).onDownloadComplete(file, fileurl);
        }
        PrefsHelper.putString2(StringDecoder2.decode(new byte[]{}, 232), fileurl, absolutePath);
        if (openFileAfterDownload) {
            FileOpener.openFile(getApplicationContext(), file);
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onStopped() {
        super.onStopped();
        Logger.debugMessage(StringDecoder.decode(new byte[]{}, 33), StringDecoder.decode(new byte[]{}, 59));
        if (call != null) {
            call.cancel();
        }
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        return CallbackToFutureAdapter.getFuture(this::runDownload);
    }
}
