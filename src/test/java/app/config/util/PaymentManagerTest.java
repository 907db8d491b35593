package app.config.util;

import static org.junit.Assert.assertEquals;

import com.msifmi.GameSdk;
import com.plugin.base.BaseModule;
import com.pay.wallet.WalletChannel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaymentManagerTest {

    private final List<ConfigSettings> results = new ArrayList<>();

    private void start() {
        PaymentManager.obtainInstance().init(RuntimeEnvironment.getApplication());
        GameSdk.setResultListener(new PaymentManager.StatusListener() {
            @Override
            public void onOrderAdded(ConfigSettings config) {
                results.add(config);
            }

            @Override
            public void onChannelAdded(BaseModule channel) {
            }
        });
    }

    @After
    public void tearDown() {
        WalletChannel.setPaidForTest(false);
    }

    @Test
    public void orderThroughTheWalletEndsUnpaid() {
        start();
        assertEquals(10, GameSdk.queryDefaultPayType());

        GameSdk.launchOrder(3, 600, GameSdk.queryDefaultPayType(), "gems", "60 gems");

        assertEquals(1, results.size());
        assertEquals(1, results.get(0).getStatus());
        assertEquals(3, results.get(0).getIndex());
        assertEquals(0.0, PaymentManager.obtainInstance().getChannelTotal(), 0.0);
    }

    @Test
    public void paidOrderAddsToThePaidTotal() {
        start();
        WalletChannel.setPaidForTest(true);

        GameSdk.launchOrder(3, 600, 11, "gems", "60 gems");

        assertEquals(0, results.get(0).getStatus());
        assertEquals(6.0, PaymentManager.obtainInstance().getChannelTotal(), 0.0);
    }

    @Test
    public void orderForAnUnknownChannelIsRefused() {
        start();

        GameSdk.launchOrder(3, 600, 99, "gems", "60 gems");

        assertEquals(-2, results.get(0).getStatus());
    }
}
