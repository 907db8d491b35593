/*
 * A singleton front end over ImageCache that fetches an image from the network. It reports through
 * its own Callback: a bitmap on success, an error string on failure. All three loading methods end
 * in ImageCache.fetchFromNetwork, and loadAsync goes through loadWithMode with mode 2.
 */
package app.image.cache;

import android.content.Context;
import android.graphics.Bitmap;
import app.base.singleton.Singleton;

public class ImageLoader extends Singleton {
    /**
     * The cast depends on Singleton.getInstance returning an instance of the class it is given.
     */
    public static ImageLoader getShared() {
        return (ImageLoader) Singleton.getInstance(ImageLoader.class);
    }

    public void loadBitmap(final Context appContext, final String url, final Callback callback) {
        // Passes each ImageCache result straight to the matching method of this class's Callback.
        // The callback must not be null when a result arrives.
        ImageCache.sharedInstance().fetchFromNetwork(appContext, url, new ImageCache.ImageCallback() {
            @Override
            public void onBitmap(final String url, final Bitmap bitmap) {
                callback.onBitmapLoaded(url, bitmap);
            }

            @Override
            public void onError(final String url, final String error) {
                callback.onStringLoaded(url, error);
            }
        });
    }

    public void loadWithMode(final Context appContext, final String url, final int mode, final Callback callback) {
        ImageCache.sharedInstance().fetchFromNetwork(appContext, url, new ImageCache.ImageCallback() {
            @Override
            public void onBitmap(final String url, final Bitmap bitmap) {
                callback.onBitmapLoaded(url, bitmap);
            }

            @Override
            public void onError(final String url, final String error) {
                callback.onStringLoaded(url, error);
            }
        });
    }

    public void loadAsync(final Context appContext, final String url, final Callback callback) {
        this.loadWithMode(appContext, url, 2, callback);
    }

    public interface Callback {
        void onBitmapLoaded(final String url, final Bitmap bitmap);

        /**
         * Receives the error message from a failed fetch.
         */
        void onStringLoaded(final String url, final String error);
    }
}
