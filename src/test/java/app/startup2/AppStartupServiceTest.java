package app.startup2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import app.inject.ServiceRegistry;

@RunWith(RobolectricTestRunner.class)
public class AppStartupServiceTest {

    @Test
    public void moduleGateOpensAtOnceWhenNoModuleIsListed() {
        final AtomicInteger done = new AtomicInteger();
        ServiceRegistry.profileCallback.setResultListener(done::incrementAndGet);
        ServiceRegistry.profileCallback.onAttachBaseContext(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, done.get());
        assertEquals(0, ModuleLoader.getLoader().modules.size());
    }
}
