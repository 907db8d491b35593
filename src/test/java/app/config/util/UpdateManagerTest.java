package app.config.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.msifmi.GameSdk;
import com.pay.wallet.WalletChannel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    @After
    public void tearDown() {
        WalletChannel.setPaidForTest(false);
    }

    @Test
    public void paidOrderStaysUnshippedUntilConsumed() {
        PaymentManagerTest.startWithAgeTier("20");
        WalletChannel.setPaidForTest(true);
        GameSdk.launchOrder(5, 300, 10, "coins", "30 coins");

        UpdateManager updates = UpdateManager.getInstance();
        assertEquals(1, updates.fetchList().size());
        String orderId = updates.fetchList().get(0).getUrl();

        final List<ConfigSettings> replenished = new ArrayList<>();
        PaymentManager.obtainInstance().setOrderHandler(replenished::add);
        updates.runScheduledCheck();
        assertEquals(orderId, replenished.get(0).getUrl());
        assertEquals(5, replenished.get(0).getIndex());

        assertEquals("coins", updates.fetchItem(orderId).getTitle());
        assertTrue(updates.fetchList().isEmpty());
        assertNull(updates.fetchItem(orderId));
    }
}
