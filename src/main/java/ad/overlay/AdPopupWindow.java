/*
 * A PopupWindow whose dismiss can be redirected: when dismiss is called from one specific method,
 * the registered DismissListener is told instead and the window stays open, while dismissSuper
 * always closes it.
 */
package ad.overlay;

import app.strings.StringDecoder2;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class AdPopupWindow extends PopupWindow {
    public DismissListener dismissListener;

    public interface DismissListener {
        void onDismiss();
    }

    public AdPopupWindow(Context context) {
        super(context);
    }

    public AdPopupWindow(View contentView) {
        super(contentView);
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void dismiss() {
        // Dismissals coming from one particular caller are handed to the listener instead
        StackTraceElement[] elements = (new Exception()).getStackTrace();
        // Element 0 is this dismiss frame, so element 1 is its caller; without a listener the
        // window closes normally.
        if (elements.length >= 2) {
            String method = elements[1].getMethodName();
            if (StringDecoder2.decode(new byte[]{}, 53).equals(method) && dismissListener != null) {
                dismissListener.onDismiss();
                return;
            }
        }
        dismissSuper();
    }

    public final void dismissSuper() {
        super.dismiss();
    }
}
