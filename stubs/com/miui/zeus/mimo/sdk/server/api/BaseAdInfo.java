package com.miui.zeus.mimo.sdk.server.api;

import android.app.Activity;
import android.text.SpannableString;

import com.google.gson.Gson;
import com.miui.zeus.mimo.sdk.click.ClickEventType;

import org.json.JSONArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ad network SDK's ad record (one ad as the ad server sends it; the request
 * queue parses it with Gson). Holds the fields the tree reads and writes.
 */
public class BaseAdInfo {
    public long id;
    public String upId;
    public String templateType;
    public String title;
    public String summary;
    public String brand;
    public String buttonName;
    public String bannerText;
    public String adMark;
    public int adStyle;
    public int targetType;
    public String jumpTargetType;
    public String landingPageUrl;
    public String actionUrl;
    public String deeplink;
    public String packageName;
    public String validationInfo;
    public String iconUrl;
    public List<String> imgUrls;
    public List<String> appScreenshotUrls;
    public String videoUrl;
    public String h5Template;
    public String floatCardData;
    public String adPassBack;
    public String templateAppName;
    public String appName;
    public String appDeveloper;
    public String appVersion;
    public String appPrivacy;
    public String appPermission;
    public boolean useAppElements;
    public boolean popupActivate;
    public boolean aa;
    public int skipMode;
    public long skipTime;
    public long refreshInterval;
    public int circulationMaxTime;
    public List<String> viewMonitorUrls;
    public List<String> clickMonitorUrls;
    public List<String> playMonitorUrls;
    public List<String> stopMonitorUrls;
    public List<String> finishMonitorUrls;
    public Parameters parameters;
    public String dspWeight;

    private transient String imgLocalPath;
    private transient String iconLocalPath;
    private transient String videoLocalPath;
    private transient Map<String, String> appScreenshotsLocalPath;
    private transient String downloadStartActivityClassName;
    private transient long downloadStartTime;
    private transient ClickEventType clickEventType;
    private transient WeakReference<Activity> launchActivity;

    public static class Parameters {
        public String popStyle;
        public String popExposedTime;
        public String popExposedIntervalTime;
        public String installCacheTime;
        public String popScene;
    }

    public static int getSkipMode(BaseAdInfo info, int defaultMode) {
        return info == null ? defaultMode : info.skipMode;
    }

    public long getId() { return id; }
    public String getUpId() { return upId; }
    public String getTemplateType() { return templateType; }
    public String getTitle() { return title; }
    public String getSummary() { return summary; }
    public String getBrand() { return brand; }
    public String getButtonName() { return buttonName; }
    public String getBannerText() { return bannerText; }
    public String getAdMark() { return adMark; }
    public CharSequence getAdMarkSpannable() { return adMark == null ? null : new SpannableString(adMark); }
    public int getAdStyle() { return adStyle; }
    public int getTargetType() { return targetType; }
    public String getJumpTargetType() { return jumpTargetType; }
    public String getLandingPageUrl() { return landingPageUrl; }
    public String getActionUrl() { return actionUrl; }
    public String getDeeplink() { return deeplink; }
    public String getPackageName() { return packageName; }
    public String getValidationInfo() { return validationInfo; }
    public String getIconUrl() { return iconUrl; }
    public List<String> getImageList() { return imgUrls == null ? new ArrayList<>() : imgUrls; }
    public String getAssetImageUrl() { return getFirstAssetUrl(); }
    public String getFirstAssetUrl() { return imgUrls == null || imgUrls.isEmpty() ? null : imgUrls.get(0); }
    public List<String> getAppScreenshotUrls() { return appScreenshotUrls; }
    public String getVideoUrl() { return videoUrl; }
    public String getH5Template() { return h5Template; }
    public String getFloatCardData() { return floatCardData; }
    public String getAdPassBack() { return adPassBack; }
    public String getTemplateAppName() { return templateAppName; }
    public String getAppName() { return appName; }
    public String getAppDeveloper() { return appDeveloper; }
    public String getAppVersion() { return appVersion; }
    public String getAppPrivacy() { return appPrivacy; }
    public String getAppPermission() { return appPermission; }
    public boolean isUseAppElements() { return useAppElements; }
    public boolean isPopupActivate() { return popupActivate; }
    public boolean isAA() { return aa; }
    public boolean isVideoAd() { return videoUrl != null && videoUrl.length() > 0; }
    public boolean isAppDownloadAd() { return targetType == 2; }
    public boolean rewardAutoSkip() { return skipMode == 2; }

    public boolean isShowSkipButton(long position, long duration, int skipSeconds, boolean reached) {
        return skipMode != 0 && reached;
    }

    public boolean isShowSkipButton(long position, long duration, int skipSeconds, int maxSeconds, boolean reached) {
        return skipMode != 0 && (reached || position >= Math.min(skipSeconds, maxSeconds) * 1000L);
    }

    public long getRefreshInterval() { return refreshInterval; }
    public void setRefreshInterval(long refreshInterval) { this.refreshInterval = refreshInterval; }
    public int getCirculationMaxTime() { return circulationMaxTime; }
    public void setCirculationMaxTime(int circulationMaxTime) { this.circulationMaxTime = circulationMaxTime; }
    public List<String> getViewMonitorUrls() { return viewMonitorUrls; }
    public List<String> getClickMonitorUrls() { return clickMonitorUrls; }
    public List<String> getPlayMonitorUrls() { return playMonitorUrls; }
    public List<String> getStopMonitorUrls() { return stopMonitorUrls; }
    public List<String> getFinishMonitorUrls() { return finishMonitorUrls; }
    public Parameters getParameters() { return parameters; }

    public JSONArray getDspWeight() {
        try {
            return dspWeight == null ? null : new JSONArray(dspWeight);
        } catch (Exception e) {
            return null;
        }
    }

    public String getImgLocalPath() { return imgLocalPath; }
    public void setImgLocalPath(String path) { imgLocalPath = path; }
    public String getIconLocalPath() { return iconLocalPath; }
    public void setIconLocalPath(String path) { iconLocalPath = path; }
    public String getVideoLocalPath() { return videoLocalPath; }
    public void setVideoLocalPath(String path) { videoLocalPath = path; }
    public void setAppScreenshotsLocalPath(Map<String, String> paths) { appScreenshotsLocalPath = paths; }
    public String getDownloadStartActivityClassName() { return downloadStartActivityClassName; }
    public long getDownloadStartTime() { return downloadStartTime; }
    public void setDownloadStartTime(long time) { downloadStartTime = time; }
    public void setClickEventType(ClickEventType type) { clickEventType = type; }

    public void setLaunchActivity(Activity activity) {
        launchActivity = new WeakReference<>(activity);
        downloadStartActivityClassName = activity == null ? null : activity.getClass().getName();
    }

    public BaseAdInfo cloneByJson() {
        Gson gson = new Gson();
        BaseAdInfo copy = gson.fromJson(gson.toJson(this), BaseAdInfo.class);
        copy.imgLocalPath = imgLocalPath;
        copy.iconLocalPath = iconLocalPath;
        copy.videoLocalPath = videoLocalPath;
        copy.downloadStartActivityClassName = downloadStartActivityClassName;
        copy.downloadStartTime = downloadStartTime;
        return copy;
    }
}
