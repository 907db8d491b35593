/*
 * Reacts to changes in watched content by asking the held OuidClient to request the value again
 * for its slot and package. With no client set, it only logs an error.
 */
package data.provider;

import android.database.ContentObserver;
import android.util.Log;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

/**
 * 数据发生改变时的回调监听
 */
public class ProviderObserver extends ContentObserver {
    public OuidClient target;
    public int slot;
    public String packageName;

    public ProviderObserver(OuidClient client, int slot, String packageName) {
        // A null Handler means onChange is delivered directly on a binder thread rather than
        // posted to a looper.
        super(null);
        target = client;
        this.slot = slot;
        this.packageName = packageName;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (target != null) {
            target.requestAndWait(slot, packageName);
        } else {
            Log.e(StringDecoder2.decode(new byte[]{}, 157), StringDecoder.decode(new byte[]{}, 182));
        }
    }
}
