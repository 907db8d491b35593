/*
 * Holds four public settings with fixed defaults that callers may overwrite directly; each getter
 * returns its field unchanged.
 */
package ad.overlay.install;

public class BannerAdPresenter {

    public int maxCount = 3;

    public int stepCount = 7;
    public float ratio = 0.13f;
    public int offset = 0;

    public float getRatio() {
        return ratio;
    }

    public int getStepCount() {
        return stepCount;
    }

    public int getOffset() {
        return offset;
    }

    public int getMaxCount() {
        return maxCount;
    }
}
