/*
 * Startup step that runs CoreSetup.init; isAsync is false, so InitializerRunner posts it to the
 * main thread.
 */
package app.startup;

import android.app.Application;

import core.setup.CoreSetup;

public class SyncInitializer implements Initializer {

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public void initialize(Application application) {
        CoreSetup.init(application);
    }
}
