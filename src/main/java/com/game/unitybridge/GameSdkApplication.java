package com.game.unitybridge;

import android.app.Application;
import android.content.Context;

import ad.slot.AdManager2;
import app.config.util.PayFacade;
import app.inject.ServiceRegistry;
import app.sdk.callback.AppLifecycleCallback;
import app.util.AppContext;

/**
 * The game's Application: sets up AppContext (which runs the start-up initializers) and hands the
 * application lifecycle to the registered ServiceRegistry services, the ad plugin host and the pay facade
 * (the game activity hands them its own).
 */
public class GameSdkApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AdManager2.getManager().applicationAttachBaseContext(this, base);
        PayFacade.getInstance().applicationAttachBaseContext(this, base);
        for (AppLifecycleCallback service : ServiceRegistry.lifecycleServices()) {
            service.onAppAttach(this, base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        AdManager2.getManager().applicationOnCreate(this);
        PayFacade.getInstance().applicationOnCreate(this);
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
