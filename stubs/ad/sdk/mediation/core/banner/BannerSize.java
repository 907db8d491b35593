// Stand-in for the banner mediation SDK behind JadBannerAd (ad.sdk.mediation.core, not served): called members only.
package ad.sdk.mediation.core.banner;

public class BannerSize {
    public static final BannerSize ILLEGAL_SIZE = new BannerSize(0, 0);

    public final float width;
    public final float height;

    public BannerSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** The size for a height and a width; ILLEGAL_SIZE when either is not positive. */
    public static BannerSize of(float height, float width) {
        return height > 0 && width > 0 ? new BannerSize(width, height) : ILLEGAL_SIZE;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
