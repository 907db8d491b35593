package app.sdk.callback;

import app.net.callback.VoidCallback;

/**
 * 支持cb
 */
public interface ProfileCallback extends AppLifecycleCallback {
    /**
     * 设置结果监听器
     *
     * @param callBack 回调
     */
    void setResultListener(VoidCallback callBack);
}
