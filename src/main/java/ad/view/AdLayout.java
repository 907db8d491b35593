/*
 * Deprecated frame layout that keeps a close listener and a root view reference. Rendering and
 * closing are empty, so only the background setter has a visible effect.
 */
package ad.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

@Deprecated
public class AdLayout extends FrameLayout {

    private ViewBinder viewBinder;
    private View rootView;
    private CloseListener closeListener;

    public ViewBinder getViewBinder() {
        return viewBinder;
    }

    public void closeAd() {
    }

    /**
     * rootView is set to this layout in the constructor, so the color is applied to the layout
     * itself.
     */
    public void setRootViewBg(int color) {
        this.rootView.setBackgroundColor(color);
    }

    public interface CloseListener {
        void onClose();
    }

    @Deprecated
    public void setClickCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void renderView(NativeAdData2 item_view, int size, int dip) {

    }

    public AdLayout(Context context) {
        super(context, null);
        this.rootView = this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}
