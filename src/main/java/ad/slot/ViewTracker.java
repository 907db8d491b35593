package ad.slot;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** Where an ad view goes: the activity it is shown over, its parent and the hook that adds it. */
public interface ViewTracker {
    Activity getActivity();

    ViewGroup getParent();

    void trackView(View view, String adType);
}
