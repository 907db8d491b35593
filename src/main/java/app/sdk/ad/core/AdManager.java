package app.sdk.ad.core;

import ad.slot.AdParam;
import ad.slot.ReportPayload;

/**
 * Where the bridge listens to the ads: the state listener hears each ad's status, load, close and
 * events; the ad listener hears an app ad's download progress, failure, success and show.
 */
public class AdManager {

    public interface StateListener {
        void onStatus(AdParam adParam, int state);

        void onLoaded(AdParam adParam);

        void onClosed(AdParam adParam);

        void onEvent(AdParam adParam, AdReporter.EventType event, ReportPayload payload);
    }

    public interface AdListener {
        void onProgress(int progress);

        void onFail();

        void onSuccess();

        void onAdShow();
    }

    private static final AdManager DEFAULT = new AdManager();

    public StateListener stateListener;
    public AdListener adListener;

    public static AdManager getDefault() {
        return DEFAULT;
    }

    public void registerAdListener(StateListener listener) {
        stateListener = listener;
    }

    public void registerStateListener(AdListener listener) {
        adListener = listener;
    }
}
