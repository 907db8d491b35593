/*
 * Declares notification setup on a Context and a boolean-returning settings opener.
 */
package app.sdk.callback;

import android.content.Context;

/**
 * 通告
 */
public interface NotificationCallback {
    boolean openNotificationSettings();

    void initNotification(Context context);
}
