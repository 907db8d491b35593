/*
 * Shows an HTML template ad inside a container the caller supplies, and passes its lifecycle on to
 * a TemplateAd interaction listener and to the event and analytics reporters. show stores the ad,
 * container and listener in fields. It then works on the main thread: it clears the container,
 * builds a WebContainerView, loads the ad's H5 template and adds the view, reporting either a show
 * or a render failure. The web view calls back through the listener built by createAdListener,
 * which reads those same fields, so show must run before the callbacks. release unregisters the
 * click handler's receivers and empties the container.
 */
package ad.template.view;

import ad.web.view.WebContainerView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import app.ad.click.AdClickHandler;
import app.lifecycle.ActivityTracker;
import app.lifecycle.AdCache;
import app.reward.analytics.AdEventReporter;
import app.telemetry.AnalyticsReporter;
import app.util.ActivityUtils;
import app.util.AppContext;
import app.config.Logger;
import app.config.MainThreadRunner;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class TemplateUiController {

    /**
     * Set by show and read by every callback, report and openWebView; it may be null, which show
     * turns into a render failure.
     */
    public BaseAdInfo adInfo;

    public WebContainerView webView;

    public ViewGroup container;

    /**
     * Taken in show before the main-thread work is posted, so it marks the request time that
     * analytics receives for both show and render failure.
     */
    public long showTime;

    public TemplateAd.TemplateAdInteractionListener interactionListener;

    public AdEventReporter<BaseAdInfo> eventReporter;

    public AdClickHandler<BaseAdInfo> clickHandler;

    /**
     * The click handler gets the same reporter, so clicks it handles and events from reportEvent
     * go to one sink.
     */
    public TemplateUiController() {
        Context context = AppContext.getContext();
        eventReporter = new AdEventReporter<>(context, StringDecoder2.decode(
                new byte[]{}, 15));
        clickHandler = new AdClickHandler<>(context, eventReporter);
    }

    /**
     * Reports against whatever adInfo currently holds, and does nothing if the reporter is null.
     */
    public final void reportEvent(AdEvent event) {
        Logger.debugArgs(StringDecoder2.decode(new byte[]{}, 94));
        if (eventReporter != null) {
            eventReporter.reportEvent(event, adInfo);
        }
    }

    public void show(BaseAdInfo adInfo, ViewGroup container, TemplateAd.TemplateAdInteractionListener interactionListener) {
        Logger.debug(StringDecoder2.decode(new byte[]{}, 212),
                StringDecoder2.decode(new byte[]{}, 200));
        showTime = System.currentTimeMillis();
        this.container = container;
        this.adInfo = adInfo;
        if (adInfo != null) {
            // Stores the activity that ActivityTracker sees as current on the ad itself.
            adInfo.setLaunchActivity(ActivityTracker.getInstance().getCurrent());
        }
        this.interactionListener = interactionListener;
        // The fields are assigned before posting, so the runnable reads them from the controller
        // rather than from the parameters.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The container is cleared before the checks, so a failed render still leaves
                    // it empty; a null container throws here and ends in the catch with
                    // ERROR_3001.
                    TemplateUiController.this.container.removeAllViews();
                    webView = new WebContainerView(AppContext.getContext());
                    // A null ad or an empty template gives ERROR_3008 through reportRenderFailed,
                    // which also sends analytics; an exception only notifies the listener, with
                    // ERROR_3001.
                    if (adInfo == null) {
                        Logger.error(StringDecoder2.decode(new byte[]{}, 191),
                                StringDecoder2.decode(new byte[]{}, 227));
                        reportRenderFailed(MimoAdError.ERROR_3008);
                        return;
                    }
                    if (TextUtils.isEmpty(adInfo.getH5Template())) {
                        Logger.error(StringDecoder.decode(new byte[]{}, 99),
                                StringDecoder2.decode(new byte[]{}, 68));
                        reportRenderFailed(MimoAdError.ERROR_3008);
                        return;
                    }
                    // The listener is attached before loadHtml so that callbacks raised while the
                    // page loads reach this controller.
                    webView.setTemplateUIControllerAdListener(createAdListener());
                    webView.loadHtml(adInfo.getH5Template());
                    TemplateUiController.this.container.addView(webView);
                    // The show is reported once the view is attached, not when the page has
                    // finished loading.
                    reportShow();
                } catch (Exception e) {
                    Logger.errorThrowable(StringDecoder2.decode(new byte[]{}, 249),
                            StringDecoder2.decode(new byte[]{}, 153), e);
                    if (TemplateUiController.this.interactionListener != null) {
                        TemplateUiController.this.interactionListener.onAdRenderFailed(
                                MimoAdError.ERROR_3001.ERROR_CODE,
                                MimoAdError.ERROR_3001.ERROR_MSG
                        );
                    }
                }
            }
        });
    }

    /**
     * The fields are not cleared, so later callbacks still see the last ad, container and
     * listener.
     */
    public void release() {
        Logger.debug(StringDecoder.decode(new byte[]{}, 193),
                StringDecoder2.decode(new byte[]{}, 72));
        if (clickHandler != null) {
            clickHandler.unregisterReceivers();
        }
        if (container != null) {
            container.removeAllViews();
        }
    }

    /**
     * Each call returns a new listener that reads the controller's current fields rather than
     * values captured at creation.
     */
    public final TemplateAdListener createAdListener() {
        return new TemplateAdListener() {
            @Override
            public void onClose() {
                // Only the view removal and the CLOSE event are posted; onAdDismissed runs at once
                // on the calling thread, so the listener can be told of the dismissal before the
                // view leaves the container.
                MainThreadRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(webView);
                        webView = null;
                        reportEvent(AdEvent.CLOSE);
                    }
                });
                if (TemplateUiController.this.interactionListener != null) {
                    TemplateUiController.this.interactionListener.onAdDismissed();
                }
            }

            @Override
            public void onClick(String value) {
                // The area string becomes a ClickAreaType; if the handler rejects it, no click is
                // handled, reported or passed to the listener.
                ClickAreaType type = ClickAreaType.typeOf(value);
                if (!clickHandler.checkClickEnabled(adInfo, type)) return;
                clickHandler.onAdClick(adInfo, type);
                reportEvent(AdEvent.CLICK);
                if (TemplateUiController.this.interactionListener != null) {
                    TemplateUiController.this.interactionListener.onAdClick();
                }
            }

            @Override
            public void onPrivacyClick() {
                openWebView(adInfo.getAppPrivacy());
            }

            @Override
            public void onPermissionClick() {
                openWebView(adInfo.getAppPermission());
            }

        };
    }

    /**
     * Returns without acting when the url is empty, the container is null, or no live activity
     * holds the container; any exception is logged and not thrown.
     */
    public final void openWebView(String url) {
        try {
            if (TextUtils.isEmpty(url)) return;
            if (container == null) return;
            Activity activity = ActivityUtils.findActivity(container);
            if (activity == null || ActivityUtils.isActivityDead(activity)) return;
            // The ad is cached under its id, and that id is put in the intent below, so
            // WebViewActivity can pair the url with the ad.
            AdCache.put(adInfo.getId(), adInfo);
            Intent intent = new Intent(activity, WebViewActivity.class);
            // FLAG_ACTIVITY_NEW_TASK starts the page as a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder2.decode(new byte[]{}, 65), adInfo.getId());
            intent.putExtra(StringDecoder2.decode(new byte[]{}, 220), url);
            intent.putExtra(StringDecoder.decode(new byte[]{}, 238),
                    StringDecoder2.decode(new byte[]{}, 61));
            activity.startActivity(intent);
            Logger.info(StringDecoder.decode(new byte[]{}, 68),
                    StringDecoder2.decode(new byte[]{}, 163));
        } catch (Exception e) {
            Logger.errorThrowable(StringDecoder.decode(new byte[]{}, 67),
                    StringDecoder.decode(new byte[]{}, 226), e);
        }
    }

    /**
     * Sends VIEW through reportEvent, then analytics with showTime and an empty final argument,
     * and last notifies onAdShow.
     */
    public final void reportShow() {
        Logger.error(StringDecoder2.decode(new byte[]{}, 237),
                StringDecoder2.decode(new byte[]{}, 11));
        reportEvent(AdEvent.VIEW);
        AnalyticsReporter.reportAdEvent(adInfo.getUpId(), adInfo,
                StringDecoder.decode(new byte[]{}, 66),
                StringDecoder.decode(new byte[]{}, 148),
                showTime, "");
        if (interactionListener != null) {
            interactionListener.onAdShow();
        }
    }

    /**
     * Works when adInfo is null, passing a null up id to analytics, because show calls it in
     * exactly that case.
     */
    public final void reportRenderFailed(MimoAdError error) {
        String msg = StringDecoder2.decode(new byte[]{}, 228) + error.ERROR_CODE +
                StringDecoder.decode(new byte[]{}, 213) + error.ERROR_MSG;
        Logger.error(StringDecoder.decode(new byte[]{}, 7), msg);
        AnalyticsReporter.reportAdEvent(adInfo == null ? null : adInfo.getUpId(), adInfo,
                StringDecoder2.decode(new byte[]{}, 59),
                StringDecoder2.decode(new byte[]{}, 202),
                showTime, StringDecoder2.decode(new byte[]{}, 187));
        if (interactionListener != null) {
            interactionListener.onAdRenderFailed(error.ERROR_CODE, error.ERROR_MSG);
        }
    }

    // Callbacks raised by the template web view.
    public interface TemplateAdListener {
        void onClose();

        /**
         * The string is passed unchanged to ClickAreaType.typeOf in createAdListener.
         */
        void onClick(String areaType);

        void onPrivacyClick();

        void onPermissionClick();

    }

}
