/*
 * Base for downloaders that keeps one optional EntryCallback and forwards results to it, doing
 * nothing when no callback is set.
 */
package app.cache.disk;

public abstract class DownloadCallbackBase {
    public EntryCallback listener;

    public void setListener(EntryCallback entryCallback) {
        this.listener = entryCallback;
    }

    public void notifyCode(String url, int code) {
        // Copying the field first means a concurrent setListener cannot clear it between the check
        // and the call.
        EntryCallback listener = this.listener;
        if (listener != null) {
            listener.onEntryWritten(url, code);
        }
    }

    public void notifyFinished(String url) {
        EntryCallback listener = this.listener;
        if (listener != null) {
            listener.onEntryRemoved(url);
        }
    }

    public abstract void download(String url, String path, boolean wifiOnly);
}
