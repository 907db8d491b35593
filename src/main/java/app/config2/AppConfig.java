package app.config2;

import java.util.HashMap;

/** App-wide values sent along with the cached event report. */
public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    public HashMap<String, String> sessionParams = new HashMap<>();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** Set once the update notice has been dealt with (closed, or nothing to show). */
    public boolean updateHandled;

    public void setUpdateHandled(boolean updateHandled) {
        this.updateHandled = updateHandled;
    }
}
