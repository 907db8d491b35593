package app.sdk.callback;

import android.app.Activity;
import android.content.Intent;

/**
 * onIntentResult has the same parameters as ActivityResultCallback.onActivityResult; onNewIntent
 * takes only the Intent.
 */
public interface IntentCallback extends AppLifecycleCallback {
    /**
     * 意图结果
     *
     * @param activity    活动
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    void onIntentResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * 新意图
     *
     * @param intent 意图
     */
    void onNewIntent(Intent intent);
}
