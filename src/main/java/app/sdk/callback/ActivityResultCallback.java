package app.sdk.callback;

import android.app.Activity;
import android.content.Intent;

/**
 * Adds one result method to the eight inherited AppLifecycleCallback methods.
 */
public interface ActivityResultCallback extends AppLifecycleCallback {
    /**
     * 结果
     *
     * @param activity    活动
     * @param code       请求码
     * @param resultCode 结果码
     * @param rsp        rsp
     */
    void onActivityResult(Activity activity, int code, int resultCode, Intent rsp);
}
