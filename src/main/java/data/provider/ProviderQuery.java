/*
 * Builds a content URI from the slot number and queries it through the context's ContentResolver.
 * It returns one named column from the first row as a string, or null when the cursor is null or
 * has no rows.
 */
package data.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

/**
 * 客户端读取数据工具类
 */
public class ProviderQuery {

    public Context context;

    public ProviderQuery(Context context) {
        this.context = context;
    }

    public String queryValue(int slot, String packageName) {
        String ouid = null;
        Uri uri = null;
        // Slots 0 and 4 use a fixed URI, while slots 1 and 2 append the package name to a prefix.
        // Any other slot leaves uri null.
        switch (slot) {
            case 0:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 176));
                break;
            case 1:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 36) + packageName);
                break;
            case 2:
                uri = Uri.parse(StringDecoder2.decode(new byte[]{}, 129) + packageName);
                break;
            case 4:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 226));
                break;
            default:
                break;
        }
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            // Only the first row is read, because one row is taken to carry the whole value.
            if (cursor.moveToNext()) {
                ouid = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 154)));
            }
            // The cursor is closed whether or not a row was found, so it is released on both
            // paths.
            cursor.close();
        } else {
            Log.d(StringDecoder2.decode(new byte[]{}, 158), StringDecoder2.decode(new byte[]{}, 176));
        }

        return ouid;
    }
}
