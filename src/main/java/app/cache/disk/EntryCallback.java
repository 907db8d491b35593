/*
 * Per-key hooks the cache helper uses to commit or abort pending entries.
 */
package app.cache.disk;

/***
 *文件下载完成后的回调通知
 */
public interface EntryCallback {



    void onEntryWritten(String key, int state);

    void onEntryRemoved(String key);
}
