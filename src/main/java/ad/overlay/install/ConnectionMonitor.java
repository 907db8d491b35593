/*
 * Hands out one shared ConnectionMonitor through a nested holder class whose static field is built
 * when getInstance first loads that class.
 */
package ad.overlay.install;

public class ConnectionMonitor {

    public ConnectionMonitor() {
    }

    public static ConnectionMonitor getInstance() {
        return Holder.getInstance();
    }

    public void setCheckInterval(int intervalMillis) { }

    public void setMonitoring(boolean isMonitoring) { }

    public static class Holder {
        public static final ConnectionMonitor INSTANCE = new ConnectionMonitor();

        public static ConnectionMonitor getInstance() {
            return INSTANCE;
        }
    }
}
