package app.loader.reflect;

/** Keeps the advertising device id the id lookup found. */
public final class DeviceIdManager {
    private static final DeviceIdManager INSTANCE = new DeviceIdManager();
    private String token = "";

    public static DeviceIdManager getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    public void refreshId(String id) {
        if (id != null) {
            token = id;
        }
    }
}
