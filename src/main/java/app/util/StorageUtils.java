/*
 * Builds directory paths under the app's internal and external files folders, creating each
 * directory on first use and returning its absolute path.
 */
package app.util;

import android.content.Context;

import app.strings.StringDecoder2;

import java.io.File;

public final class StorageUtils {

    public static String getFilesSubDir(Context context, String name) {
        File tmpDir;
        tmpDir = new File(context.getFilesDir(), name);
        if (!tmpDir.exists()) {
            // mkdirs also creates missing parents; its result is not checked, so the path comes
            // back either way.
            tmpDir.mkdirs();
        }
        return tmpDir.getAbsolutePath();
    }

    public static String getExternalDir(Context context) {
        File tmpDir;
        tmpDir = new File(
                context.getExternalFilesDir(null).getAbsolutePath(),
                StringDecoder2.decode(new byte[]{}, 188));
        if (!tmpDir.exists()) {
            tmpDir.mkdirs();
        }
        return tmpDir.getAbsolutePath();
    }
}
