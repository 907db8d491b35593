package adsdk.core.base.util.common;

/** Banner sizes for the running device, in pixels. */
public class AdConfig {
    public final int bannerWidth;
    public final int screenWidth;

    public AdConfig(int bannerWidth, int screenWidth) {
        this.bannerWidth = bannerWidth;
        this.screenWidth = screenWidth;
    }

    public int getBannerWidth() {
        return bannerWidth;
    }

    public int getScreenWidth() {
        return screenWidth;
    }
}
