// Stand-in for the banner mediation SDK behind JadBannerAd (ad.sdk.mediation.core, not served): called members only.
package ad.sdk.mediation.core.model;

/** The times and ids of one ad's life. */
public class AdTrace {
    public final long createTime = System.currentTimeMillis();
    public long loadStartTime = createTime;
    public long showTime;
    public long clickTime;
    public long exposureTime;
    public long refreshInterval;
    public String requestId = "";
    public String traceId = "";

    public long getCreateTime() { return createTime; }
    public long getLoadStartTime() { return loadStartTime; }
    public long getShowTime() { return showTime; }
    public void setShowTime(long t) { showTime = t; }
    public long getClickTime() { return clickTime; }
    public void setClickTime(long t) { clickTime = t; }
    public long getExposureTime() { return exposureTime; }
    public void setExposureTime(long t) { exposureTime = t; }
    public long getRefreshInterval() { return refreshInterval; }
    public String getRequestId() { return requestId; }
    public String getTraceId() { return traceId; }
}
