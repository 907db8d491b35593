/*
 * Startup step that initializes SharedCache with the application, reported as async so
 * InitializerRunner hands it to the IO executor.
 */
package app.startup;

import android.app.Application;

import app.cache.disk.SharedCache;

public final class DeferredInitializer implements Initializer {

    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public void initialize(Application application) {
        // 初始化 SharedCache
        SharedCache.init(application);
    }
}
