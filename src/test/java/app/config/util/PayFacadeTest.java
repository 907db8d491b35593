package app.config.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.plugin.base.BaseModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.lifecycle.ActivityTracker;
import app.util.AppContext;

@RunWith(RobolectricTestRunner.class)
public class PayFacadeTest {

    private final List<ConfigSettings> results = new ArrayList<>();

    private void start() {
        AppContext.init(RuntimeEnvironment.getApplication());
        ActivityTracker.getInstance().setCurrent(Robolectric.buildActivity(Activity.class).setup().get());
        PaymentManagerTest.startWithAgeTier("20");
        PayFacade.getInstance().setPayResultCallback(new PaymentManager.StatusListener() {
            @Override
            public void onOrderAdded(ConfigSettings config) {
                results.add(config);
            }

            @Override
            public void onChannelAdded(BaseModule channel) {
            }
        });
    }

    @Test
    public void orderThroughPayFacadeEndsUnpaid() {
        start();
        PayFacade.getInstance().orderPay(3, 600, 10, "gems");

        assertEquals(1, results.size());
        assertEquals(1, results.get(0).getStatus());
        assertEquals(0.0, PaymentManager.obtainInstance().getChannelTotal(), 0.0);
    }
}
