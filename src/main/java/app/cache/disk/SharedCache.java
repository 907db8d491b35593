/*
 * Process-wide CacheHelper built once by init. It uses a disk store in an app files subdirectory,
 * capped at 100 * 1024 * 1024 = 104,857,600 bytes, and a FileDownloader. getInstance returns null
 * until init has run.
 */
package app.cache.disk;

import android.content.Context;

import app.util.StorageUtils;
import app.strings.StringDecoder;

public class SharedCache extends CacheHelper{

    public SharedCache(DiskCache diskCache, DownloadCallbackBase monitor) {
        super(diskCache, monitor);
    }

    public static volatile SharedCache instance;

    public static void init(Context context) {
        if (instance == null) {
            synchronized (SharedCache.class) {
                // The second check inside the lock stops two racing threads from each building an
                // instance.
                if (instance == null) {
                    DiskCacheStore cache = DiskCacheStore.open(StorageUtils.getFilesSubDir(context, StringDecoder.decode(new byte[]{}, 74)), 100 * 1024 * 1024L);
                    FileDownloader monitor = new FileDownloader(context);
                    instance = new SharedCache(cache, monitor);
                }
            }
        }
    }

    public static SharedCache getInstance() {

        return instance;
    }
}
