/*
 * Receives WebView download requests, logs each request's URL, user agent, content disposition,
 * MIME type and length, and looks up a file extension for the MIME type. Only when that extension
 * equals one fixed decoded value is the URL queued as a task in DownloadManager2. A listener
 * attached to that task shows a toast for event kinds 0 and 2. Any other request is only logged.
 */
package web.browser.fragment;

import android.content.Context;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;

import app.config.Logger;
import app.download.work.DownloadManager2;
import app.download.work.Task;
import app.strings.StringDecoder;
import app.strings.TextDecoder;
import app.core.base.util.DensityHelper.ToastUtil;

public class DownloadHandler implements DownloadListener {

  /**
   * Used both to get the DownloadManager2 instance and to show toasts; WebViewFragment passes its
   * activity here.
   */
  public Context context;

  public DownloadHandler(Context context) {
    this.context = context;
  }

  @Override
  public void onDownloadStart(
      String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

    Logger.debugLog(DownloadHandler.class.getSimpleName(),
        StringDecoder.decode(new byte[]{}, 6) + url
            + TextDecoder.decode(new byte[]{}, 102) + userAgent
            + TextDecoder.decode(new byte[]{}, 152) + contentDisposition
            + StringDecoder.decode(new byte[]{}, 151) + mimetype
            + StringDecoder.decode(new byte[]{}, 88) + contentLength);

    String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimetype);

    Logger.debugLog(DownloadHandler.class.getSimpleName(), StringDecoder.decode(new byte[]{}, 31) + extension);

    String fileName = TextDecoder.decode(new byte[]{}, 246);
    int lastIndexOf = url.lastIndexOf('/');
    if (lastIndexOf != -1) {
      fileName = url.substring(lastIndexOf + 1);
    }

    // Unknown MIME types have no extension
    if (extension != null && extension.equals(TextDecoder.decode(new byte[]{}, 2))) {
      DownloadManager2 manager2 = DownloadManager2.getInstance(context);

      DownloadManager2.TaskInfo request = new DownloadManager2.TaskInfo(url);

      // The result of enqueue goes straight into setListener, so the callback is attached to this
      // task only after it has been queued.
      manager2.setListener(manager2.enqueue(request), new DownloadManager2.DownloadListener2() {
        @Override
        public void onEvent(Task task) {
          // Event kinds other than 0 and 2 match no case and are ignored.
          switch (task.getKind()) {
            case 0:
              Logger.debugLog(DownloadHandler.class.getSimpleName(), TextDecoder.decode(new byte[]{}, 92));
              // Inside the anonymous listener the outer context has to be reached through
              // DownloadHandler.this.
              ToastUtil.showToast(DownloadHandler.this.context, StringDecoder.decode(new byte[]{}, 38));
              break;

            case 2:
              ToastUtil.showToast(DownloadHandler.this.context, TextDecoder.decode(new byte[]{}, 103));
              break;
          }
        }
      });
    }
  }
}
