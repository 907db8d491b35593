package app.sdk.ad.core;

/** The kinds of ad event the ad code reports to the bridge's state listener. */
public class AdReporter {

    public enum EventType {
        IMPRESSION
    }
}
