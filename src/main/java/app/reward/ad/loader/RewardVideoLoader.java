/*
 * Loads one reward video ad and shows it. loadAd asks CacheManager for ads; processAdList takes
 * the first ad on a background executor, then cacheAdResources fills the image, icon, video and
 * screenshots from resourceCache or starts downloads for them. Four ready flags plus the
 * screenshot maps hold the load state, shared between this class and its ResourceCallback. Each
 * download event updates that state and calls tryFinishLoad, which reports success on the main
 * thread once every flag is true. A failed download reports ERROR_3000 instead. showAd then starts
 * the player activity for the cached ad.
 */
package app.reward.ad.loader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplateType;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivity;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivityNew;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import app.util.ThreadPools;
import app.config.MainThreadRunner;
import app.config.Logger;
import app.util.LayoutSizes;
import app.config.FileUtils;
import app.ad.error.ErrorInfo;
import app.lifecycle.AdCache;
import app.cache.loader.CacheManager;
import app.cache.disk.CacheHelper;
import app.cache.disk.SharedCache;
import app.ad.loader.AdLoadCallback;
import app.install.response.ResultPayload;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Holds per-load state, so one instance tracks one ad at a time; adInfo, the flags and the maps
 * are overwritten by each new load.
 */
public class RewardVideoLoader {
    /**
     * Receives request, load success and load failure callbacks; every notify path checks it for
     * null first.
     */
    public RewardVideoAd.RewardVideoLoadListener listener;
    /**
     * Rebuilt on every showAd call by createLaunchIntent.
     */
    public Intent launchIntent;
    /**
     * Set at the start of cacheAdResources and read by the callbacks to match finished URLs
     * against this ad's resources.
     */
    public BaseAdInfo adInfo;

    /**
     * A flag becomes true when its resource is cached, downloaded or not needed; tryFinishLoad
     * waits until all four are true.
     */
    public boolean imageReady = false;
    public boolean videoReady = false;
    public boolean iconReady = false;
    public boolean screenshotsReady = false;
    // 截图资源：下载是否已结束
    public final Map<String, Boolean> screenshotReadyMap = new HashMap<>();
    // 截图资源：是否下载成功
    public final Map<String, Boolean> screenshotSuccessMap = new HashMap<>();
    /**
     * Maps screenshot URL to local file path for both cached and downloaded screenshots; the whole
     * map is handed to adInfo once screenshots are done.
     */
    public final Map<String, String> screenshotLocalPaths = new HashMap<>();

    /**
     * Shared cache that both answers lookups (readValue returns a local path, empty if absent) and
     * reports download events to listeners.
     */
    public CacheHelper resourceCache;
    /**
     * At most one registered listener; created lazily by downloadResource and dropped when the
     * load finishes or fails.
     */
    public ResourceCallback resourceCallback;

    /**
     * Derived from the chosen ad in processAdList and consulted for icon and screenshot needs, so
     * it must be set before cacheAdResources runs.
     */
    public RewardTemplateType templateType;

    public RewardVideoLoader() {
        resourceCache = SharedCache.getInstance();
    }

    /**
     * Resets only the image, video and icon flags before requesting; a CacheManager failure goes
     * to notifyLoadFailed, and a list of ads goes to processAdList.
     */
    public void loadAd(String adwId, RewardVideoAd.RewardVideoLoadListener adListener) {
        listener = adListener;

        imageReady = false;
        videoReady = false;
        iconReady = false;

        final ResultPayload payload = new ResultPayload();
        payload.version = 1;
        payload.message = adwId;
        payload.parent = new AdLoadCallback() {
            @Override
            public void onFailure(ErrorInfo errorInfo) {
                notifyLoadFailed(errorInfo);
            }

            @Override
            public void onAdsLoaded(List<BaseAdInfo> mimoNativeAdList) {
                processAdList(mimoNativeAdList);
            }
        };
        // The payload carries version 1, the ad slot id as message and the callback as parent.
        CacheManager.getInstance().load(payload);
    }

    /**
     * Runs on the scheduled executor so cache lookups and setup stay off the caller's thread;
     * failures are posted back to the main thread through failLoad.
     */
    public final void processAdList(final List<BaseAdInfo> infoList) {
        ThreadPools.scheduledExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // A null list, an empty list or a null first entry all end with ERROR_2001 and no
                // resource work.
                if (infoList == null || infoList.size() == 0) {
                    failLoad(new ErrorInfo(MimoAdError.ERROR_2001));
                    return;
                }
                // Only the first ad is used; any further entries are ignored.
                BaseAdInfo info = infoList.get(0);
                if (info == null) {
                    failLoad(new ErrorInfo(MimoAdError.ERROR_2001));
                    return;
                }
                if (listener != null) {
                    Logger.debug(StringDecoder2.decode(new byte[]{}, 229), StringDecoder.decode(new byte[]{}, 194));
                    listener.onAdRequestSuccess();
                }

                // Order matters: the template type feeds cacheAdResources, and the ad is cached
                // under its id so the player activity can find it by that id.
                templateType = RewardTemplateType.typeOf(info);
                AdCache.put(info.getId(), info);

                invokeDspWeight(info);

                cacheAdResources(info);
            }
        });
    }

    /**
     * Posts the failure to the main thread, so listener failure callbacks from this path run
     * there.
     */
    public final void failLoad(final ErrorInfo errorInfo) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyLoadFailed(errorInfo);
            }
        });
    }

    /**
     * Handles each resource in turn: an empty URL counts as ready, a cache hit sets the local path
     * at once, and a miss starts a download that a ResourceCallback event completes later.
     */
    public final void cacheAdResources(BaseAdInfo adInfo) {
        this.adInfo = adInfo;

        String assetImageUrl = adInfo.getAssetImageUrl();
        if (!TextUtils.isEmpty(assetImageUrl)) {
            String value = resourceCache.readValue(assetImageUrl);
            if (TextUtils.isEmpty(value)) {
                Logger.debugFormat(StringDecoder.decode(new byte[]{}, 173), new Object[0]);
                downloadResource(assetImageUrl);
            } else {
                Logger.debugFormat(StringDecoder2.decode(new byte[]{}, 182), new Object[0]);
                adInfo.setImgLocalPath(value);
                imageReady = true;
            }
        } else {
            imageReady = true;
        }

        // The icon is skipped only for templates that isUnlistedKey accepts and whose type does
        // not need the app icon.
        if (LayoutSizes.isUnlistedKey(this.adInfo.getTemplateType()) && !templateType.isNeedDownloadAppIconResource()) {
            iconReady = true;// 节省资源，如无必要，不下载icon资源。
        } else {
            String iconUrl = adInfo.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                String value = resourceCache.readValue(iconUrl);
                if (TextUtils.isEmpty(value)) {
                    Logger.debugFormat(StringDecoder2.decode(new byte[]{}, 215), new Object[0]);
                    downloadResource(iconUrl);
                } else {
                    Logger.debugFormat(StringDecoder.decode(new byte[]{}, 36), new Object[0]);
                    adInfo.setIconLocalPath(value);
                    iconReady = true;
                }
            } else {
                iconReady = true;
            }
        }

        // 截图样式模板才需缓存截图资源。
        boolean isVerticalScreenshotType = LayoutSizes.isUnlistedKey(this.adInfo.getTemplateType())
                && (templateType == RewardTemplateType.TEMPLATE_6 || templateType == RewardTemplateType.TEMPLATE_6_HORIZONTAL);
        // Screenshots are needed only for isUnlistedKey templates of type TEMPLATE_6 or
        // TEMPLATE_6_HORIZONTAL; every other ad treats them as ready.
        if (!isVerticalScreenshotType) {
            screenshotsReady = true;
        } else {
            // 逐一处理截图：先判断是否已缓存，未缓存则设置缓存状态
            screenshotSuccessMap.clear();
            // Clearing first keeps entries from an earlier ad out of this load's counts.
            screenshotReadyMap.clear();
            screenshotLocalPaths.clear();
            // Cached screenshots go straight into screenshotLocalPaths and are never tracked in
            // the ready maps, so only downloads are waited on.
            List<String> appScreenshotUrls = adInfo.getAppScreenshotUrls();
            for (String screenshotUrl : appScreenshotUrls) {
                if (TextUtils.isEmpty(screenshotUrl)) {
                    continue;
                }
                String cachedScreenshot = resourceCache.readValue(screenshotUrl);
                if (!TextUtils.isEmpty(cachedScreenshot)) {
                    Logger.debugFormat(StringDecoder2.decode(new byte[]{}, 85), new Object[0]);
                    screenshotLocalPaths.put(screenshotUrl, cachedScreenshot);
                    continue;
                }
                // Both maps start at false for a pending download; the callbacks flip them as
                // results arrive.
                screenshotSuccessMap.put(screenshotUrl, false);
                screenshotReadyMap.put(screenshotUrl, false);
                Logger.debugFormat(StringDecoder2.decode(new byte[]{}, 65), new Object[0]);
                downloadResource(screenshotUrl);
            }
            // If every URL was cached or empty, the ready map is empty and this is true right
            // away; for example, 3 URLs all cached give ready screenshots with 3 paths.
            if (allScreenshotsLoaded()) {
                adInfo.setAppScreenshotsLocalPath(screenshotLocalPaths);
                screenshotsReady = true;
            }
        }

        // Non-video ads mark the video ready without any lookup.
        if (adInfo.isVideoAd()) {
            String videoUrl = adInfo.getVideoUrl();

            String value = resourceCache.readValue(videoUrl);
            if (TextUtils.isEmpty(value)) {
                Logger.debugFormat(StringDecoder2.decode(new byte[]{}, 183), new Object[0]);
                downloadResource(videoUrl);
            } else {
                Logger.debugFormat(StringDecoder2.decode(new byte[]{}, 184), new Object[0]);
                adInfo.setVideoLocalPath(value);
                videoReady = true;
            }
        } else {
            videoReady = true;
        }

        // Finishes now when nothing had to be downloaded; otherwise it returns early and the
        // callbacks call it again.
        tryFinishLoad();
    }

    /**
     * Does nothing when the ad has no DSP weight. Otherwise, when the listener's class name
     * contains a decoded marker, it looks up a method taking a JSONArray by reflection and passes
     * it the weights.
     */
    public final void invokeDspWeight(BaseAdInfo adInfo) {
        if (adInfo.getDspWeight() == null) {
            Logger.debug(StringDecoder.decode(new byte[]{}, 119), StringDecoder2.decode(new byte[]{}, 193));
            return;
        }
        try {
            // A null listener throws here, and the exception is only logged by the catch below.
            if (listener.getClass().toString().contains(StringDecoder.decode(new byte[]{}, 104))) {
                Class<?> listenerClass = Class.forName(StringDecoder.decode(new byte[]{}, 24));
                Method method = listenerClass.getMethod(StringDecoder2.decode(new byte[]{}, 239), JSONArray.class);
                method.setAccessible(true);
                method.invoke(listener, adInfo.getDspWeight());
                return;
            }
        } catch (Exception e) {
            Logger.debugThrowable(StringDecoder.decode(new byte[]{}, 155), StringDecoder2.decode(new byte[]{}, 172), e);
        }
    }

    /**
     * Moves the success notification to the main thread, since tryFinishLoad can run on the
     * executor or on a cache callback thread.
     */
    public final void notifySuccessOnUi() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyLoadSuccess();
            }
        });
    }

    /**
     * Logs the code and message together, then forwards both to the listener if one is set.
     */
    public final void notifyLoadFailed(ErrorInfo errorInfo) {
        final String error = StringDecoder2.decode(new byte[]{}, 155) + errorInfo.getErrorCode()
                + StringDecoder2.decode(new byte[]{}, 66) + errorInfo.getErrorMessage();
        Logger.error(StringDecoder2.decode(new byte[]{}, 151), error);
        if (listener != null) {
            listener.onAdLoadFailed(errorInfo.getErrorCode(), errorInfo.getErrorMessage());
        }

    }

    public final void notifyLoadSuccess() {
        Logger.debug(StringDecoder2.decode(new byte[]{}, 213), StringDecoder.decode(new byte[]{}, 46));
        if (listener != null) {
            listener.onAdLoadSuccess();
        }
    }

    /**
     * Returns after logging when there is no loaded ad or no activity; any exception while
     * launching is logged, not thrown.
     */
    public void showAd(Activity activity, RewardVideoAd.RewardVideoInteractionListener interactionListener) {
        try {
            if (adInfo == null || activity == null) {
                Logger.error(StringDecoder2.decode(new byte[]{}, 150),
                        StringDecoder2.decode(new byte[]{}, 27) + (adInfo == null)
                        + StringDecoder.decode(new byte[]{}, 103) + (activity == null));
                return;
            }
            Logger.debug(StringDecoder2.decode(new byte[]{}, 0), StringDecoder.decode(new byte[]{}, 80));
            // The ad is cached again under its id after it gets the launch activity, so the
            // activity started below reads the updated object.
            adInfo.setLaunchActivity(activity);
            AdCache.put(adInfo.getId(), adInfo);

            createLaunchIntent(activity);
            RewardVideoAd.RewardVideoInteractionListener playerListener = RewardMediaCache.getInstance().getListener(adInfo.getId());
            // Registers the interaction listener for this ad id, skipping the put when the same
            // instance is already stored.
            if (playerListener != interactionListener) {
                RewardMediaCache.getInstance().putListener(adInfo.getId(), interactionListener);
            }
            activity.startActivity(launchIntent);
        } catch (Exception e) {
            Logger.errorThrowable(StringDecoder2.decode(new byte[]{}, 59), StringDecoder.decode(new byte[]{}, 185), e);
        }
    }

    /**
     * Returns until all four flags are true. It then stores a video frame for the ad, detaches the
     * listener so later cache events are ignored, and reports success.
     */
    public final void tryFinishLoad() {
        if (!imageReady || !videoReady || !iconReady || !screenshotsReady) {
            return;
        }
        // The frame is null for non-video ads or missing files, and is stored under the ad id
        // either way.
        RewardMediaCache.getInstance().putBitmap(adInfo.getId(), extractVideoFrame());
        resourceCache.removeListener(resourceCallback);
        resourceCallback = null;
        notifySuccessOnUi();
    }

    /**
     * Removes the interaction listener stored for this ad; does nothing before an ad has been
     * processed.
     */
    public void release() {
        if (adInfo != null) {
            RewardMediaCache.getInstance().removeListener(adInfo.getId());
        }
    }

    /**
     * Registers a single shared callback on first use, then asks the cache to fetch the URL;
     * results arrive through onAdded or onRemoved.
     */
    public final void downloadResource(String resource) {
        if (resourceCallback == null) {
            resourceCallback = new ResourceCallback();
            resourceCache.addListener(resourceCallback);
        }
        resourceCache.put(resource);
    }

    /**
     * Returns null when the local video file is missing or extraction throws.
     */
    public final Bitmap extractVideoFrame() {
        String videoLocalPath = adInfo.getVideoLocalPath();
        if (!FileUtils.pathExists(videoLocalPath)) {
            return null;
        }

        Bitmap bitmap = null;
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoLocalPath);
            // The duration comes in milliseconds; an unparsable value leaves the timestamp at 0,
            // which gives a frame near the start.
            String localVideoDuration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long timestamp = 0;
            try {
                timestamp = Long.parseLong(localVideoDuration);
            } catch (Exception ignore) {
            }
            // Milliseconds are turned into microseconds, so a 15000 ms video asks for 15000000 µs,
            // and the nearest sync frame, near the end, is returned.
            bitmap = mediaMetadataRetriever.getFrameAtTime(timestamp * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            Logger.debug(StringDecoder.decode(new byte[]{}, 14), StringDecoder.decode(new byte[]{}, 200));
            mediaMetadataRetriever.release();
        } catch (Exception ignore) {
        }
        return bitmap;
    }

    /**
     * Templates accepted by isUnlistedKey open RewardVideoAdActivityNew and all others open
     * RewardVideoAdActivity. The ad id is passed as an extra so the activity can fetch the ad from
     * AdCache.
     */
    public final void createLaunchIntent(Activity activity) {
        if (LayoutSizes.isUnlistedKey(adInfo.getTemplateType())) {
            launchIntent = new Intent(activity, RewardVideoAdActivityNew.class);
        } else {
            launchIntent = new Intent(activity, RewardVideoAdActivity.class);
        }
        launchIntent.putExtra(StringDecoder.decode(new byte[]{}, 237), adInfo.getId());
    }

    /**
     * True when no download is pending: an empty map, or no entry still false; null values count
     * as finished. For example, {a:true, b:false} gives false.
     */
    public final boolean allScreenshotsLoaded() {
        if (screenshotReadyMap.isEmpty()) {
            return true;
        }
        for (Map.Entry<String, Boolean> entry : screenshotReadyMap.entrySet()) {
            Boolean ready = entry.getValue();
            if (ready != null && !ready) {
                return false;
            }
        }
        return true;
    }

    /**
     * True if the map is empty or at least one download succeeded; {a:false, b:true} gives true.
     */
    public final boolean hasSucceededScreenshot() {
        if (screenshotSuccessMap.isEmpty()) {
            return true;
        }
        for (Map.Entry<String, Boolean> entry : screenshotSuccessMap.entrySet()) {
            Boolean succeeded = entry.getValue();
            if (succeeded != null && succeeded) {
                return true;
            }
        }
        return false;
    }

    public class ResourceCallback implements CacheHelper.Listener {
        /**
         * Treats the event as a failed download. Image, icon or video failure clears its flag, and
         * a failed screenshot is marked finished but unsuccessful.
         */
        @Override
        public void onAdded(final String resource) {
            Logger.error(StringDecoder.decode(new byte[]{}, 24), StringDecoder2.decode(new byte[]{}, 158) + resource);
            if (adInfo != null) {
                if (TextUtils.equals(resource, adInfo.getAssetImageUrl())) {
                    imageReady = false;
                } else if (TextUtils.equals(resource, adInfo.getIconUrl())) {
                    iconReady = false;
                } else if (TextUtils.equals(resource, adInfo.getVideoUrl())) {
                    videoReady = false;
                } else if (screenshotReadyMap.containsKey(resource)) {
                    screenshotReadyMap.put(resource, true);
                    screenshotSuccessMap.put(resource, false);
                    if (allScreenshotsLoaded()) {
                        screenshotsReady = hasSucceededScreenshot();
                    }
                    if (screenshotsReady) {
                        adInfo.setAppScreenshotsLocalPath(screenshotLocalPaths);
                        tryFinishLoad();
                    }
                }
            }
            // Fails the whole load with ERROR_3000 and detaches this listener when the URL is the
            // image, video or icon, or when every screenshot has finished without a success.
            if (adInfo != null
                    && (TextUtils.equals(resource, adInfo.getAssetImageUrl())
                    || TextUtils.equals(resource, adInfo.getVideoUrl())
                    || TextUtils.equals(resource, adInfo.getIconUrl())
                    || (screenshotReadyMap.containsKey(resource) && allScreenshotsLoaded() && !screenshotsReady))) {
                failLoad(new ErrorInfo(MimoAdError.ERROR_3000));
                resourceCache.removeListener(this);
                resourceCallback = null;
            }
        }

        /**
         * Treats the event as a finished download. It sets the matching flag and reads the local
         * path from the cache into adInfo.
         */
        @Override
        public void onRemoved(final String resource) {
            Logger.debugFormat(StringDecoder2.decode(new byte[]{}, 187), new Object[0]);
            if (adInfo != null) {
                if (TextUtils.equals(resource, adInfo.getAssetImageUrl())) {
                    imageReady = true;
                    adInfo.setImgLocalPath(resourceCache.readValue(resource));
                } else if (TextUtils.equals(resource, adInfo.getIconUrl())) {
                    iconReady = true;
                    adInfo.setIconLocalPath(resourceCache.readValue(resource));
                } else if (TextUtils.equals(resource, adInfo.getVideoUrl())) {
                    videoReady = true;
                    adInfo.setVideoLocalPath(resourceCache.readValue(resource));
                } else if (screenshotReadyMap.containsKey(resource)) {
                    screenshotReadyMap.put(resource, true);
                    screenshotSuccessMap.put(resource, true);
                    screenshotLocalPaths.put(resource, resourceCache.readValue(resource));
                    if (allScreenshotsLoaded()) {
                        screenshotsReady = true;
                        adInfo.setAppScreenshotsLocalPath(screenshotLocalPaths);
                    }
                }
            }
            // Called for every event, including unrelated URLs, since tryFinishLoad only acts once
            // every flag is true.
            tryFinishLoad();
        }
    }

}
