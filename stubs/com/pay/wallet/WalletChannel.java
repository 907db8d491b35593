// Stand-in for the wallet pay channels (the store or wallet SDKs that take the money), pay types 10 and
// 11: every order is answered unpaid (status 1); only a test's own call to setPaidForTest may make the
// answer "paid". Certification, exit pages and the rest of those SDKs are not stood in for.
package com.pay.wallet;

import android.app.Activity;
import android.content.Context;

import com.plugin.base.BaseModule;

import app.config.util.ConfigSettings;
import app.config.util.PaymentManager;

public class WalletChannel extends BaseModule {

    private static boolean paidForTest;

    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    @Override
    public int getChannelId() {
        return 1;
    }

    @Override
    public String getPlatformName() {
        return "wallet";
    }

    @Override
    public int getSdkVersion() {
        return 10;
    }

    @Override
    public boolean isAvailable(Context context) {
        if (!isStarted()) {
            init(context);
            activate();
            PaymentManager.obtainInstance().notifyStatusListener(this);
        }
        return true;
    }

    @Override
    public void handleRequest(Activity activity, ConfigSettings config) {
        config.setStatus(paidForTest ? 0 : 1);
        dispatchResponse(config);
    }

    /** The second wallet, pay type 11. */
    public static class Secondary extends WalletChannel {
        @Override
        public int getSdkVersion() {
            return 11;
        }
    }
}
