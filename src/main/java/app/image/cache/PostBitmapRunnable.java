/*
 * Runs on the ThreadUtils handler and passes LoadFileTask's decoded bitmap to that task's callback
 * under its key, printing anything the callback throws.
 */
package app.image.cache;

import android.graphics.Bitmap;

public class PostBitmapRunnable implements Runnable {
    public final LoadFileTask task;
    public final Bitmap bitmap;

    public PostBitmapRunnable(LoadFileTask loadFileTask, Bitmap bitmap) {
        this.task = loadFileTask;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try {
            this.task.callback.onBitmap(this.task.key, bitmap);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
