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
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data       数据
     */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
