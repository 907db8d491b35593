package app.lifecycle.modules;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.util.AppContext;

/** Hands the app's activity lifecycle to the modules that listen to it. */
public class ModuleManager {
    private static final ModuleManager INSTANCE = new ModuleManager();

    private final List<LifecycleListener> listeners = new ArrayList<>();
    private boolean registered;

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public void addLifeCycleListener(LifecycleListener listener) {
        listeners.add(listener);
        if (!registered && AppContext.context != null) {
            registered = true;
            AppContext.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    for (LifecycleListener l : new ArrayList<>(listeners)) {
                        l.onActivityCreate(activity);
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    for (LifecycleListener l : new ArrayList<>(listeners)) {
                        l.onActivityResume(activity);
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    for (LifecycleListener l : new ArrayList<>(listeners)) {
                        l.onActivityPause(activity);
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    public interface LifecycleListener {
        void onAttachBaseContext(Application application);

        void onApplicationCreate(Application application);

        void onActivityCreate(Activity activity);

        void onActivityResume(Activity activity);

        void onActivityPause(Activity activity);
    }
}
