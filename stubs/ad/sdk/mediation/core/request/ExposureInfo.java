// Stand-in for the banner mediation SDK behind JadBannerAd (ad.sdk.mediation.core, not served): called members only.
package ad.sdk.mediation.core.request;

public class ExposureInfo {
    public String getReportData() {
        return "";
    }
}
