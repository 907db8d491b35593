package ad.loader;

import ad.slot.RemoteConfig;

public class RemoteConfigLoader {

    public static void loadConfig() {
        RemoteConfig.getShared().selectConfig();
    }
}
