package app.config.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.msifmi.GameSdk;
import com.yh.gwhcq.mig.R;
import com.plugin.base.BaseModule;
import com.pay.wallet.WalletChannel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.config.KvStore;
import app.lifecycle.ActivityTracker;

@RunWith(RobolectricTestRunner.class)
public class PaymentManagerTest {

    private final List<ConfigSettings> results = new ArrayList<>();

    // The player's age tier is read from KvStore under a hidden key, which reads as "" here.
    static void startWithAgeTier(String tier) {
        KvStore.init(RuntimeEnvironment.getApplication());
        KvStore.putString("", tier);
        PaymentManager.obtainInstance().init(RuntimeEnvironment.getApplication());
    }

    private void start() {
        startWithAgeTier("20");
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

    @Test
    public void orderOverAMinorsQuotaIsRefusedWithTheLimitDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityTracker.getInstance().setCurrent(activity);
        start();
        startWithAgeTier("10");

        GameSdk.launchOrder(3, 6000, 10, "gems", "600 gems");

        assertEquals(1, results.get(0).getStatus());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_OK).performClick();
        assertFalse(dialog.isShowing());
    }
}
