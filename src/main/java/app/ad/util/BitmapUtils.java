/*
 * Supplies one shared bitmap decode configuration and converts dp values to pixels.
 */
package app.ad.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

public class BitmapUtils {
    public static BitmapFactory.Options decodeOptions;

    public static BitmapFactory.Options getDecodeOptions() {
        if (decodeOptions == null) {
            decodeOptions = new BitmapFactory.Options();
            decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                // On KitKat and older, every decode halves width and height, so 1000x800 becomes
                // 500x400.
                decodeOptions.inSampleSize = 2;
            }
        }

        return decodeOptions;
    }

    public static int dpToPx(Context context, int dp) {
        // Multiplies by display density and rounds: 10 dp at density 2.75 gives 27.5, so 28 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
