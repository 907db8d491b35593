/*
 * Downloads images with OkHttp, shrinks or recompresses them, keeps them as files in an
 * app-private directory and hands decoded bitmaps to callbacks. Every request goes through
 * fetchFromNetwork. A URL whose file is known and still decodes is read back from disk by
 * LoadFileTask. A URL already being downloaded only adds its callback to the waiting set, and any
 * other URL starts one asynchronous download. Two pieces of state are shared across threads:
 * filePaths maps each URL to its saved file, and callbacks maps each in-flight URL to the
 * callbacks waiting for it. A successful download is written through saveFile before delivery;
 * notifyBitmap or notifyError then posts to the ThreadUtils handler, calls the waiting callbacks
 * and drops the URL's entry.
 */
package app.image.cache;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.bumptech.glide.Glide;

import app.base.singleton.Singleton;
import app.config.Digests;
import app.config.Logger;
import app.config.ThreadUtils;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.task2.TaskExecutor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

/**
 * Used as one shared instance obtained through sharedInstance, so filePaths and callbacks are
 * common to every caller.
 */
public class ImageCache extends Singleton {

    /**
     * 最大缓存500张图片
     */
    private static final int MAX_CACHE_IMAGE_SIZE = 500;
    /**
     * Receiver for a request's result; on the download path each waiting callback gets one of
     * these two methods, called from the ThreadUtils handler.
     */
    public interface ImageCallback {
        void onBitmap(String url, Bitmap bitmap);

        void onError(String url, String errorMsg);
    }
    public static ImageCache sharedInstance() {
        return (ImageCache) getInstance(ImageCache.class);
    }

    /**
     * One client serves every download; requests are enqueued on it, so fetchFromNetwork returns
     * before any network result arrives.
     */
    public OkHttpClient client = new OkHttpClient();

    @Deprecated
    public ImageCache() {
        new LruCache<>(MAX_CACHE_IMAGE_SIZE);
    }

    /**
     * URL to absolute path of its saved file; this is the only index that isCached, loadBitmap and
     * the download path use to find files, and only saveFile adds to it, after a write completes.
     */
    public LruCache<String, String> filePaths = new LruCache(MAX_CACHE_IMAGE_SIZE);
    /**
     * URL to callbacks waiting on a download in progress; the presence of a key is what marks the
     * URL as in flight, and notifyBitmap or notifyError remove it after delivering.
     */
    public ConcurrentHashMap<String, Set<ImageCallback>> callbacks = new ConcurrentHashMap();

    /**
     * Passes a fixed priority of 2, which loadWithPriority does not use.
     */
    public void load(final Context context, final String resource, final ImageCallback callback) {
        loadWithPriority(context, resource, 2, callback);
    }

    /**
     * A cached URL is served from disk without being registered in callbacks. A URL with a
     * callbacks entry joins the waiting set, so concurrent requests for one URL share a single
     * download. Otherwise the URL is registered with this callback and a GET is enqueued.
     */
    public void fetchFromNetwork(final Context context, final String url, final ImageCallback callback) {
        if (isCached(url)) {
            String msg = new StringBuilder(StringDecoder.decode(new byte[0], 185)).append(url).toString();
            Logger.debugTrace(StringDecoder2.decode(new byte[0], 12), msg);
            loadBitmap(url, callback);
        } else {
            if (this.callbacks.containsKey(url)) {
                String msg = new StringBuilder(StringDecoder.decode(new byte[0], 225)).append(url).toString();
                Logger.debugTrace(StringDecoder.decode(new byte[0], 201), msg);
                // If the entry was removed between containsKey and get, a new set is put so the
                // callback is still recorded.
                Set<ImageCallback> existing = this.callbacks.get(url);
                Set pending;
                if (existing == null) {
                    pending = new HashSet();
                    this.callbacks.put(url, pending);
                } else {
                    pending = existing;
                }
                pending.add(callback);
            } else {
                Set<ImageCallback> callbackSet = new HashSet();
                callbackSet.add(callback);
                // Registered before the request is enqueued, so a second call for the same URL
                // while downloading takes the joining branch above.
                this.callbacks.put(url, callbackSet);
                try {
                    String requestUrl = url;
                    String separator = StringDecoder2.decode(new byte[0], 149);
                    // Only the text after the last separator is a candidate for encoding; when the
                    // separator is absent lastIndexOf gives -1, pos becomes 0 and the URL is sent
                    // unchanged.
                    int pos = url.lastIndexOf(separator) + 1;
                    if (pos > 0) {
                        String lastSegment = url.substring(pos);
                        String encoded;
                        if (shouldEncode(lastSegment)) {
                            encoded = URLEncoder.encode(lastSegment, StringDecoder.decode(new byte[0], 20));
                        } else {
                            encoded = lastSegment;
                        }
                        // The prefix includes the separator itself, since pos points one past it.
                        String prefix = url.substring(0, pos);
                        // requestUrl is used only for the HTTP request; logging, callbacks and
                        // filePaths stay keyed by the original url.
                        requestUrl = new StringBuilder(prefix).append(encoded).toString();
                    }
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.get();
                    requestBuilder.url(requestUrl);
                    Request request = requestBuilder.build();

                    Logger.debugTrace(StringDecoder.decode(new byte[0], 151), new StringBuilder(StringDecoder.decode(new byte[0], 157)).append(url).toString());

                    Logger.debugTrace(StringDecoder2.decode(new byte[0], 80), new StringBuilder(StringDecoder.decode(new byte[0], 219)).append(requestUrl).toString());
                    // Runs on OkHttp's threads; every path through both methods ends in
                    // deliverBitmap or notifyFailure for the original url, which settles its
                    // waiting callbacks.
                    this.client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            ImageCache.notifyFailure(ImageCache.this, url, new StringBuilder(StringDecoder.decode(new byte[0], 121)).append(e.getMessage()).toString());
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            try {
                                // The whole body is read into memory; the bounds pass, the full
                                // decode and the disk write all work from this array.
                                byte[] imageBytes = response.body().bytes();
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // Bounds-only decode fills outWidth and outHeight without
                                // allocating pixels, for the sample-size computation.
                                options.inJustDecodeBounds = true;

                                ByteArrayInputStream bis0 = new ByteArrayInputStream(imageBytes);
                                BitmapFactory.decodeStream(bis0, null, options);
                                bis0.close();
                                // Non-negative once the body reaches 81920 bytes: 200000 bytes
                                // gives 200000/81920 - 1 = 1, while 50000 bytes gives -1.
                                int sizeFactor = imageBytes.length / 81920 - 1;

                                // Aims near 262144 pixels: a 2000x1500 image gives
                                // ceil(sqrt(3000000/262144)) = 4, which stays 4 after rounding; a
                                // 512x512 image gives 1.
                                int sampleSize = ImageCache.roundSampleSize(options, -1, 262144);
                                options.inSampleSize = sampleSize;
                                if (sampleSize > 1) {
                                    // With sampling, the byte count is first divided by the square
                                    // of the sample size; for example, 1000000 bytes at sample 4
                                    // gives 62500/81920 - 1 = -1.
                                    sizeFactor = imageBytes.length / (sampleSize * sampleSize) / 81920 - 1;
                                }

                                Logger.debugTrace(StringDecoder.decode(new byte[0], 252), new StringBuilder(StringDecoder2.decode(new byte[0], 75)).append(ImageCache.formatByteCount(imageBytes.length)).toString());
                                if (sizeFactor > 1) {
                                    Logger.debugTrace(StringDecoder.decode(new byte[0], 109), new StringBuilder(StringDecoder.decode(new byte[0], 237)).append(options.inSampleSize).toString());
                                }

                                options.inJustDecodeBounds = false;
                                Bitmap bitmap = null;
                                // Sampled or large images are decoded at the sample size,
                                // recompressed and stored via compressAndStore; small ones (sample
                                // 1, under 81920 bytes) are saved byte for byte in the else
                                // branch.
                                if (sampleSize >= 2 || sizeFactor >= 0) {
                                    ByteArrayInputStream bis = new ByteArrayInputStream(imageBytes);
                                    bitmap = BitmapFactory.decodeStream(bis, null, options);
                                    bis.close();
                                    if (bitmap == null) {
                                        ImageCache.notifyFailure(ImageCache.this, url, StringDecoder.decode(new byte[0], 154));
                                        return;
                                    }
                                    Logger.debugTrace(StringDecoder.decode(new byte[0], 30), StringDecoder2.decode(new byte[0], 132));
                                    // Callers receive the bitmap decoded here, while the file on
                                    // disk holds the recompressed bytes.
                                    ImageCache.compressInto(ImageCache.this, context, 90, url, bitmap);

                                    if (bitmap != null) {
                                        ImageCache.deliverBitmap(ImageCache.this, url, bitmap);
                                        return;
                                    }
                                    ImageCache.notifyFailure(ImageCache.this, url, StringDecoder.decode(new byte[0], 154));
                                    return;
                                } else {
                                    Logger.debugTrace(StringDecoder.decode(new byte[0], 199), StringDecoder2.decode(new byte[0], 235));
                                    ImageCache.saveToDisk(ImageCache.this, context, url, imageBytes);
                                }

                                Logger.debugTrace(StringDecoder.decode(new byte[0], 107), new StringBuilder(StringDecoder.decode(new byte[0], 105)).append((String) ImageCache.getPathMap(ImageCache.this).get(url)).toString());
                                // These lookups need saveFile to have succeeded; if its write
                                // failed there is no entry, new File(null) throws and the outer
                                // catch reports a failure.
                                File saveFile = new File((String) ImageCache.getPathMap(ImageCache.this).get(url));
                                Logger.debugTrace(StringDecoder2.decode(new byte[0], 67), new StringBuilder().append(saveFile.exists()).append(StringDecoder2.decode(new byte[0], 44)).append((String) ImageCache.getPathMap(ImageCache.this).get(url)).append(StringDecoder2.decode(new byte[0], 149)).append(saveFile.getTotalSpace()).toString());
                                Bitmap decodeBitmap = BitmapFactory.decodeFile((String) ImageCache.getPathMap(ImageCache.this).get(url));
                                if (decodeBitmap == null) {
                                    Logger.debugTrace(StringDecoder.decode(new byte[0], 245), StringDecoder2.decode(new byte[0], 95));
                                    ImageCache.decodeBitmap(imageBytes);
                                }
                                // Delivery decodes the in-memory bytes at full size, whatever the
                                // file decode above returned.
                                ByteArrayInputStream stream = new ByteArrayInputStream(imageBytes);
                                decodeBitmap = BitmapFactory.decodeStream(stream);
                                stream.close();
                                if (decodeBitmap != null) {
                                    ImageCache.deliverBitmap(ImageCache.this, url, decodeBitmap);
                                    return;
                                }
                                // Last resort: Glide loads the URL itself and future.get() blocks
                                // this OkHttp thread until it finishes; a failure leaves
                                // decodeBitmap null and becomes an error.
                                Future<Bitmap> future = Glide.with(context).asBitmap().load(url).submit();
                                try {
                                    decodeBitmap = future.get();
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                                if (decodeBitmap == null) {
                                    ImageCache.notifyFailure(ImageCache.this, url, StringDecoder.decode(new byte[0], 154));
                                    return;
                                }
                                ImageCache.deliverBitmap(ImageCache.this, url, decodeBitmap);
                            } catch (Throwable e) {
                                e.printStackTrace();
                                ImageCache.notifyFailure(ImageCache.this, url, new StringBuilder(StringDecoder.decode(new byte[0], 160)).append(e.getMessage()).toString());

                            }
                        }
                    });
                } catch (Throwable e) {
                    // Reached when building or enqueuing the request throws, for example when
                    // OkHttp rejects a malformed requestUrl; the URL is already registered, so its
                    // callbacks get the error.
                    notifyError(url, new StringBuilder(StringDecoder.decode(new byte[0], 55)).append(e.getMessage()).toString());
                }
            }
        }
    }

    /**
     * True when the pattern matches anywhere in text, since find is used rather than a
     * whole-string match.
     */
    public boolean shouldEncode(String text) {
        String regex = StringDecoder2.decode(new byte[0], 242);
        if (Pattern.compile(regex).matcher(text).find()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Creates the directory when it is missing. When the directory exists but filePaths is empty,
     * as for a newly created instance, its direct children are deleted: no filePaths entry points
     * at them, so no lookup could reach them. Results of delete are ignored.
     */
    public final void prepareDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        } else if (this.filePaths.size() == 0) {
            File[] subs = dir.listFiles();
            if (subs != null) {
                if (subs.length > 0) {
                    for (File file : subs) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * Encodes as PNG when the bitmap has alpha and as JPEG otherwise, aiming at 81920 bytes, then
     * writes the bytes through saveFile under url. Returns the bitmap that was encoded, which
     * differs from the argument only when the PNG branch resamples.
     */
    public final Bitmap compressAndStore(Context context, int quality, String url, Bitmap rsBitmap) {
        Bitmap bitmap = rsBitmap;
        Bitmap.CompressFormat format;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            if (bitmap.hasAlpha()) {
                Logger.debugTrace(StringDecoder2.decode(new byte[0], 120), StringDecoder2.decode(new byte[0], 172));
                format = Bitmap.CompressFormat.PNG;
                bitmap.compress(format, quality, bos);
                // PNG is lossless and ignores quality, so size is cut by resampling instead: the
                // bitmap is decoded again near 65536 pixels in RGB_565 and re-encoded once. For
                // example, 512x512 gives ceil(sqrt(262144/65536)) = 2, so the result is 256x256.
                if (bos.toByteArray().length > 81920) {
                    Logger.debugTrace(StringDecoder.decode(new byte[0], 197), new StringBuilder(StringDecoder2.decode(new byte[0], 50)).append(formatSize(bos.toByteArray().length)).toString());
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(new ByteArrayInputStream(bos.toByteArray()), null, options);
                    options.inSampleSize = ImageCache.roundSampleSize(options, -1, 65536);
                    options.inJustDecodeBounds = false;
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bos.toByteArray()), null, options);
                    bos.reset();
                    bitmap.compress(format, quality, bos);
                }
            } else {
                Logger.debugTrace(StringDecoder.decode(new byte[0], 64), StringDecoder.decode(new byte[0], 77));
                format = Bitmap.CompressFormat.JPEG;
                // && binds tighter than ||, so the loop runs while (size > 81920 and quality > 5)
                // or quality is 90. bos starts empty, so the first pass happens because the caller
                // passes 90; it encodes at 90, then at 85, 80 and so on while the output exceeds
                // 81920 bytes, with 10 as the lowest quality tried.
                while (bos.toByteArray().length > 81920 && quality > 5 || quality == 90) {
                    bos.reset();
                    bitmap.compress(format, quality, bos);
                    quality -= 5;
                }
            }
            // The bytes saved are those of the last encoding produced.
            saveFile(context, url, bos.toByteArray());
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return bitmap;
        }
        return bitmap;
    }

    /**
     * Rounds computeSampleSize's result up: values up to 8 go to the next power of two (3 to 4, 5
     * to 8), larger ones to the next multiple of 8 (9 to 16, 17 to 24); 0 becomes 1.
     */
    public static int roundSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            // 向上取到2的幂
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = ((initialSize + 7) / 8) * 8;
        }
        return roundedSize;
    }

    /**
     * lowerBound is the smallest factor that fits maxNumOfPixels, ceil(sqrt(w*h/maxNumOfPixels));
     * upperBound is the largest that keeps both sides at least minSideLength, or 128 when that
     * limit is -1. When the bounds cross, lowerBound wins. With both limits -1 the result is 1,
     * with only a pixel limit it is lowerBound, and otherwise it is upperBound.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int lowerBound;
        int upperBound;
        double w = (double) options.outWidth;
        double h = (double) options.outHeight;
        if (maxNumOfPixels == -1) {
            lowerBound = 1;
        } else {
            lowerBound = (int) Math.ceil(Math.sqrt((w * h) / ((double) maxNumOfPixels)));
        }
        if (minSideLength == -1) {
            upperBound = 128;
        } else {
            upperBound = (int) Math.min(Math.floor(w / ((double) minSideLength)), Math.floor(h / ((double) minSideLength)));
        }
        if (upperBound < lowerBound) {
            return lowerBound;
        }
        if (maxNumOfPixels == -1 && minSideLength == -1) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * Writes the bytes to a file named by Digests.digestString(url) in the app-private directory
     * from getDir, overwriting any file of that name. Because prepareDir runs first, a save made
     * while filePaths is empty also clears that directory. A failed write is only logged and
     * leaves filePaths unchanged, so the URL stays uncached.
     */
    public final void saveFile(Context context, String url, byte[] sources) {
        File dir = context.getDir(StringDecoder.decode(new byte[0], 88), Context.MODE_PRIVATE);
        prepareDir(dir);
        try {
            File imageFile = new File(dir.getAbsolutePath(), Digests.digestString(url));
            Logger.debugTrace(StringDecoder2.decode(new byte[0], 149), new StringBuilder(StringDecoder.decode(new byte[0], 173)).append(imageFile.getAbsolutePath()).toString());
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            outputStream.write(sources);
            Logger.debugTrace(StringDecoder2.decode(new byte[0], 225), new StringBuilder(StringDecoder2.decode(new byte[0], 129)).append(formatSize(imageFile.length())).toString());
            outputStream.flush();
            outputStream.close();
            // Recorded only after close, so a path appears in filePaths only once its file is
            // fully written.
            this.filePaths.put(url, imageFile.getAbsolutePath());
        } catch (IOException e) {
            String msg = new StringBuilder(StringDecoder2.decode(new byte[0], 188)).append(e.getMessage()).toString();
            Logger.debugTrace(StringDecoder2.decode(new byte[0], 68), msg);
        }
    }

    /**
     * Does nothing unless the URL has a callbacks entry. Otherwise posts to the ThreadUtils
     * handler; callbacks that joined before the runnable runs are included, and each gets its own
     * mutable RGB_565 copy, so none shares a bitmap with another.
     */
    public final void notifyBitmap(final String url, final Bitmap bitmap) {
        if (this.callbacks.containsKey(url)) {
            ThreadUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Set set = (Set) ImageCache.getCallbacks(ImageCache.this).get(url);
                    if (set != null && set.size() > 0) {
                        Iterator iterator = set.iterator();
                        while (iterator.hasNext()) {
                            ImageCallback cb = (ImageCallback) iterator.next();
                            try {
                                // A null copy, or a throw while copying or inside onBitmap,
                                // becomes onError for that callback only, and the loop goes on.
                                Bitmap copy = bitmap.copy(Bitmap.Config.RGB_565, true);
                                if (copy != null) {
                                    cb.onBitmap(url, copy);
                                } else {
                                    cb.onError(url, StringDecoder.decode(new byte[0], 169));
                                }
                            } catch (Exception e) {
                                cb.onError(url, StringDecoder2.decode(new byte[0], 188));
                            }
                        }
                        set.clear();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            // Every callback already holds its own copy, so the source bitmap is
                            // recycled.
                            bitmap.recycle();
                        }
                    }
                    // After removal, the next request for this URL starts a new download.
                    ImageCache.removePending(ImageCache.this, url);
                }
            });
        }
    }

    public final void removeCallbacks(String url) {
        this.callbacks.remove(url);
    }

    /**
     * Same delivery pattern as notifyBitmap: only for a URL in callbacks, run on the ThreadUtils
     * handler, with onError and message sent to each waiting callback before the entry is removed.
     */
    public final void notifyError(final String url, final String message) {
        if (this.callbacks.containsKey(url)) {
            ThreadUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Set set = (Set) ImageCache.getCallbacks(ImageCache.this).get(url);
                    if (set != null && set.size() > 0) {
                        Iterator iterator = set.iterator();
                        while (iterator.hasNext()) {
                            ((ImageCallback) iterator.next()).onError(url, message);
                        }
                        set.clear();
                    }
                    ImageCache.removePending(ImageCache.this, url);
                }
            });
        }
    }

    public final boolean isCached(String url) {
        // Decodes the whole file just to answer; a file that was deleted or no longer decodes
        // makes the URL count as uncached, so it is downloaded again.
        return this.filePaths.get(url) != null && BitmapFactory.decodeFile(this.filePaths.get(url)) != null;
    }

    /**
     * Chooses the unit by thresholds 1024, 1048576 and 1073741824, divides by the matching power
     * of 1024 and formats with the DecimalFormat pattern plus that range's suffix; for example,
     * 1536 falls in the second range as 1.5. Zero returns a fixed string.
     */
    public static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[0], 221));
        if (size == 0) {
            return StringDecoder2.decode(new byte[0], 4);
        }
        if (size < 1024) {
            return new StringBuilder(String.valueOf(df.format((double) size))).append(StringDecoder2.decode(new byte[0], 12)).toString();
        }
        if (size < 1048576) {
            return new StringBuilder(String.valueOf(df.format(((double) size) / ((double) 1024)))).append(StringDecoder2.decode(new byte[0], 225)).toString();
        }
        if (size < 1073741824) {
            return new StringBuilder(String.valueOf(df.format(((double) size) / ((double) 1048576)))).append(StringDecoder.decode(new byte[0], 64)).toString();
        }
        return new StringBuilder(String.valueOf(df.format(((double) size) / ((double) 1073741824)))).append(StringDecoder.decode(new byte[0], 115)).toString();
    }

    /**
     * Static forwarders like this one let the anonymous callback and LoadFileTask reach instance
     * members through an explicit ImageCache argument.
     */
    public static void saveToDisk(ImageCache imageCache, Context context, String url, byte[] bytes) {

        imageCache.saveFile(context, url, bytes);
    }

    /**
     * With a known path, decoding runs on TaskExecutor's cached executor through LoadFileTask,
     * which posts the result. Without one, onError is called at once on the calling thread.
     */
    public final void loadBitmap(String url, ImageCallback callback) {
        if (this.filePaths != null && this.filePaths.get(url) != null) {
            TaskExecutor.getInstance().executeCached(new LoadFileTask(this, url, callback));
        } else {
            callback.onError(url, StringDecoder2.decode(new byte[0], 165));
        }
    }

    /**
     * priority is not used; every call goes straight to fetchFromNetwork.
     */
    public void loadWithPriority(final Context context, final String resource, int priority, ImageCallback callback) {
        fetchFromNetwork(context, resource, callback);
    }

    /**
     * Returns the live filePaths cache itself, which LoadFileTask reads.
     */
    public static LruCache getPathMap(ImageCache imageCache) {
        return imageCache.filePaths;
    }

    public static void notifyFailure(ImageCache imageCache, String url, String message) {
        imageCache.notifyError(url, message);
    }

    public static void removePending(ImageCache imageCache, String url) {
        imageCache.removeCallbacks(url);
    }

    public static ConcurrentHashMap getCallbacks(ImageCache imageCache) {
        return imageCache.callbacks;
    }

    public static String formatByteCount(long size) {
        return formatSize(size);
    }

    public static void deliverBitmap(ImageCache imageCache, String url, Bitmap bitmap) {
        imageCache.notifyBitmap(url, bitmap);
    }

    public static Bitmap compressInto(ImageCache imageCache, Context context, int quality, String url, Bitmap bitmap) {
        return imageCache.compressAndStore(context, quality, url, bitmap);
    }

    /**
     * Decodes at full size (inSampleSize 1) and returns what the SoftReference holds right after
     * it is built, or null when the bytes do not decode.
     */
    public static Bitmap decodeBitmap(byte[] bytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
        Bitmap bitmap = new SoftReference<>(BitmapFactory.decodeStream(bis, null, options)).get();
        try {
            bis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
