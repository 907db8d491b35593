/*
 * Loads a splash ad for a slot and shows it once its image is on disk. loadAd clears the container
 * on the main thread and hands CacheManager a payload carrying the slot id and a callback. The
 * first returned ad is shown at once if the shared cache already holds its image path. Otherwise
 * an ImageCallback is registered with the cache and the image URL is put there. Success goes
 * through showAd to the controller, and every failure goes through notifyLoadFailed to the
 * listener.
 */
package app.splash;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import app.ad.loader.AdLoadCallback;
import app.cache.disk.CacheHelper;
import app.cache.disk.SharedCache;
import app.cache.loader.CacheManager;
import app.install.response.ResultPayload;
import app.config.Logger;
import app.config.MainThreadRunner;
import app.ad.error.ErrorInfo;
import app.strings.StringDecoder;
import app.strings.StringDecryptor;

import java.util.List;

public class SplashAdPresenter {

    public SplashAdController controller;
    public CacheHelper imageLoader;
    public SplashAd.SplashAdListener listener;
    public ImageCallback imageCallback;
    public ViewGroup container;

    public SplashAdPresenter() {
        controller = new SplashAdController();
        imageLoader = SharedCache.getInstance();
    }

    public void loadAd(ViewGroup container, String slotId, SplashAd.SplashAdListener listener) {
        Logger.debugArgs(StringDecryptor.decode(new byte[]{}, 165), new Object[]{});

        this.container = container;

        // The runnable reads the container field when it runs, so it clears whichever container
        // was stored last.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SplashAdPresenter.this.container.removeAllViews();
            }
        });

        this.listener = listener;
        ResultPayload result = new ResultPayload();

        // The slot id travels in the payload's message field and the callback in parent; that
        // callback routes a loaded list into handleAdList and an error into notifyLoadFailed.
        result.message = slotId;
        result.parent = new AdLoadCallback() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> ads) {
                Logger.debug(StringDecryptor.decode(new byte[]{}, 129), StringDecryptor.decode(new byte[]{}, 236));

                handleAdList(ads);
            }

            @Override
            public void onFailure(ErrorInfo error) {
                Logger.error(StringDecoder.decode(new byte[]{}, 164), StringDecryptor.decode(new byte[]{}, 99) + error.getErrorCode());

                notifyLoadFailed(error);
            }
        };

        result.version = 1;
        CacheManager.getInstance().load(result);
    }

    /**
     * Only the first ad is used; a null or empty list reports ERROR_2001.
     */
    public final void handleAdList(List<BaseAdInfo> ads) {
        if (ads != null && ads.size() != 0) {
            handleAdInfo(ads.get(0));
        } else {
            notifyLoadFailed(new ErrorInfo(MimoAdError.ERROR_2001));
        }
    }

    public final void handleAdInfo(BaseAdInfo adInfo) {
        String imageUrl = adInfo.getAssetImageUrl();
        String imagePath = imageLoader.readValue(imageUrl);

        // A null or empty path means the image is not local yet, so the else branch waits for the
        // cache instead of showing.
        if (!TextUtils.isEmpty(imagePath)) {
            Logger.debugArgs(StringDecoder.decode(new byte[]{}, 219), new Object[]{});

            adInfo.setImgLocalPath(imagePath);
            showAd(adInfo);
        } else {
            Logger.debugArgs(StringDecoder.decode(new byte[]{}, 172), new Object[]{});

            // The callback keeps the ad so it can match each cache event's URL against this ad's
            // image before acting.
            ImageCallback callback = new ImageCallback(adInfo);
            imageLoader.addListener(callback);
            imageLoader.put(imageUrl);
        }
    }

    public void destroy() {
        Logger.debug(StringDecryptor.decode(new byte[]{}, 215), StringDecoder.decode(new byte[]{}, 96));

        if (controller != null) {
            controller.destroy();
        }
    }

    /**
     * The listener hears onAdLoaded before the controller renders; the controller is still called,
     * with a null listener, if none was given.
     */
    public final void showAd(BaseAdInfo adInfo) {
        if (listener != null) {
            listener.onAdLoaded();
        }

        controller.show(adInfo, container, listener);
    }

    /**
     * Every failure path ends here, including ImageCallback through failWith; without a listener
     * the error is only logged.
     */
    public final void notifyLoadFailed(ErrorInfo error) {
        String errorMsg = StringDecoder.decode(new byte[]{}, 111)
                + error.getErrorCode()
                + StringDecoder.decode(new byte[]{}, 230)
                + error.getErrorMessage();
        Logger.error(StringDecoder.decode(new byte[]{}, 229), errorMsg);

        if (listener != null) {
            listener.onAdLoadFailed(error.getErrorCode(), error.getErrorMessage());
        }
    }

    // Waits for the ad image to be cached, then shows the ad or reports the failure.
    public class ImageCallback implements CacheHelper.Listener {
        public BaseAdInfo adInfo;

        public ImageCallback(BaseAdInfo adInfo) {
            this.adInfo = adInfo;
        }

        /**
         * A URL matching this ad's image is reported as ERROR_3000, after which the callback
         * unregisters itself and receives no further events.
         */
        @Override
        public void onAdded(String url) {
            String content = StringDecoder.decode(new byte[]{}, 176) + url;
            Logger.error(StringDecoder.decode(new byte[]{}, 255), content);

            if (adInfo != null && TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                failWith(new ErrorInfo(MimoAdError.ERROR_3000));
                imageLoader.removeListener(this);
                imageCallback = null;
            }
        }

        /**
         * A matching URL means the image is now cached: its local path is read back, the ad is
         * shown, and the callback unregisters. Events for other URLs are ignored and leave it
         * registered.
         */
        @Override
        public void onRemoved(String url) {
            Logger.debugArgs(StringDecoder.decode(new byte[]{}, 185), new Object[]{});

            if (adInfo != null && TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                adInfo.setImgLocalPath(imageLoader.readValue(url));
                showAd(adInfo);

                imageLoader.removeListener(this);
                imageCallback = null;
            }
        }
    }

    public final void failWith(ErrorInfo error) {
        notifyLoadFailed(error);
    }
}
