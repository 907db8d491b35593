package com.game.unitybridge;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ThreadPoolExecutor;

import ad.slot.AdManager2;
import app.cache.disk.SharedCache;
import app.config.KvStore;
import app.lifecycle.ActivityTracker;
import app.startup.ReceiverInitializer;
import app.tracking.PluginManager;
import app.util.AppContext;
import app.util.ThreadPools;

@RunWith(RobolectricTestRunner.class)
public class GameSdkApplicationTest {

    @Test
    public void startFillsAppContextRunsTheInitializersAndTracksActivities() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GameSdkApplication);
        // the application lifecycle reached the registered services (LifecycleBridge -> PluginManager)
        assertSame(app, PluginManager.getInstance().getApplication());
        // and the ad plugin host
        assertSame(app, AdManager2.getManager().getApplication());
        // tests share static state while each gets a new Application: start again on this one
        AppContext.context = null;
        AppContext.init(app);
        assertSame(app, AppContext.getApplication());

        // sync initializers ran on the main thread: stores open, package receiver registered
        KvStore.putInt("starts", 1);
        assertTrue(ReceiverInitializer.registered);
        // async initializers run in the background: shared cache, activity tracker, popup queue
        ThreadPoolExecutor io = (ThreadPoolExecutor) ThreadPools.ioExecutor;
        for (int i = 0; i < 100 && (io.getActiveCount() > 0 || !io.getQueue().isEmpty()); i++) {
            Thread.sleep(20);
        }
        assertNotNull(SharedCache.getInstance());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(activity, ActivityTracker.getInstance().getCurrent());
    }
}
