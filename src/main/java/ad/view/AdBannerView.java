/*
 * Deprecated banner frame layout whose methods accept their arguments but do nothing, so callers
 * still compile while no ad is shown, rendered or closed.
 */
package ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

import ad.slot.AdParam;
import ad.slot.ViewTracker;

@Deprecated
public class AdBannerView extends FrameLayout {

    @Deprecated
    public void setClickCloseListener(CloseListener closeListener) {
    }

    @Deprecated
    public interface CloseListener {
        void onClose();
    }

    @Deprecated
    public AdBannerView(Context context) {
        // Passes a null entity, which the two-argument constructor ignores anyway.
        this(context, null);
    }

    public AdBannerView(Context context, NativeAdData2 entity) {
        super(context);
    }

    public void closeAd() {
    }

    public void showAd(AdParam adParam, ViewTracker viewTracker) {

    }

    @Deprecated
    public void renderView(NativeAdHolder item_view, Bitmap bitmap) {
    }
}
