package app.sdk.callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * Base of the lifecycle-style callbacks here, so any implementer must supply all eight methods.
 * Only created, started, paused and stopped activity hooks are declared.
 */
public interface AppLifecycleCallback {
    /**
     * 在onAppCreate上
     *
     * @param app 应用程序
     */
    void onAppCreate(Application app);

    /**
     * 在onTerminate
     */
    void onTerminate();

    /**
     * onAppAttach
     *
     * @param app 应用程序
     * @param context 上下文
     */
    void onAppAttach(Application app, Context context);

    /**
     * 附加基础上下文
     */
    void onAttachBaseContext(Context newBase);

    /**
     * 活动创建
     *
     * @param activity 活动
     */
    void onActivityCreated(Activity activity);

    /**
     * 激活开始
     *
     * @param activity 活动
     */
    void onActivityStarted(Activity activity);

    /**
     * 在活动暂停
     *
     * @param activity 活动
     */
    void onActivityPaused(Activity activity);

    /**
     * 激活停止
     *
     * @param activity 活动
     */
    void onActivityStopped(Activity activity);

    /**
     * 激活恢复
     *
     * @param activity 活动
     */
    default void onActivityResumed(Activity activity) {
    }

    default void onActivityDestroyed(Activity activity) {
    }
}
