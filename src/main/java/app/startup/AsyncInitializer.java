/*
 * Startup step that registers the activity lifecycle tracker; isAsync is true, so
 * InitializerRunner runs it on the IO executor.
 */
package app.startup;

import android.app.Application;

import app.lifecycle.ActivityLifecycleTracker;

public class AsyncInitializer implements Initializer {

    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public void initialize(Application application) {
        ActivityLifecycleTracker.getInstance().register(application);
    }
}
