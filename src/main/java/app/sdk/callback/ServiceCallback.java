/*
 * Declares attaching a Context and starting a service from a path string.
 */
package app.sdk.callback;

import android.content.Context;

/**
 * 服务cb
 *
 */
public interface ServiceCallback {
    void attachContext(Context context);
    void startService(String path);
}
