/*
 * Loads one interstitial ad and shows it. load clears the readiness flags, drops any earlier
 * download listener and hands the raw ad list to the shared CacheManager, whose callback passes
 * the parsed ads to processAdList. On a pool thread, processAdList takes the first ad, reports
 * request success and DSP weights, then picks prepareResources or prepareResourcesOnly by template
 * type. Those methods take local paths from the shared resource cache or queue downloads, and the
 * inner DownloadListener sets the image, video and icon flags as downloads finish. completeIfReady
 * announces success on the main thread once all three flags are set, and show then renders with
 * one of two UI controllers.
 */
package ads.sdk.internal.core.impl.ad.interstitial;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIController;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIControllerNew;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import app.util.ThreadPools;
import app.config.MainThreadRunner;
import app.config.Logger;
import app.util.FastBlur;
import app.util.LayoutSizes;
import app.ad.error.ErrorInfo;
import app.config.FileUtils;
import app.telemetry.AnalyticsReporter;
import app.util.TemplateTypes;
import app.cache.disk.CacheHelper;
import app.cache.disk.SharedCache;
import app.cache.loader.CacheManager;
import app.ad.loader.AdLoadCallback;
import app.install.response.ResultPayload;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

public class BannerAdPresenter {
    /**
     * The ad being prepared; set by either prepare method and read by show, extractVideoFrame and
     * the download listener.
     */
    public BaseAdInfo adInfo;
    /**
     * These three flags gate completeIfReady; load clears each one, and each is set by a cache
     * hit, a finished download, or because that resource is not needed.
     */
    public boolean imagesReady = false;
    public boolean videoReady = false;
    public boolean iconReady = false;
    /**
     * The cache instance is shared through getInstance, so a listener added here stays registered
     * until removeListener is called, which load, completeIfReady and the listener itself do.
     */
    public final CacheHelper resourceCache = SharedCache.getInstance();
    public InterstitialAd.InterstitialAdLoadListener adListener;
    /**
     * At most one listener is registered per load; cacheResource creates it lazily, and it is
     * unregistered on completion, on image failure, or at the next load.
     */
    public DownloadListener pendingTask;
    public InterstitialTemplateType templateType;
    public final InterstitialUIController uiController = new InterstitialUIController();
    public final InterstitialUIControllerNew uiControllerNew = new InterstitialUIControllerNew();
    /**
     * Frame taken by extractVideoFrame once all resources are ready; only the new UI controller
     * receives it.
     */
    public Bitmap videoCover;

    /**
     * Calls the listener on the calling thread; dispatchLoadFailed wraps this for the main thread.
     */
    public final void notifyLoadFailed(ErrorInfo errorInfo) {
        if (adListener != null) {
            adListener.onAdLoadFailed(errorInfo.getErrorCode(), errorInfo.getErrorMessage());
        }
    }

    public void show(Activity activity, InterstitialAd.InterstitialAdInteractionListener interstitialAdInteractionListener) {
        // The new controller is used only when activity and ad are both present and LayoutSizes
        // flags the template type; a null activity or ad goes to the old controller. The same
        // template check in processAdList chose prepareResources for these ads.
        if (activity == null || adInfo == null || !LayoutSizes.isUnsupportedType(adInfo.getTemplateType())) {
            uiController.a(activity, this.adInfo, interstitialAdInteractionListener);
        } else {
            // The cover is handed over before the ad is shown; it is null when extractVideoFrame
            // found no frame.
            uiControllerNew.a(this.videoCover);
            uiControllerNew.a(activity, this.adInfo, interstitialAdInteractionListener);
        }
    }

    public final void prepareResources(BaseAdInfo imageAdInfo) {
        this.adInfo = imageAdInfo;
        // The template type is stored before any download so extractVideoFrame can read it later.
        templateType = InterstitialTemplateType.typeOf(imageAdInfo);
        String assetImageUrl = imageAdInfo.getAssetImageUrl();
        // A non-empty cached path means the image is already on disk; otherwise a download is
        // queued and imagesReady waits for DownloadListener.onRemoved.
        String imagePath = resourceCache.readValue(assetImageUrl);
        if (!TextUtils.isEmpty(imagePath)) {
            Logger.debugFormat(StringDecoder2.decode(new byte[]{}, 86), new Object[0]);
            imageAdInfo.setImgLocalPath(imagePath);
            imagesReady = true;
        } else {
            Logger.debugFormat(StringDecoder.decode(new byte[]{}, 72), new Object[0]);
            cacheResource(assetImageUrl);
        }
        // Only some templates need the icon; with no need or no icon URL, the flag is set at once
        // so the icon does not hold up completion.
        if (this.templateType.isNeedDownloadAppIconResource()) {
            String iconUrl = imageAdInfo.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                String iconPath = resourceCache.readValue(iconUrl);
                if (TextUtils.isEmpty(iconPath)) {
                    Logger.debugFormat(StringDecoder.decode(new byte[]{}, 36), new Object[0]);
                    cacheResource(iconUrl);
                } else {
                    Logger.debugFormat(StringDecoder2.decode(new byte[]{}, 31), new Object[0]);
                    imageAdInfo.setIconLocalPath(iconPath);
                    iconReady = true;
                }
            } else {
                iconReady = true;
            }
        } else {
            iconReady = true;
        }
        // Non-video ads count the video as ready.
        if (imageAdInfo.isVideoAd()) {
            String videoUrl = imageAdInfo.getVideoUrl();
            String videoPath = resourceCache.readValue(videoUrl);
            if (TextUtils.isEmpty(videoPath)) {
                Logger.debugFormat(StringDecoder2.decode(new byte[]{}, 184), new Object[0]);
                cacheResource(videoUrl);
            } else {
                Logger.debugFormat(StringDecoder2.decode(new byte[]{}, 163), new Object[0]);
                imageAdInfo.setVideoLocalPath(videoPath);
                videoReady = true;
            }
        } else {
            videoReady = true;
        }
        // Completes at once when every resource was cached; otherwise the listener calls
        // completeIfReady as each download lands.
        this.completeIfReady();
    }

    public final void notifyRequestSuccess() {
        Logger.debug(StringDecoder2.decode(new byte[]{}, 155), StringDecoder2.decode(new byte[]{}, 16));
        if (adListener != null) {
            adListener.onAdRequestSuccess();
        }
    }

    public final void notifyLoadSuccess() {
        // Posted to the main thread because completeIfReady can run on the pool thread started by
        // processAdList.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoadSuccess();
                }
                if (adInfo != null) {
                    // Sends an analytics event keyed by the ad's up id, stamped with the current
                    // time.
                    AnalyticsReporter.reportAdEvent(adInfo.getUpId(), adInfo, StringDecoder.decode(new byte[]{}, 50), null, System.currentTimeMillis(), null);
                }
            }
        });
    }

    /**
     * Unlike prepareResources, this path does not update templateType and fetches the icon only
     * for video ads; non-video ads mark both icon and video ready.
     */
    public final void prepareResourcesOnly(BaseAdInfo imageAdInfo) {
        this.adInfo = imageAdInfo;
        String assetImageUrl = imageAdInfo.getAssetImageUrl();
        String imagePath = resourceCache.readValue(assetImageUrl);
        if (!TextUtils.isEmpty(imagePath)) {
            Logger.debugFormat(StringDecoder2.decode(new byte[]{}, 221), new Object[0]);
            imageAdInfo.setImgLocalPath(imagePath);
            imagesReady = true;
        } else {
            Logger.debugFormat(StringDecoder.decode(new byte[]{}, 117), new Object[0]);
            cacheResource(assetImageUrl);
        }
        if (imageAdInfo.isVideoAd()) {
            String videoUrl = imageAdInfo.getVideoUrl();
            String videoPath = resourceCache.readValue(videoUrl);
            if (!TextUtils.isEmpty(videoPath)) {
                Logger.debugFormat(StringDecoder.decode(new byte[]{}, 120), new Object[0]);
                imageAdInfo.setVideoLocalPath(videoPath);
                videoReady = true;
            } else {
                Logger.debugFormat(StringDecoder.decode(new byte[]{}, 52), new Object[0]);
                cacheResource(videoUrl);
            }
            // For video ads the icon is fetched when a URL exists; an empty URL counts as ready.
            String iconUrl = imageAdInfo.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                String iconPath = resourceCache.readValue(iconUrl);
                if (TextUtils.isEmpty(iconPath)) {
                    Logger.debugFormat(StringDecoder2.decode(new byte[]{}, 70), new Object[0]);
                    cacheResource(iconUrl);
                } else {
                    Logger.debugFormat(StringDecoder.decode(new byte[]{}, 3), new Object[0]);
                    imageAdInfo.setIconLocalPath(iconPath);
                    iconReady = true;
                }
            } else {
                iconReady = true;
            }
        } else {
            iconReady = true;
            videoReady = true;
        }
        this.completeIfReady();
    }

    public void load(String adList, InterstitialAd.InterstitialAdLoadListener interstitialAdLoadListener) {
        // Flags are cleared and any earlier listener is unregistered, so downloads started by a
        // previous load cannot complete this one.
        imagesReady = false;
        videoReady = false;
        iconReady = false;
        if (pendingTask != null) {
            resourceCache.removeListener(pendingTask);
            pendingTask = null;
        }
        adListener = interstitialAdLoadListener;
        // The payload carries the raw ad list as its message with version 1; the parent callback
        // receives the parsed ads or the error.
        ResultPayload resultPayload = new ResultPayload();
        resultPayload.version = 1;
        resultPayload.message = adList;
        resultPayload.parent = new AdLoadCallback() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> list) {
                processAdList(list);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                notifyLoadFailed(errorInfo);
            }
        };
        CacheManager.getInstance().load(resultPayload);
    }

    public final void cacheResource(String resourcePath) {
        // One listener serves every download of a load, so the image, icon and video requests
        // share it; its adInfo is fixed when it is created.
        if (pendingTask == null) {
            pendingTask = new DownloadListener(adInfo);
            resourceCache.addListener(pendingTask);
        }
        // put queues the URL; this class treats onRemoved as a finished download and onAdded on
        // the image URL as a failure.
        resourceCache.put(resourcePath);
    }

    public final void dispatchLoadFailed(ErrorInfo errorInfo) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyLoadFailed(errorInfo);
            }
        });
    }

    // GH templates get a blurred first frame, the others the frame at the video's end.
    public final Bitmap extractVideoFrame() {
        // Only GH templates and CD interstitials get a frame; every other template returns null,
        // as does a missing local video file.
        if (templateType != InterstitialTemplateType.TEMPLATE_GH && templateType != InterstitialTemplateType.TEMPLATE_DEFAULT_GH && !TemplateTypes.isCdInterstitial(adInfo)) {
            return null;
        }
        Bitmap bitmap = null;
        String videoLocalPath = adInfo.getVideoLocalPath();
        if (!FileUtils.pathExists(videoLocalPath)) {
            return null;
        }
        // Any exception from the retriever is swallowed, and the method returns whatever bitmap
        // was set by then, possibly null.
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoLocalPath);
            if (templateType == InterstitialTemplateType.TEMPLATE_GH || templateType == InterstitialTemplateType.TEMPLATE_DEFAULT_GH) {
                // Takes the frame at time 0, snapped to the nearest sync frame, then blurs it.
                bitmap = FastBlur.blur(mediaMetadataRetriever.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC));
                Logger.debug(StringDecoder.decode(new byte[]{}, 111), StringDecoder.decode(new byte[]{}, 54));
            } else {
                // Duration comes back in milliseconds; a missing or unparsable value leaves 0, so
                // the first frame is used. Example: 15000 ms becomes 15000000 for getFrameAtTime,
                // which expects microseconds.
                String durationText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                long durationMs = 0;
                try {
                    durationMs = Long.parseLong(durationText);
                } catch (Exception ignored) {
                }
                bitmap = mediaMetadataRetriever.getFrameAtTime(durationMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                Logger.debug(StringDecoder.decode(new byte[]{}, 51), StringDecoder.decode(new byte[]{}, 195));
            }
            mediaMetadataRetriever.release();
        } catch (Exception ignored) {
        }
        return bitmap;
    }

    public final void completeIfReady() {
        // All three flags are required; the cover is extracted before success is announced so that
        // show can use it.
        if (imagesReady && videoReady && iconReady) {
            videoCover = extractVideoFrame();
            notifyLoadSuccess();
            // The shared cache keeps the listener until it is removed here.
            resourceCache.removeListener(pendingTask);
            pendingTask = null;
        }
    }

    public final void processAdList(final List<BaseAdInfo> list) {
        // Runs on a pool thread so cache lookups and frame extraction stay off the caller's
        // thread.
        ThreadPools.scheduledExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // A null or empty list, or a null first ad, fails with ERROR_2001; only the first
                // ad is ever used.
                if (list == null || list.size() == 0) {
                    dispatchLoadFailed(new ErrorInfo(MimoAdError.ERROR_2001));
                    return;
                }
                BaseAdInfo baseAdInfo = list.get(0);
                if (baseAdInfo == null) {
                    dispatchLoadFailed(new ErrorInfo(MimoAdError.ERROR_2001));
                    return;
                }
                // Request success is reported before any resource is fetched, so the listener can
                // receive it and later a load failure.
                notifyRequestSuccess();
                reportDspWeight(baseAdInfo);
                if (LayoutSizes.isUnsupportedType(baseAdInfo.getTemplateType())) {
                    prepareResources(baseAdInfo);
                } else {
                    prepareResourcesOnly(baseAdInfo);
                }
            }
        });
    }

    public void release() {
        uiController.e();
    }

    // Hands the DSP weights to the listener through reflection, only for matching listener classes.
    public final void reportDspWeight(BaseAdInfo baseAdInfo) {
        // Without weights nothing is sent and only a debug line is logged.
        if (baseAdInfo.getDspWeight() == null) {
            Logger.debug(StringDecoder2.decode(new byte[]{}, 54), StringDecoder.decode(new byte[]{}, 244));
            return;
        }
        try {
            // The listener's class name is matched against two strings; on a match, a one-argument
            // JSONArray method is looked up on a named class and invoked on the listener with the
            // weights. Any exception along the way is logged and ignored.
            if (adListener.getClass().toString().contains(StringDecoder.decode(new byte[]{}, 141)) || adListener.getClass().toString().contains(StringDecoder2.decode(new byte[]{}, 138))) {
                Method declaredMethod = Class.forName(StringDecoder.decode(new byte[]{}, 171)).getMethod(StringDecoder2.decode(new byte[]{}, 84), JSONArray.class);
                declaredMethod.setAccessible(true);
                declaredMethod.invoke(adListener, baseAdInfo.getDspWeight());
            }
        } catch (Exception e) {
            Logger.debugThrowable(StringDecoder.decode(new byte[]{}, 210), StringDecoder.decode(new byte[]{}, 234), e);
        }
    }

    /**
     * Reads and writes the presenter's flags and cache; its own adInfo is the ad from when it was
     * created, while some path setters below write to the presenter's current adInfo.
     */
    public class DownloadListener implements CacheHelper.Listener {
        public BaseAdInfo adInfo;

        public DownloadListener(BaseAdInfo baseAdInfo) {
            this.adInfo = baseAdInfo;
        }

        @Override
        public void onAdded(String url) {
            Logger.error(StringDecoder.decode(new byte[]{}, 242), StringDecoder2.decode(new byte[]{}, 139) + url);
            BaseAdInfo baseAdInfo = this.adInfo;
            // Only a failed image is fatal: it reports ERROR_3000 on the main thread and detaches
            // the listener; a failed icon or video is just logged and leaves its flag unset.
            if (baseAdInfo != null && TextUtils.equals(url, baseAdInfo.getAssetImageUrl())) {
                dispatchLoadFailed(new ErrorInfo(MimoAdError.ERROR_3000));
                resourceCache.removeListener(this);
                pendingTask = null;
            }
        }

        @Override
        public void onRemoved(String url) {
            Logger.debugFormat(StringDecoder2.decode(new byte[]{}, 228), new Object[0]);
            BaseAdInfo baseAdInfo = this.adInfo;
            if (baseAdInfo != null) {
                // The URL is matched against the image, then the video, then the icon, and the
                // local path is read back from the cache, which the download has now filled.
                if (TextUtils.equals(url, baseAdInfo.getAssetImageUrl())) {
                    imagesReady = true;
                    this.adInfo.setImgLocalPath(resourceCache.readValue(url));
                } else if (TextUtils.equals(url, this.adInfo.getVideoUrl())) {
                    videoReady = true;
                    BannerAdPresenter.this.adInfo.setVideoLocalPath(resourceCache.readValue(url));
                } else if (TextUtils.equals(url, BannerAdPresenter.this.adInfo.getIconUrl())) {
                    iconReady = true;
                    BannerAdPresenter.this.adInfo.setIconLocalPath(resourceCache.readValue(url));
                }
            }
            // Called on every finished download, matched or not; it acts only once all three flags
            // are set.
            completeIfReady();
        }
    }
}
