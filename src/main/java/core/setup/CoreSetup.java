package core.setup;

import android.app.Application;

import app.config.KvStore;
import app.config.PrefsHelper;

/**
 * First start-up step (SyncInitializer): opens the stores the rest of the code reads from.
 */
public final class CoreSetup {

    public static void init(Application application) {
        KvStore.init(application);
        PrefsHelper.init(application);
    }
}
