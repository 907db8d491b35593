// Stand-in for the banner mediation SDK behind JadBannerAd (ad.sdk.mediation.core, not served): called members only.
package ad.sdk.mediation.core.config;

public class AdSlotConfig {
    public final String mediaId;
    public final int placementId;

    public AdSlotConfig(String mediaId, int placementId) {
        this.mediaId = mediaId;
        this.placementId = placementId;
    }
}
