package adview.widget.layout.ui.base.overlay;

import android.view.View;
import android.view.ViewGroup;

/**
 * An empty view put into an ad's container: it tells its listener when the container's window
 * becomes visible (resume) or hidden/detached (pause), so exposure checks run only while shown.
 */
public class OverlayView extends View {

    public interface OnShownListener {
        void onResume();

        void onPause();
    }

    public OnShownListener listener;

    public OverlayView(ViewGroup container) {
        super(container.getContext());
        setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    }

    public void setOnShownListener(OnShownListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onResume();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (listener != null) {
            if (visibility == VISIBLE) {
                listener.onResume();
            } else {
                listener.onPause();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null) {
            listener.onPause();
        }
    }
}
