/*
 * Loads one feed ad through the cache manager, keeps the first ad returned, reports request
 * success, and then makes sure its image and, for video ads, its video are held in the local cache
 * before reporting that resources are ready. The flags imageReady and videoReady track each asset.
 * A cache hit sets its flag at once. A miss registers one shared CacheCallback and requests the
 * URL, and the callback sets the flag when the result arrives. Rendering, showing and release are
 * handed to FeedAdPresenter together with the stored adInfo, so getAdView and showAd only have an
 * ad after a successful load.
 */
package feed.ad.loader;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import app.config.MainThreadRunner;
import app.config.Logger;
import app.ad.error.ErrorInfo;
import app.ad.loader.AdLoadCallback;
import app.cache.disk.CacheHelper;
import app.cache.disk.SharedCache;
import app.cache.loader.CacheManager;
import app.install.response.ResultPayload;
import app.strings.PrimaryStrings;
import app.strings.SecondaryStrings;

import java.util.List;

public class FeedAdLoader {
    public BaseAdInfo adInfo;
    public FeedAd.FeedLoadListener loadListener;
    /**
     * Both flags are reset by loadAd and become true when the asset has no URL, is already cached,
     * or is reported by CacheCallback; completeIfReady waits for both.
     */
    public boolean imageReady = false;
    public boolean videoReady = false;
    public CacheHelper resourceCache;
    /**
     * Created lazily by requestMediaCache, so an image miss and a video miss share one listener;
     * it is set back to null whenever it is removed, so the next miss registers a fresh one.
     */
    public CacheCallback cacheCallback;
    public FeedAdPresenter renderer;

    public FeedAdLoader() {
        resourceCache = SharedCache.getInstance();
        renderer = new FeedAdPresenter();
    }

    public View getAdView() {
        if (renderer != null) {
            // adInfo is passed as it stands, so before a load completes the presenter receives
            // null.
            return renderer.renderAd(adInfo);
        }
        return null;
    }

    public void loadAd(String requestId, FeedAd.FeedLoadListener listener) {
        Logger.debugArgs(PrimaryStrings.decode(new byte[]{}, 208));
        loadListener = listener;
        // Clears readiness left over from a previous load, so completeIfReady cannot report early
        // for the new ad.
        imageReady = false;
        videoReady = false;

        ResultPayload payload = new ResultPayload();
        payload.version = 1;
        payload.message = requestId;
        payload.parent = new AdLoadCallback() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> list) {
                // An empty or null list becomes error 2001, posted to the main thread; when
                // several ads arrive only the first is used.
                if (list == null || list.size() == 0) {
                    postLoadFailed(new ErrorInfo(MimoAdError.ERROR_2001));
                    return;
                }
                Logger.debug(PrimaryStrings.decode(new byte[]{}, 195), SecondaryStrings.decode(new byte[]{}, 237));
                onAdInfoLoaded(list.get(0));
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                String message = PrimaryStrings.decode(new byte[]{}, 185) + errorInfo.getErrorCode();
                Logger.error(PrimaryStrings.decode(new byte[]{}, 105), message);
                // This path notifies the listener directly on the thread running the callback,
                // while the empty-list path posts to the main thread.
                notifyLoadFailed(errorInfo);
            }
        };

        CacheManager.getInstance().load(payload);
    }

    public void showAd(Activity activity, ViewGroup container, FeedAd.FeedInteractionListener listener) {
        renderer.showAd(activity, container, adInfo, listener);
    }

    public void release() {
        if (renderer != null) {
            renderer.release();
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        renderer.setVideoMute(hasFocus);
    }

    public final void onAdInfoLoaded(BaseAdInfo adInfo) {
        // adInfo is stored before success is reported so the listener can already call getAdView,
        // and caching starts afterward so onAdRequestSuccess comes before onAdResourceCached.
        this.adInfo = adInfo;
        notifyRequestSuccess();
        cacheMediaAssets(adInfo);
    }

    public final void cacheMediaAssets(final BaseAdInfo adInfo) {
        String imgUrl = adInfo.getAssetImageUrl();
        if (!TextUtils.isEmpty(imgUrl)) {
            final String imgLocalPath = resourceCache.readValue(imgUrl);
            if (TextUtils.isEmpty(imgLocalPath)) {
                Logger.debugArgs(PrimaryStrings.decode(new byte[]{}, 250));
                requestMediaCache(imgUrl);
            } else {
                Logger.debugArgs(SecondaryStrings.decode(new byte[]{}, 161));
                adInfo.setImgLocalPath(imgLocalPath);
                imageReady = true;
            }
        } else {
            // An ad without an image URL counts its image as ready.
            imageReady = true;
        }

        if (adInfo.isVideoAd()) {
            String videoUrl = adInfo.getVideoUrl();
            String videoLocalPath = resourceCache.readValue(videoUrl);
            if (TextUtils.isEmpty(videoLocalPath)) {
                Logger.debugArgs(PrimaryStrings.decode(new byte[]{}, 99));
                requestMediaCache(videoUrl);
            } else {
                Logger.debugArgs(PrimaryStrings.decode(new byte[]{}, 67));
                adInfo.setVideoLocalPath(videoLocalPath);
                videoReady = true;
            }
        } else {
            // Non-video ads count their video as ready, so only the image decides completion.
            videoReady = true;
        }
        // When both assets are cache hits, this reports readiness at once; after any miss one flag
        // is still false and CacheCallback finishes the job later.
        completeIfReady();
    }

    // Reports the cached resources once both image and video are available locally.
    public final void completeIfReady() {
        if (imageReady && videoReady) {
            postResourceCached();
            // Detaching here stops later cache events for this ad from reaching the callback
            // again.
            resourceCache.removeListener(cacheCallback);
            cacheCallback = null;
        }
    }

    public final void requestMediaCache(String url) {
        if (cacheCallback == null) {
            cacheCallback = new CacheCallback();
            resourceCache.addListener(cacheCallback);
        }
        // The result of this request arrives through the registered listener's onAdded or
        // onRemoved.
        resourceCache.put(url);
    }

    public final void notifyRequestSuccess() {
        if (loadListener != null) {
            loadListener.onAdRequestSuccess();
        }
    }

    public final void notifyLoadFailed(ErrorInfo errorInfo) {
        if (loadListener != null) {
            loadListener.onAdLoadFailed(errorInfo.getErrorCode(), errorInfo.getErrorMessage());
        }
    }

    public final void notifyResourceCached() {
        if (loadListener != null) {
            loadListener.onAdResourceCached();
        }
    }

    public final void postLoadFailed(final ErrorInfo errorInfo) {
        // Moves the failure report onto the main thread.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyLoadFailed(errorInfo);
            }
        });
    }

    public final void postResourceCached() {
        // Moves the resource-cached report onto the main thread.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyResourceCached();
            }
        });
    }

    // Receives the cache results for the ad's image and video URLs.
    public class CacheCallback implements CacheHelper.Listener {
        @Override
        public void onAdded(String url) {
            Logger.error(PrimaryStrings.decode(new byte[]{}, 165), PrimaryStrings.decode(new byte[]{}, 45) + url);
            if (adInfo != null) {
                // Only events for the current ad's image or video URL count; such an event here
                // reports error 3000 and detaches the callback, so completion is never reported
                // for that load.
                if (TextUtils.equals(url, adInfo.getAssetImageUrl()) || TextUtils.equals(url, adInfo.getVideoUrl())) {
                    postLoadFailed(new ErrorInfo(MimoAdError.ERROR_3000));
                    resourceCache.removeListener(this);
                    cacheCallback = null;
                }
            }
        }

        @Override
        public void onRemoved(String url) {
            Logger.debugArgs(PrimaryStrings.decode(new byte[]{}, 7));
            if (adInfo != null) {
                if (TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                    imageReady = true;
                    // The local path is read back from the cache for the URL just reported; for
                    // example, a video ad with an image hit and a video miss gets videoReady here
                    // and then completes.
                    adInfo.setImgLocalPath(resourceCache.readValue(url));
                } else if (TextUtils.equals(url, adInfo.getVideoUrl())) {
                    videoReady = true;
                    adInfo.setVideoLocalPath(resourceCache.readValue(url));
                }
            }
            // For an unrelated URL no flag changes, so this completes only if both flags were
            // already true.
            completeIfReady();
        }
    }

}
