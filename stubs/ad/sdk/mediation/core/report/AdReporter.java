// Stand-in for the banner mediation SDK behind JadBannerAd (ad.sdk.mediation.core, not served): called members only.
// Reports are counted, nothing is sent.
package ad.sdk.mediation.core.report;

import ad.sdk.mediation.core.constant.AdConstants;

public class AdReporter {
    public static final int EVENT_LOAD_FAIL = 1;
    public static final int EVENT_SHOW_FAIL = 2;
    public static int reports;

    public static void reportError(String traceId, int event, int code, String message) {
        reports++;
    }

    public static void reportEvent(String mediaId, int pid, AdConstants.AdSource source, AdConstants.AdType type,
            int placementId, AdConstants.ClickTarget target, String requestId, int count, int clickType,
            long costOfLoad, long costOfLife, long costOfExposure, int a, int b) {
        reports++;
    }

    public static void reportExposure(String mediaId, int pid, AdConstants.AdSource source, AdConstants.AdType type,
            int placementId, String requestId, int count, int callbackPid, long costOfLoad, long costOfLife,
            int a, int b, String reportData) {
        reports++;
    }

    public static void reportSizeError(String mediaId, int event, int code, String requestId, int pid,
            AdConstants.AdSource source, AdConstants.AdType type, int width, int height, int placementId) {
        reports++;
    }
}
