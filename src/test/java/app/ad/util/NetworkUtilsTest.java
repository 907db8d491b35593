package app.ad.util;

import static org.junit.Assert.assertEquals;

import android.telephony.TelephonyManager;

import com.miui.zeus.mimo.sdk.utils.network.NetState;

import org.junit.Test;

public class NetworkUtilsTest {

    @Test
    public void cellularTypesOfEachGenerationAreConnections() {
        assertEquals(NetState.MN2G, NetworkUtils.netStateFromType(TelephonyManager.NETWORK_TYPE_GSM));
        assertEquals(NetState.MN3G, NetworkUtils.netStateFromType(TelephonyManager.NETWORK_TYPE_TD_SCDMA));
        assertEquals(NetState.MN4G, NetworkUtils.netStateFromType(TelephonyManager.NETWORK_TYPE_NR));
        assertEquals(NetState.NONE, NetworkUtils.netStateFromType(0));
    }
}
