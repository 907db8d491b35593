// Stand-in for the banner mediation SDK behind JadBannerAd (ad.sdk.mediation.core, not served): called members only.
package ad.sdk.mediation.core.request;

public class AdRequest {
    public float width;
    public float height;
    public int requestIndex;

    public AdRequest(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public void setWidth(float width) { this.width = width; }
    public void setHeight(float height) { this.height = height; }
    public void setRequestIndex(int requestIndex) { this.requestIndex = requestIndex; }
}
