/*
 * Deprecated frame layout with the same shape as the banner view: it stores a close listener, but
 * its show, render and close methods do nothing.
 */
package ad.view;

import android.content.Context;
import android.widget.FrameLayout;

import ad.slot.AdParam;
import ad.slot.ViewTracker;

@Deprecated
public class LegacyAdView extends FrameLayout {

    @Deprecated
    public void setClickCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface CloseListener {
        void onClose();
    }

    private CloseListener closeListener;

    @Deprecated
    public LegacyAdView(Context context) {
        // Passes a null entity; the two-argument constructor only forwards the context to
        // FrameLayout.
        this(context, null);
    }

    public LegacyAdView(Context context, NativeAdData2 entity) {
        super(context);
    }

    public void closeAd() {
    }

    public void showAd(AdParam adParam, ViewTracker viewTracker) {

    }

    @Deprecated
    public void renderView(NativeAdData2 item_view, boolean needShowAdMark, boolean summary) {

    }
}
