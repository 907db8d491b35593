package app.settings.store;

import java.util.HashMap;

/** Counts the ads shown in this session and writes the count into an ad's parameters. */
public class SessionState {
    public static int shownCount;

    public static void buildSummary(HashMap<String, String> params) {
        shownCount++;
        if (params != null) {
            params.put("sessionShown", String.valueOf(shownCount));
        }
    }
}
