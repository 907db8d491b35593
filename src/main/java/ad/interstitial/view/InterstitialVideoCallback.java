package ad.interstitial.view;

import android.view.View;

/**
 * Receives clicks and video playback events of an interstitial ad view.
 */
public interface InterstitialVideoCallback {
    /**
     * Click variant that also passes a tag string along with the view; onViewClick passes the view
     * alone.
     */
    void onViewClickWithTag(View view, String tag);

    void onViewClick(View view);

    void onViewReport(View view, String tag);

    void onCloseClick();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoEnd();
}
