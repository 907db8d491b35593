/*
 * Background work behind ImageCache.loadBitmap: it reads a URL's saved file and hands the decoded
 * bitmap to one callback. doWork looks up the path in the shared filePaths cache, decodes the
 * file, and posts either a PostBitmapRunnable or an onError call to the ThreadUtils handler.
 */
package app.image.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.config.Logger;
import app.config.ThreadUtils;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.task2.Task;

import java.io.File;

public class LoadFileTask extends Task {
    public final ImageCache imageCache;
    public final String key;
    public final ImageCache.ImageCallback callback;

    public LoadFileTask(ImageCache imageCache, String url, ImageCache.ImageCallback callback) {
        this.imageCache = imageCache;
        this.key = url;
        this.callback = callback;
    }

    @Override
    public void doWork() {
        // A missing file, or one that decodes to null, falls through to the final onError; a throw
        // during decoding posts a different error message.
        if (new File((String) ImageCache.getPathMap(this.imageCache).get(this.key)).exists()) {
            try {
                Logger.debugTrace(StringDecoder.decode(new byte[0], 113), new StringBuilder(StringDecoder2.decode(new byte[0], 37)).append((String) ImageCache.getPathMap(this.imageCache).get(this.key)).toString());
                Bitmap bitmap;
                bitmap = BitmapFactory.decodeFile((String) ImageCache.getPathMap(this.imageCache).get(this.key));
                Logger.debugTrace(StringDecoder2.decode(new byte[0], 56), new StringBuilder(StringDecoder.decode(new byte[0], 103)).append(bitmap == null).toString());
                if (bitmap != null) {
                    Logger.debugTrace(StringDecoder.decode(new byte[0], 113), new StringBuilder(StringDecoder.decode(new byte[0], 230)).append(bitmap.getByteCount()).append(StringDecoder2.decode(new byte[0], 18)).append(ImageCache.formatByteCount((long) bitmap.getByteCount())).toString());
                    // Unlike notifyBitmap, the callback gets the decoded bitmap itself rather than
                    // a copy, and nothing here recycles it.
                    ThreadUtils.getHandler().post(new PostBitmapRunnable(this, bitmap));
                    return;
                }
            } catch (Throwable e) {
                ThreadUtils.getHandler().post(() -> this.callback.onError(this.key, StringDecoder2.decode(new byte[0], 61)));
                e.printStackTrace();
                return;
            }
        }
        ThreadUtils.getHandler().post(() -> this.callback.onError(this.key, StringDecoder2.decode(new byte[0], 140)));
    }
}
