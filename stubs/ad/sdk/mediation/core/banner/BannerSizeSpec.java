// Stand-in for the banner mediation SDK behind JadBannerAd (ad.sdk.mediation.core, not served): called members only.
package ad.sdk.mediation.core.banner;

public class BannerSizeSpec {
    public final float height;
    public final float width;

    public BannerSizeSpec(float height, float width) {
        this.height = height;
        this.width = width;
    }

    public static BannerSizeSpec from(float height, float width) {
        return new BannerSizeSpec(height, width);
    }
}
