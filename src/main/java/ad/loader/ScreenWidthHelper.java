package ad.loader;

import android.view.View;
import android.view.ViewTreeObserver;

/** Keeps the width a media view was laid out at. */
public class ScreenWidthHelper {
    public static int lastWidth;

    public static void observeViewWidth(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (view.getWidth() > 0) {
                    lastWidth = view.getWidth();
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }
}
