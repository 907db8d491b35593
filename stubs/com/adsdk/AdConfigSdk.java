// Stand-in for the vendor ad SDK's config loader. There is no remote config to fetch here, so a load
// is answered at once as done (onLoaded), and the project's own code that follows a loaded config runs.
package com.adsdk;

public class AdConfigSdk {

    public interface Listener {
        void onLoadFailed(int code);

        void onLoaded();
    }

    public static void setListener(Listener listener) {
        listener.onLoaded();
    }
}
