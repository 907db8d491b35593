/*
 * Runs the on-screen life of one native ad, reporting view and click events for the current
 * BaseAdInfo and forwarding them to the SDK interaction listener. bind stores the view and
 * listener, installs a click listener, and posts an ExposureChecker to a main-looper handler. The
 * checker's onAdShow records the current activity on the info and reports a view. release undoes
 * bind by unregistering the click handler's receivers and removing the pending checker. Every
 * report passes the adInfo field as it stands at that moment, so setAdInfo should come before
 * events fire.
 */
package ad.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import app.reward.analytics.AdEventReporter;
import app.ad.click.AdClickHandler;
import app.lifecycle.ActivityTracker;
import ad.overlay.ExposureChecker;
import app.util.AppContext;
import app.config.Logger;
import app.strings.StringDecoder;

public class NativeAdPresenter {
    /**
     * Holds the last checker posted by bind, and release removes only this one.
     */
    public ExposureChecker exposureTracker;
    public BaseAdInfo adInfo;
    public View adView;
    public NativeAd.NativeAdInteractionListener interactionListener;
    public AdEventReporter<BaseAdInfo> eventReporter;
    public AdClickHandler<BaseAdInfo> clickReporter;
    /**
     * Bound to the main looper, so the exposure checker runs on the UI thread.
     */
    public Handler handler;

    public NativeAdPresenter() {
        Context context = AppContext.getContext();
        this.eventReporter = new AdEventReporter<>(context, StringDecoder.decode(new byte[0], 207));
        // The click handler shares the event reporter, so both report through the same reporter.
        this.clickReporter = new AdClickHandler<>(context, this.eventReporter);
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Logs the event name and value, then reports it with the current adInfo, which is null if
     * bind ran before setAdInfo.
     */
    public final void trackEvent(AdEvent adEvent) {
        Object[] logArgs = new Object[4];
        logArgs[0] = StringDecoder.decode(new byte[0], 159);
        logArgs[1] = adEvent.name();
        logArgs[2] = StringDecoder.decode(new byte[0], 236);
        logArgs[3] = adEvent.value();
        Logger.debugArgs(StringDecoder.decode(new byte[0], 92), logArgs);
        this.eventReporter.reportEvent(adEvent, this.adInfo);
    }

    public void setAdInfo(BaseAdInfo baseAdInfo) {
        this.adInfo = baseAdInfo;
    }

    public final void bindClickListener() {
        View view = this.adView;
        if (view == null) {
            return;
        }
        view.requestFocus();
        this.adView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View clickedView) {
                // Order on click: record CLICK, start the asynchronous click handling, then notify
                // the listener if one is set.
                NativeAdPresenter.this.trackEvent(AdEvent.CLICK);
                clickReporter.handleAdAsync(NativeAdPresenter.this.adInfo);
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }
        });
    }

    public final void notifyShown() {
        // The VIEW event is reported before the listener's onAdShow.
        trackEvent(AdEvent.VIEW);
        NativeAd.NativeAdInteractionListener nativeAdInteractionListener = this.interactionListener;
        if (nativeAdInteractionListener != null) {
            nativeAdInteractionListener.onAdShow();
        }
    }

    public void release() {
        AdClickHandler<BaseAdInfo> adClickHandler = this.clickReporter;
        if (adClickHandler != null) {
            adClickHandler.unregisterReceivers();
        }
        ExposureChecker exposureChecker = this.exposureTracker;
        if (exposureChecker != null) {
            this.handler.removeCallbacks(exposureChecker);
        }
    }

    public void bind(View view, NativeAd.NativeAdInteractionListener nativeAdInteractionListener) {
        // A repeated bind replaces the stored view, listener and checker reference.
        this.adView = view;
        this.interactionListener = nativeAdInteractionListener;
        bindClickListener();
        ExposureChecker exposureChecker = new ExposureChecker(this.handler, view, new ExposureChecker.ExposureListener() {
            @Override // ad.overlay.ExposureChecker.ExposureListener
            public void onAdShow() {
                if (NativeAdPresenter.this.adInfo != null) {
                    // Records the activity that is current at exposure time on the info before the
                    // view is reported.
                    NativeAdPresenter.this.adInfo.setLaunchActivity(ActivityTracker.getInstance().getCurrent());
                }
                NativeAdPresenter.this.notifyShown();
            }
        });
        this.exposureTracker = exposureChecker;
        // Removing before posting keeps this checker queued at most once on the handler.
        this.handler.removeCallbacks(exposureChecker);
        this.handler.post(this.exposureTracker);
    }
}
