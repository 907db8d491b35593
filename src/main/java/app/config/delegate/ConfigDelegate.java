package app.config.delegate;

/** Maps a config name to the name the app's config files use (the same name unless one is set). */
public class ConfigDelegate {
    private static final ConfigDelegate INSTANCE = new ConfigDelegate();

    public static ConfigDelegate getSharedInstance() {
        return INSTANCE;
    }

    public String convertOne(String name) {
        return name;
    }
}
