package com.game.unitybridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.inject.ServiceRegistry;
import app.sdk.callback.AppLifecycleCallback;
import app.util.AppContext;

/**
 * The game's Application: sets up AppContext (which runs the start-up initializers) and hands the
 * application and activity lifecycle to the registered ServiceRegistry services.
 */
public class GameSdkApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        for (AppLifecycleCallback service : ServiceRegistry.lifecycleServices()) {
            service.onAppAttach(this, base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        for (AppLifecycleCallback service : ServiceRegistry.lifecycleServices()) {
            service.onAppCreate(this);
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                for (AppLifecycleCallback service : ServiceRegistry.lifecycleServices()) {
                    service.onActivityCreated(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                for (AppLifecycleCallback service : ServiceRegistry.lifecycleServices()) {
                    service.onActivityStarted(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                for (AppLifecycleCallback service : ServiceRegistry.lifecycleServices()) {
                    service.onActivityResumed(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                for (AppLifecycleCallback service : ServiceRegistry.lifecycleServices()) {
                    service.onActivityPaused(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                for (AppLifecycleCallback service : ServiceRegistry.lifecycleServices()) {
                    service.onActivityStopped(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (AppLifecycleCallback service : ServiceRegistry.lifecycleServices()) {
                    service.onActivityDestroyed(activity);
                }
            }
        });
    }

    @Override
    public void onTerminate() {
        for (AppLifecycleCallback service : ServiceRegistry.lifecycleServices()) {
            service.onTerminate();
        }
        super.onTerminate();
    }
}
