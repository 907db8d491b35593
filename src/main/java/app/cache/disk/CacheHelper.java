/*
 * Queues URLs for download into a disk cache and turns download callbacks into listener events.
 * putEntry asks the DiskCache for a target path and hands it, with the URL, to the monitor. The
 * monitor reports back through the EntryCallback registered in the constructor, which commits or
 * aborts the pending entry and then notifies every registered Listener. The keys list holds URLs
 * in flight, so a URL cannot be queued twice until its callback arrives.
 */
package app.cache.disk;

import android.text.TextUtils;

import app.config.Logger;
import app.strings.StringDecoder;
import app.strings.TextDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class CacheHelper {

    public DiskCache diskCache;
    public DownloadCallbackBase monitor;
    public List<String> keys;
    public CopyOnWriteArraySet<Listener> listeners;

    /**
     * Each callback first drops the key from keys, so the URL can be queued again. A removal
     * commits the pending entry: a true result from remove fires onRemoved, and a false one fires
     * onAdded. remove also returns true when no entry was pending.
     */
    public EntryCallback listener = new EntryCallback() {
        @Override
        public void onEntryRemoved(String key) {
            keys.remove(key);
            if (diskCache.remove(key, true)) {
                notifyRemoved(key);
            } else {
                notifyAdded(key);
            }
        }

        @Override
        public void onEntryWritten(String key, int state) {
            keys.remove(key);
            // Discards the pending entry. Listeners then get onAdded, the same event a failed
            // commit produces.
            diskCache.remove(key, false);
            notifyAdded(key);
        }
    };


    public CacheHelper(DiskCache diskCache, DownloadCallbackBase monitor) {
        this.diskCache = diskCache;
        this.monitor = monitor;
        this.keys = Collections.synchronizedList(new ArrayList<>());
        this.listeners = new CopyOnWriteArraySet<>();
        // Hooks the entry callback into the monitor so that its reports drive commits, aborts and
        // listener events.
        this.monitor.setListener(listener);
    }

    public final synchronized void notifyRemoved(String key) {
        Logger.debugArgs(StringDecoder.decode(new byte[]{}, 10));
        for (Listener listener : listeners) {
            if (listener != null) {
                listener.onRemoved(key);
            }
        }
    }

    public final synchronized void notifyAdded(String key) {
        Logger.error(StringDecoder.decode(new byte[]{}, 175), TextDecoder.decode(new byte[]{}, 153) + key);
        for (Listener listener : listeners) {
            if (listener != null) {
                listener.onAdded(key);
            }
        }
    }

    public synchronized void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * 读缓存，命中时返回磁盘上的文件路径，否则返回 null。
     */
    public String readValue(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        return diskCache.read(url);
    }

    public synchronized void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * 加入下载队列
     */
    public synchronized void putEntry(String url, boolean isKeepForever) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // URLs already in flight are ignored; a key leaves the list only through an EntryCallback
        // event.
        if (keys.contains(url)) {
            return;
        }

        keys.add(url);
        Logger.debugArgs(TextDecoder.decode(new byte[]{}, 62));

        // getPath opens the cache entry for writing, and the path it returns is passed on as the
        // download destination.
        monitor.download(url, diskCache.getPath(url), isKeepForever);
    }

    public void put(String url) {
        putEntry(url, false);
    }

    public interface Listener {
        void onRemoved(String key);


        void onAdded(String key);
    }

    public String getCachedPath(String url) {
        return readValue(url);
    }

    public void download(String url) {
        put(url);
    }

    /** A Listener named by outcome: a failed download arrives as onAdded, a stored one as onRemoved. */
    public interface DownloadListener extends Listener {
        void onDownloadFailed(String url);

        void onDownloadSuccess(String url);

        @Override
        default void onAdded(String key) {
            onDownloadFailed(key);
        }

        @Override
        default void onRemoved(String key) {
            onDownloadSuccess(key);
        }
    }



}
