package ad.slot;

/** The remote experiment config the ads run under, loaded once the app is up. */
public class RemoteConfig {
    private static final RemoteConfig SHARED = new RemoteConfig();

    public app.config.remote.RemoteConfig config;

    public static RemoteConfig getShared() {
        return SHARED;
    }

    /** Loads the bundled config (asset, else the xml one) for the running app. */
    public void selectConfig() {
        if (AdManager2.getManager().getApplication() != null) {
            config = app.config.remote.RemoteConfig.loadConfig(AdManager2.getManager().getApplication());
        }
    }
}
