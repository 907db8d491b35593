package sdk.core.module.idcard;

import app.ad.util.NetworkUtils;
import app.util.AppContext;

/** The network state the play-time module checks: offline play counts as unchecked play. */
public class ConnectionMonitor {
    private static final ConnectionMonitor INSTANCE = new ConnectionMonitor();

    public static ConnectionMonitor getInstance() {
        return INSTANCE;
    }

    public boolean isConnected() {
        return NetworkUtils.getNetworkType(AppContext.getContext()) != 0;
    }

    public boolean isConnectedByWifi() {
        return NetworkUtils.isWifiConnected(AppContext.getContext());
    }
}
