/*
 * Loads native ads for a tag id through the cache manager and turns the asynchronous result into
 * calls on the SDK load listener. loadAd stores the listener and builds a request payload whose
 * callback moves both success and failure onto the main thread, where handleAdInfos and
 * notifyLoadFailed run. On success the first ad info goes to the shared presenter and, wrapped in
 * a NativeAdDataWrapper, to the listener. registerView and destroy act on that same presenter, so
 * registerView binds whatever info the last successful load set.
 */
package ad.nativead;

import android.view.View;

import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import app.ad.loader.AdLoadCallback;
import app.cache.loader.CacheManager;
import app.install.response.ResultPayload;
import app.config.Logger;
import app.config.MainThreadRunner;
import app.ad.error.ErrorInfo;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

public class NativeAdLoader {
    /**
     * Each loadAd call overwrites this, so results from an earlier request are delivered to the
     * most recent listener.
     */
    public NativeAd.NativeAdLoadListener listener;
    /**
     * One presenter per loader, reused across loads; each successful load replaces its ad info.
     */
    public NativeAdPresenter presenter = new NativeAdPresenter();

    public void loadAd(String tagId, NativeAd.NativeAdLoadListener nativeAdLoadListener) {
        this.listener = nativeAdLoadListener;
        ResultPayload resultPayload = new ResultPayload();
        resultPayload.version = 1;
        // The tag id travels in the payload's message field, and the callback below in its parent
        // field is how results come back.
        resultPayload.message = tagId;
        resultPayload.parent = new AdLoadCallback() {
            @Override // app.ad.loader.AdLoadCallback
            public void onAdsLoaded(final List<BaseAdInfo> list) {
                // Posting to the main thread means listener callbacks run there whichever thread
                // reports the result.
                MainThreadRunner.runOnMainThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        NativeAdLoader.this.handleAdInfos(list);
                    }
                });
            }

            @Override // app.ad.loader.AdLoadCallback
            public void onFailure(final ErrorInfo errorInfo) {
                MainThreadRunner.runOnMainThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        NativeAdLoader.this.notifyLoadFailed(errorInfo);
                    }
                });
            }
        };
        CacheManager.getInstance().load(resultPayload);
    }

    public final void handleAdInfos(List<BaseAdInfo> list) {
        ErrorInfo errorInfo;
        // Only the first element is used. A null or empty list and a null first element all report
        // ERROR_2001; for example, [null, info] fails and the second entry is ignored.
        if (list != null && list.size() != 0) {
            BaseAdInfo baseAdInfo = list.get(0);
            if (baseAdInfo == null) {
                errorInfo = new ErrorInfo(MimoAdError.ERROR_2001);
                notifyLoadFailed(errorInfo);
                return;
            }
            // Runs before the presenter is updated; its exceptions are caught inside, so the
            // success path continues either way.
            reportDspWeight(baseAdInfo);
            this.presenter.setAdInfo(baseAdInfo);
            NativeAdDataWrapper nativeAdDataWrapper = new NativeAdDataWrapper();
            nativeAdDataWrapper.setAdInfo(baseAdInfo);
            // With no listener the presenter still holds the info, so a later registerView can
            // bind it even though no wrapper was delivered.
            NativeAd.NativeAdLoadListener nativeAdLoadListener = this.listener;
            if (nativeAdLoadListener != null) {
                nativeAdLoadListener.onAdLoadSuccess(nativeAdDataWrapper);
                return;
            }
            return;
        }
        errorInfo = new ErrorInfo(MimoAdError.ERROR_2001);
        notifyLoadFailed(errorInfo);
    }

    // Hands the DSP weights to the listener via reflection when the listener is of the expected class.
    public final void reportDspWeight(BaseAdInfo baseAdInfo) {
        JSONArray dspWeight = baseAdInfo.getDspWeight();
        // Without weights it only logs and returns, leaving the listener untouched.
        if (dspWeight == null) {
            Logger.debug(StringDecoder2.decode(new byte[0], 34), StringDecoder.decode(new byte[0], 23));
            return;
        }
        try {
            // The reflective call happens only when the listener's class string contains the
            // expected marker. A missing class, a missing method or a failed invocation is logged
            // by the catch instead of interrupting the load.
            if (this.listener.getClass().toString().contains(StringDecoder2.decode(new byte[0], 168))) {
                Method method = Class.forName(StringDecoder2.decode(new byte[0], 236)).getMethod(StringDecoder.decode(new byte[0], 205), JSONArray.class);
                method.setAccessible(true);
                method.invoke(this.listener, dspWeight);
            }
        } catch (Exception e) {
            Logger.debugThrowable(StringDecoder.decode(new byte[0], 60), StringDecoder.decode(new byte[0], 236), e);
        }
    }

    public final void notifyLoadFailed(ErrorInfo errorInfo) {
        // Without a listener a failure is dropped silently.
        NativeAd.NativeAdLoadListener nativeAdLoadListener = this.listener;
        if (nativeAdLoadListener != null) {
            nativeAdLoadListener.onAdLoadFailed(errorInfo.getErrorCode(), errorInfo.getErrorMessage());
        }
    }

    public void destroy() {
        // Releasing unregisters the click handler's receivers and cancels any exposure check that
        // is still queued.
        NativeAdPresenter nativeAdPresenter = this.presenter;
        if (nativeAdPresenter != null) {
            nativeAdPresenter.release();
        }
    }

    public void registerView(View view, NativeAd.NativeAdInteractionListener nativeAdInteractionListener) {
        this.presenter.bind(view, nativeAdInteractionListener);
    }
}
