/*
 * Declares a view-plus-placement callback and an accessor for an Activity.
 */
package app.sdk.ad.slot;

import android.app.Activity;
import android.view.View;

public interface BannerAdPresenter {
    void trackView(View view, String placement);

    Activity getActivity();

}
