/*
 * A plain holder of six integer playback and click counters that buildAdAction copies into an
 * action.
 */
package app.reward.analytics;

public class AdEventParams {
    public int skipTime;
    public int playPosition;
    public int playDuration;
    public int viewCount;
    public int clickCount;
    public int totalDuration;
}
