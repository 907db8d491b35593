package app.sdk.callback;

import android.content.Context;

/**
 * Standalone interface; it extends neither BaseCallback nor AppLifecycleCallback.
 */
public interface ConfigCallback {
    /**
     * 加载配置
     *
     * @param context 上下文
     */
    void loadConfig(Context context);

    /**
     * 设置重试计数
     *
     * @param value 值
     */
    void setRetryCount(int value);

    /**
     * 获取配置版本
     *
     * @return 配置版本
     */
    int getConfigVersion();
}
