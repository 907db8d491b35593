/*
 * Resolves internal, external and cache paths from values looked up through AppUtils.getMetaData.
 * Each lookup tries one key first, then a second key built by prependBasePath from
 * StringTable.basePath. Internal and external paths fall back to fixed decoded defaults when both
 * lookups are empty. The cache path has no default and returns whatever the second lookup gives,
 * possibly empty.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class PathFinder {
    public static String getInternalPath(Context context) {
        String path = AppUtils.getMetaData(context, StringDecoder2.decode(new byte[]{}, 174));
        if (TextUtils.isEmpty(path)) {
            path = AppUtils.getMetaData(context, prependBasePath(StringDecoder2.decode(new byte[]{}, 234)));
        }
        return TextUtils.isEmpty(path) ? StringDecoder2.decode(new byte[]{}, 125) : path;
    }

    public static String getExternalPath(Context context) {
        String path = AppUtils.getMetaData(context, StringDecoder2.decode(new byte[]{}, 32));
        if (TextUtils.isEmpty(path)) {
            path = AppUtils.getMetaData(context, prependBasePath(StringDecoder.decode(new byte[]{}, 217)));
        }
        return TextUtils.isEmpty(path) ? StringDecoder2.decode(new byte[]{}, 170) : path;
    }

    /**
     * Plain concatenation: no separator is inserted between StringTable.basePath and path.
     */
    public static String prependBasePath(String path) { return StringTable.basePath + path; }
    public static String getCachePath(Context context) {
        String path = AppUtils.getMetaData(context, StringDecoder.decode(new byte[]{}, 156));
        return TextUtils.isEmpty(path) ? AppUtils.getMetaData(context, prependBasePath(StringDecoder.decode(new byte[]{}, 90))) : path;
    }
}
