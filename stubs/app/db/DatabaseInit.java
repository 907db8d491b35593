// Stand-in for the debug database viewer the bridge's openDB() starts; no such tool is in this build,
// so it does nothing.
package app.db;

import android.content.Context;

public class DatabaseInit {

    public static void init(Context context) {
    }
}
