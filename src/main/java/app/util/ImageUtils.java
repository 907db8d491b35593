/*
 * Decides whether a path points to an image by decoding only the file's header and comparing the
 * reported MIME type with the mimeTypes allow-list.
 */
package app.util;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class ImageUtils {

    public static final String[] mimeTypes = new String[]{
    };

    public static boolean isImageFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        BitmapFactory.Options option = new BitmapFactory.Options();
        // Bounds-only decoding fills outMimeType without building a bitmap.
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, option);
        for (String type : mimeTypes) {
            if (TextUtils.equals(option.outMimeType, type)) {
                return true;
            }
        }
        return false;
    }

}
