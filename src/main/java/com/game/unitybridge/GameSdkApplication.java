package com.game.unitybridge;

import android.app.Application;
import android.content.Context;

import app.inject.ServiceRegistry;
import app.sdk.callback.AppLifecycleCallback;
import app.util.AppContext;

/**
 * The game's Application: sets up AppContext (which runs the start-up initializers) and hands the
 * application lifecycle to the registered ServiceRegistry services (the game activity hands them its own).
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
    }

    @Override
    public void onTerminate() {
        for (AppLifecycleCallback service : ServiceRegistry.lifecycleServices()) {
            service.onTerminate();
        }
        super.onTerminate();
    }
}
