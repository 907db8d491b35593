/*
 * Declares a login that takes a MapCallback, plus a separate session clear.
 */
package app.sdk.callback;

import android.content.Context;

import app.net.callback.MapCallback;

public interface LoginCallback {

    void login(Context context, MapCallback callback);

    void clearSession();
}
