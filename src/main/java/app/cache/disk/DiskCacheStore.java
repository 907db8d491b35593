/*
 * Implements DiskCache over a DiskCacheEngine whose entries are keyed by a digest of the URL.
 * getPath opens an editor and keeps it in editors under the raw URL until remove commits or aborts
 * it, so getPath and remove pair up per URL. read fetches a snapshot's first value. IO failures
 * are logged and turned into null or false results.
 */
package app.cache.disk;

import app.util.HashUtil;
import app.config.Logger;
import app.strings.StringDecoder;
import app.strings.TextDecoder;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

public class DiskCacheStore implements DiskCache {

    public DiskCacheEngine cache;
    public ConcurrentHashMap<String, DiskCacheEngine.Editor> editors = new ConcurrentHashMap<>();

    /**
     * Returns null when the engine cannot be created, after logging the IOException; maxSize is
     * passed straight to the engine.
     */
    public static DiskCacheStore open(String dir, long maxSize) {
        try {
            DiskCacheStore store = new DiskCacheStore();
            store.cache = DiskCacheEngine.create(new File(dir), 1,
                    1, maxSize);
            return store;
        } catch (IOException e) {
            Logger.errorThrowable(StringDecoder.decode(new byte[]{}, 163), TextDecoder.decode(new byte[]{}, 243), e);
            return null;
        }
    }

    /**
     * 获取目标文件路径。
     */
    @Override
    public String getPath(String url) {
        try {
            if (cache == null) {
                return null;
            }

            String key = hashKey(url);
            DiskCacheEngine.Editor editor = cache.edit(key);
            if (editor != null) {
                // The path is returned only if this URL had no editor registered yet. Otherwise
                // null comes back and the editor stored earlier stays in the map.
                if (editors.putIfAbsent(url, editor) == null) {
                    return editor.getString(0);
                }
            }
        } catch (IOException e) {
            Logger.errorThrowable(TextDecoder.decode(new byte[]{}, 3), StringDecoder.decode(new byte[]{}, 159), e);
        }
        return null;
    }



    @Override
    public String read(String url) {
        String path = null;
        try {
            if (cache == null) {
                return null;
            }

            String key = hashKey(url);
            DiskCacheEngine.Snapshot snapshot = cache.getSnapshot(key);
            if (snapshot != null) {
                // Copies the first value before closing the snapshot, then flushes the engine.
                path = snapshot.getString(0);

                snapshot.close();

                cache.flush();
            }
        } catch (IOException e) {
            Logger.errorThrowable(TextDecoder.decode(new byte[]{}, 74), TextDecoder.decode(new byte[]{}, 252), e);
        }
        return path;
    }

    @Override
    public boolean remove(String url, boolean commit) {
        DiskCacheEngine.Editor editor = editors.get(url);
        // The mapping is dropped before commit or abort, so even a failed commit leaves the URL
        // free for a new getPath.
        editors.remove(url);

        if (editor != null) {
            try {
                if (commit) {
                    editor.commit();
                } else {
                    editor.abort();
                }
                if (cache == null) {
                    return false;
                }

                cache.flush();
            } catch (IOException e) {
                Logger.errorThrowable(StringDecoder.decode(new byte[]{}, 37), TextDecoder.decode(new byte[]{}, 95), e);
                return false;
            } catch (IllegalStateException e) {
                Logger.errorThrowable(StringDecoder.decode(new byte[]{}, 103), StringDecoder.decode(new byte[]{}, 127), e);
                return false;
            }
        }

        // Also reached when no editor was pending, so an unknown URL counts as a successful
        // removal.
        return true;
    }

    public final String hashKey(String key) {

        return HashUtil.digestString(key);
    }
}
