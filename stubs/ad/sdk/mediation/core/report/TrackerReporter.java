// Stand-in for the banner mediation SDK behind JadBannerAd (ad.sdk.mediation.core, not served): called members only.
package ad.sdk.mediation.core.report;

public class TrackerReporter {
    private static final TrackerReporter INSTANCE = new TrackerReporter();

    public static TrackerReporter getInstance() {
        return INSTANCE;
    }

    public void report(String[] trackers) {
    }
}
