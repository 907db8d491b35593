/*
 * Shows short toasts, either in the platform's default look or centered with a TextView inflated
 * from an app layout as the toast's view.
 */
package app.core.base.util.DensityHelper;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.yh.gwhcq.mig.R;

public class ToastUtil {
    public static Toast showLayoutToast(final Activity activity, final String text) {
        final Toast toast = new Toast(activity);
        toast.setDuration(Toast.LENGTH_SHORT);
        // The layout's root must be a TextView or the cast throws ClassCastException. It is
        // inflated with no parent.
        final TextView toastView = (TextView) activity.getLayoutInflater().inflate(R.layout.l7h, null);
        toastView.setText(text);
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        return toast;
    }

    public static void showToast(final Context context, final String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
