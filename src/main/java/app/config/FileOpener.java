/*
 * Builds an intent from a decoded action, a content or file URI for the file and a decoded MIME
 * type, then starts it in a new task. On API 24 (N) and above the URI comes from FileProvider with
 * an authority of the package name plus a decoded suffix; below N a plain file URI is used. A null
 * file does nothing.
 */
package app.config;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import app.strings.StringDecoder;
import app.strings.TextDecoder;

import java.io.File;

/**
 * Starts an activity to open the given file.
 */

public class FileOpener {
    /**
     * Holds null, not an empty string.
     */
    public static final String EMPTY_TEXT = null;

    public static void openFile(Context context, File file) {
        if (file != null) {
            Intent intent;
            Uri uri;
            String type;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent = new Intent(TextDecoder.decode(new byte[]{}, 50));
                // setFlags replaces any earlier flags; addFlags below then adds NEW_TASK, so both
                // flags are kept.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(context,
                        context.getPackageName() + TextDecoder.decode(new byte[]{}, 248),
                        file);
                type = StringDecoder.decode(new byte[]{}, 3);
            }
            else {
                intent = new Intent(StringDecoder.decode(new byte[]{}, 91));
                uri = Uri.fromFile(file);
                type = TextDecoder.decode(new byte[]{}, 51);
            }
            intent.setDataAndType(uri, type);
            // NEW_TASK lets startActivity work when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
