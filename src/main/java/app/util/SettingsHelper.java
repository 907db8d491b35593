package app.util;

/** Switches that choose which identifiers the reports carry; off unless the program turns them on. */
public final class SettingsHelper {
    public static volatile boolean featureOne;

    public static boolean isFeatureOneOn() {
        return featureOne;
    }
}
