// Stand-in for the banner mediation SDK behind JadBannerAd (ad.sdk.mediation.core, not served): called members only.
package ad.sdk.mediation.core.constant;

public class AdConstants {
    public enum AdSource { AN }

    public enum AdType { BANNER }

    public enum ClickTarget { AD, CLOSE }
}
