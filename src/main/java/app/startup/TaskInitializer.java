/*
 * Startup step that makes PopupAdManager process its queue, run on the IO executor because isAsync
 * returns true.
 */
package app.startup;

import android.app.Application;

import ad.popup.queue.PopupAdManager;

public class TaskInitializer implements Initializer {

    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public void initialize(Application application) {

        // 初始化广告队列管理器
        PopupAdManager.getInstance().processQueue();
    }
}
