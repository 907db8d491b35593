/*
 * Loads a banner ad for a slot, caches its image, shows it through one of two presenters and
 * refreshes it on a timer while the hosting activity is resumed. load sends a request to
 * CacheManager, and the first returned ad has its image path resolved from the shared disk cache,
 * or fetched and awaited through a cache listener, before the load listener hears of success on
 * the main thread. show picks the template or plain presenter by the loaded ad's template type,
 * wraps the caller's interaction listener and registers activity lifecycle callbacks. The first
 * onAdShow reads the refresh count and interval from the ad, and RefreshTask then reposts itself
 * on the main handler, fetching a replacement ad each time the banner is visible enough. show must
 * follow a successful load, because it reads the loaded ad.
 */
package ads.core.internal.impl.base.banner.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import app.ad.loader.AdLoadCallback;
import app.cache.disk.CacheHelper;
import app.cache.disk.SharedCache;
import app.cache.loader.CacheManager;
import app.install.response.ResultPayload;
import app.reward.analytics.AdEventReporter;
import app.util.AppContext;
import app.config.Logger;
import app.config.MainThreadRunner;
import ads.core.internal.impl.base.utils.TemplateUtils;
import app.util.ThreadPools;
import app.util.ViewUtils;
import app.ad.error.ErrorInfo;
import app.banner.BannerAdPresenter2;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

public class BannerAdPresenter {

    private Activity activity;
    private ViewGroup container;
    private BannerAd.BannerLoadListener loadListener;

    /**
     * Ad from the initial load, later replaced by currentAd once a refreshed ad renders; its
     * template type picks the presenter for showing, binding and the visibility check.
     */
    private BaseAdInfo ad;
    /**
     * Last ad passed to bindAd; it becomes ad only after its render succeeds.
     */
    private BaseAdInfo currentAd;
    private InteractionListenerWrapper interactionListener;

    private AdEventReporter<BaseAdInfo> eventReporter;
    private ImageCallback imageCallback;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    private String slotId;
    /**
     * Delay in milliseconds passed to Handler.postDelayed between refreshes; zero or less stops
     * scheduling.
     */
    private long refreshInterval;
    /**
     * Refreshes still allowed; decremented only when a refresh request is actually sent.
     */
    private int circulationCount;
    /**
     * Distinguishes the first onAdShow, which seeds the count and interval, from later shows after
     * refreshes.
     */
    private boolean firstShow = true;
    private CacheHelper imageLoader;

    private app.banner.BannerAdPresenter presenter;
    private BannerAdPresenter2 templatePresenter;

    private Handler mainHandler;
    private RefreshTask refreshTask;
    private boolean lifecycleRegistered = false;

    /**
     * Cleared while the tracked activity is paused so that RefreshTask stops rescheduling itself.
     */
    private boolean refreshPending = true;

    /**
     * Removes the lifecycle callbacks if they were ever created; without an application it only
     * logs an error.
     */
    public void unregisterLifecycle() {
        Application app = AppContext.getApplication();
        if (app == null) {
            Logger.error(StringDecoder.decode(new byte[]{}, 164), StringDecoder.decode(new byte[]{}, 76));
            return;
        }
        if (null != lifecycleCallbacks)
            app.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Releases both presenters, detaches the lifecycle callbacks and drops any pending refresh
     * post; it runs on its own when the tracked activity is destroyed.
     */
    public void destroy() {
        presenter.release();
        templatePresenter.destroy();
        unregisterLifecycle();
        mainHandler.removeCallbacks(refreshTask);
    }

    /**
     * Both presenters share one event reporter, so events from either presenter go to the same
     * reporter.
     */
    public BannerAdPresenter() {
        Context context = AppContext.getContext();
        eventReporter = new AdEventReporter<>(context, StringDecoder.decode(new byte[]{}, 150));
        presenter = new app.banner.BannerAdPresenter(context, eventReporter);
        templatePresenter = new BannerAdPresenter2(context, eventReporter);
        imageLoader = SharedCache.getInstance();
        mainHandler = AppContext.getMainHandler();
        refreshTask = new RefreshTask();
    }

    public void load( String slotId, BannerAd.BannerLoadListener adLoadListener) {
        Logger.debug(StringDecoder2.decode(new byte[]{}, 10), StringDecoder2.decode(new byte[]{}, 158));
        this.loadListener = adLoadListener;
        this.slotId = slotId;
        // The request carries the slot id as its message and version 1; the refresh path builds
        // the same request.
        ResultPayload request = new ResultPayload();
        request.message = this.slotId;
        request.version = 1;
        request.parent = new AdLoadCallback() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> adInfos) {
                handleAdList(adInfos);
            }

            @Override
            public void onFailure(ErrorInfo adLoadError) {
                onErrorInfo(adLoadError);
            }
        };
        // The callbacks run from CacheManager; failures go to onErrorInfo directly, with no switch
        // to the main thread.
        CacheManager.getInstance().load(request);
    }

    /**
     * Work moves to a background executor; a null or empty list becomes ERROR_2001 posted to the
     * main thread, and only the first ad is used when several arrive.
     */
    private void handleAdList(final List<BaseAdInfo> adInfos) {
        ThreadPools.executor.submit(new Runnable() {
            @Override
            public void run() {
                Logger.debug(StringDecoder2.decode(new byte[]{}, 85), StringDecoder2.decode(new byte[]{}, 207));
                if (null == adInfos || adInfos.size() == 0) {
                    dispatchFailure(new ErrorInfo(MimoAdError.ERROR_2001));
                } else {
                    // Weights are handed over before prepareAd, so the listener gets them before
                    // any success callback.
                    setDspWeight(adInfos.get(0));
                    prepareAd(adInfos.get(0));
                }
            }
        });
    }

    private void dispatchFailure(final ErrorInfo adLoadError) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                onErrorInfo(adLoadError);
            }
        });
    }

    /**
     * A non-empty cached path for the image URL means the ad succeeds at once; otherwise an
     * ImageCallback waits for the cache to report the download.
     */
    private void prepareAd(BaseAdInfo adInfo) {
        String imageUrl = adInfo.getAssetImageUrl();
        String path = imageLoader.readValue(imageUrl);
        if (!TextUtils.isEmpty(path) ) {
            Logger.logFormatted(StringDecoder2.decode(new byte[]{}, 108));
            adInfo.setImgLocalPath(path);
            onLoadedAd(adInfo);
        } else {

            Logger.logFormatted(StringDecoder.decode(new byte[]{}, 207));

            ImageCallback callback = new ImageCallback(adInfo);
            // The listener is attached before put, so a completion reported during put is still
            // seen.
            imageLoader.addListener(callback);
            imageLoader.put(imageUrl);

        }
    }

    // Loads the image of a refreshed ad and then hands the ad to the current presenter.
    private void loadRefreshedAd(final BaseAdInfo adInfo) {
        // In the listener below, onAdded only detaches for the matching URL, while onRemoved reads
        // the cached path, binds the ad and detaches; an empty refresh result never reaches the
        // caller.
        final String imageUrl = adInfo.getAssetImageUrl();
        String path = imageLoader.readValue(imageUrl);
        if (!TextUtils.isEmpty(path)) {
            Logger.logFormatted(StringDecoder2.decode(new byte[]{}, 204));
            adInfo.setImgLocalPath(path);
            bindAd(adInfo);
        } else {
            Logger.logFormatted(StringDecoder.decode(new byte[]{}, 237));
            imageLoader.addListener(new CacheHelper.Listener() {
                @Override
                public void onAdded(String url) {
                    Logger.logFormatted(StringDecoder2.decode(new byte[]{}, 42));
                    if (TextUtils.equals(imageUrl, url)) {
                        imageLoader.removeListener(this);
                    }
                }

                @Override
                public void onRemoved(String url) {
                    if (TextUtils.equals(imageUrl, url)) {
                        adInfo.setImgLocalPath(imageLoader.readValue(url));
                        bindAd(adInfo);
                        imageLoader.removeListener(this);
                    }
                }
            });
            imageLoader.put(imageUrl);
        }
    }

    /**
     * Stores the ad before posting success, so a show call made from the success callback finds it
     * set.
     */
    private void onLoadedAd(BaseAdInfo adInfo) {
        ad = adInfo;
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                loadListener.onBannerAdLoadSuccess();
            }
        });
    }

    /**
     * Logs the code and message and forwards them to the load listener when one has been set.
     */
    private void onErrorInfo(ErrorInfo adLoadError) {
        String msg = StringDecoder2.decode(new byte[]{}, 112) + adLoadError.getErrorCode() + StringDecoder.decode(new byte[]{}, 163) + adLoadError.getErrorMessage();
        Logger.error(StringDecoder2.decode(new byte[]{}, 1), msg);

        if (null != loadListener)
            loadListener.onAdLoadFailed(adLoadError.getErrorCode(), adLoadError.getErrorMessage());
    }

    /**
     * Presenter choice reads ad, the ad currently shown, rather than adInfo, so refreshed ads stay
     * with the presenter kind chosen at first show; the plain presenter is driven through
     * retryShow.
     */
    private void bindAd(BaseAdInfo adInfo) {

        Logger.debug(StringDecoder.decode(new byte[]{}, 117), StringDecoder.decode(new byte[]{}, 140));

        currentAd = adInfo;
        if (TemplateUtils.isTemplateType(ad.getTemplateType())) {
            templatePresenter.show(adInfo);
        } else {
            presenter.retryShow(adInfo);
        }
    }

    /**
     * A null container is only logged; a null ad here throws, since its template type is read.
     */
    public void show(Activity activity, ViewGroup container, float expectedwidth, BannerAd.BannerInteractionListener interactionListener) {
        if (null == container)
            Logger.error(StringDecoder.decode(new byte[]{}, 237), StringDecoder2.decode(new byte[]{}, 156));

        Logger.debug(StringDecoder2.decode(new byte[]{}, 196), StringDecoder2.decode(new byte[]{}, 181));

        this.activity = activity;
        this.container = container;
        this.interactionListener = new InteractionListenerWrapper(interactionListener);

        if (TemplateUtils.isTemplateType(ad.getTemplateType())) {
            templatePresenter.load(activity, ad, container, expectedwidth, this.interactionListener);
        } else {
            presenter.showBanner(activity, ad, container, expectedwidth, this.interactionListener);
        }


        // Registration happens once per instance because of the lifecycleRegistered flag.
        registerLifecycle();
    }

    /**
     * Fetches a replacement ad with the same request as load; an empty result or a failure is only
     * logged, and the next scheduled run tries again.
     */
    private void startRefreshTask() {
        Logger.debug(StringDecoder2.decode(new byte[]{}, 81), StringDecoder2.decode(new byte[]{}, 53));

        ResultPayload request = new ResultPayload();
        request.version = 1;
        request.message = this.slotId;
        request.parent = new AdLoadCallback() {
            @Override
            public void onAdsLoaded(final List<BaseAdInfo> adInfos) {
                ThreadPools.executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        if (null == adInfos || adInfos.size() == 0) {
                            Logger.debug(StringDecoder.decode(new byte[]{}, 0), StringDecoder2.decode(new byte[]{}, 64));
                        } else {
                            loadRefreshedAd(adInfos.get(0));
                        }
                    }
                });

            }

            @Override
            public void onFailure(ErrorInfo adLoadError) {
                Logger.logFormatted(StringDecoder2.decode(new byte[]{}, 200));
            }
        };
        CacheManager.getInstance().load(request);
    }

    /**
     * Posts only when an ad exists, refreshes remain and the interval is positive; for example, a
     * count of 3 and an interval of 30000 post the task 30 seconds later.
     */
    private void scheduleRefresh() {
        if (ad != null && circulationCount > 0 && refreshInterval > 0)
            mainHandler.postDelayed(refreshTask, refreshInterval);
    }

    /**
     * Waits for the cache to report on this ad's image URL: onAdded turns into an ERROR_3000
     * failure, onRemoved supplies the local path and reports success, and both detach and clear
     * imageCallback.
     */
    private class ImageCallback implements CacheHelper.Listener {
        BaseAdInfo ad;

        ImageCallback(BaseAdInfo ad) {
            this.ad = ad;
        }

        @Override
        public void onAdded(String imageUrl) {
            String msg = StringDecoder.decode(new byte[]{}, 122)+ imageUrl;
            Logger.error(StringDecoder2.decode(new byte[]{}, 7), msg);
            if (null != ad && TextUtils.equals(imageUrl, ad.getAssetImageUrl())) {
                dispatchFailure(new ErrorInfo(MimoAdError.ERROR_3000));
                imageLoader.removeListener(this);
                imageCallback = null;
            }
        }

        @Override
        public void onRemoved(String imageUrl) {
            Logger.logFormatted(StringDecoder2.decode(new byte[]{}, 19));
            if (null != ad && TextUtils.equals(imageUrl, ad.getAssetImageUrl())) {
                ad.setImgLocalPath(imageLoader.readValue(imageUrl));
                onLoadedAd(ad);
                imageLoader.removeListener(this);
                imageCallback = null;
            }
        }
    }

    /**
     * Tracks the showing activity by canonical class name, so any instance of that class triggers
     * the callbacks: resume re-enables and schedules refresh, pause disables and cancels it, and
     * destroy releases everything.
     */
    private void registerLifecycle() {
        if (lifecycleRegistered) {
            return;
        }
        lifecycleRegistered = true;
        Application app = AppContext.getApplication();
        if (app == null) {
            Logger.error(StringDecoder2.decode(new byte[]{}, 78), StringDecoder2.decode(new byte[]{}, 142));
            return;
        }
        // Captured once, so later calls keep tracking the class of the first activity passed to
        // show.
        final String canonicalName = activity.getClass().getCanonicalName();
        if (null == lifecycleCallbacks) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    if (TextUtils.equals(canonicalName, activity.getClass().getCanonicalName())) {
                        String message = canonicalName + StringDecoder.decode(new byte[]{}, 182);
                        Logger.debug(StringDecoder.decode(new byte[]{}, 231), message);
                        // Resuming restarts the cycle that pausing stopped, as long as refreshes
                        // remain.
                        refreshPending = true;
                        scheduleRefresh();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    if (TextUtils.equals(canonicalName, activity.getClass().getCanonicalName())) {
                        String message = canonicalName + StringDecoder2.decode(new byte[]{}, 98);
                        Logger.debug(StringDecoder2.decode(new byte[]{}, 202), message);
                        refreshPending = false;
                        // Drops the pending post so no refresh fires while the activity is in the
                        // background.
                        mainHandler.removeCallbacks(refreshTask);
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (TextUtils.equals(canonicalName, activity.getClass().getCanonicalName()))
                        destroy();
                }
            };
        }
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Forwards every event to the caller's listener when it is non-null and adds the refresh
     * bookkeeping on show and render success.
     */
    private class InteractionListenerWrapper implements BannerAd.BannerInteractionListener {
        private BannerAd.BannerInteractionListener delegate;

        InteractionListenerWrapper(BannerAd.BannerInteractionListener delegate) {
            this.delegate = delegate;
        }


        @Override
        public void onAdShow() {
            Logger.debug(StringDecoder2.decode(new byte[]{}, 120), StringDecoder.decode(new byte[]{}, 80));
            if (null != delegate)
                delegate.onAdShow();
            // Only the first show takes the refresh count from the ad; later shows update just the
            // interval from currentAd, so the count keeps falling instead of resetting.
            if (firstShow) {
                firstShow = false;
                if (ad != null) {
                    circulationCount = ad.getCirculationMaxTime();
                    refreshInterval = ad.getRefreshInterval();
                }
            } else {
                if (currentAd != null) {
                    refreshInterval = currentAd.getRefreshInterval();
                }
            }
            // The task may also have reposted itself; RefreshTask clears all pending posts of
            // itself when it runs, so a double post fires once.
            scheduleRefresh();
        }

        @Override
        public void onRenderSuccess() {
            Logger.debug(StringDecoder2.decode(new byte[]{}, 120), StringDecoder.decode(new byte[]{}, 35));
            // A refreshed ad becomes the shown ad only after it renders, so a failed render leaves
            // the earlier ad in place.
            if (currentAd != null)
                ad = currentAd;
            if (delegate != null)
                delegate.onRenderSuccess();
        }

        @Override
        public void onRenderFail(int errorCode, String msg) {
            String message = StringDecoder2.decode(new byte[]{}, 156) + errorCode + StringDecoder2.decode(new byte[]{}, 92) + msg;
            Logger.error(StringDecoder.decode(new byte[]{}, 49), message);
            if (null != delegate)
                delegate.onRenderFail(errorCode, msg);
        }

        @Override
        public void onAdClick() {
            Logger.debug(StringDecoder.decode(new byte[]{}, 59), StringDecoder.decode(new byte[]{}, 212));
            if (null != delegate)
                delegate.onAdClick();
        }

        @Override
        public void onAdDismiss() {
            Logger.debug(StringDecoder.decode(new byte[]{}, 61), StringDecoder.decode(new byte[]{}, 122));
            if (null != delegate)
                delegate.onAdDismiss();
        }
    }

    // Refreshing only happens while the banner view is sufficiently visible.
    private boolean isRefreshEnabled() {
        return ViewUtils.isViewVisible(TemplateUtils.isTemplateType(ad.getTemplateType()) ? templatePresenter.getContainer() : presenter.getContainer(), 0.2f);
    }

    /**
     * Tracing a count of 2: the first visible run requests an ad and leaves 1, the second leaves
     * 0, and scheduleRefresh then posts nothing. A run while the banner is hidden keeps the count
     * and still reschedules if refreshPending is set.
     */
    private class RefreshTask implements Runnable {
        @Override
        public void run() {
            try {
                // Clears any duplicate pending post of this task before deciding whether to post
                // again.
                mainHandler.removeCallbacks(this);
                if (circulationCount > 0 && refreshInterval > 0) {
                    if (isRefreshEnabled()) {
                        Logger.debug(StringDecoder.decode(new byte[]{}, 192), StringDecoder2.decode(new byte[]{}, 33));
                        startRefreshTask();
                        circulationCount--;
                    } else {
                        Logger.debug(StringDecoder.decode(new byte[]{}, 227), StringDecoder2.decode(new byte[]{}, 102));
                    }
                    // A pause clears this flag, so a run already underway after the pause does not
                    // post again.
                    if (refreshPending) {
                        scheduleRefresh();
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    // Hands the DSP weights to the load listener through a reflectively looked-up method.
    private void setDspWeight(BaseAdInfo adInfo) {
        // Without weights nothing is passed to the listener.
        if (null == adInfo.getDspWeight()) {
            Logger.debug(StringDecoder2.decode(new byte[]{}, 121), StringDecoder.decode(new byte[]{}, 8));
            return;
        }

        try {
            // The reflective call runs only when the listener's class description contains the
            // decoded marker; otherwise the weights are skipped without any log.
            if (loadListener.getClass().toString().contains(StringDecoder.decode(new byte[]{}, 103))) {
                Class<?> listenerClass = Class.forName(StringDecoder.decode(new byte[]{}, 22));
                String methodName = StringDecoder.decode(new byte[]{}, 16);
                Method method = listenerClass.getMethod(methodName, JSONArray.class);
                method.setAccessible(true);
                // The weights go to the listener as the JSONArray the looked-up method takes; any
                // lookup or invocation failure is logged, and loading goes on.
                method.invoke(loadListener, adInfo.getDspWeight());
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(StringDecoder.decode(new byte[]{}, 106), StringDecoder.decode(new byte[]{}, 167), e);
        }
    }
}
