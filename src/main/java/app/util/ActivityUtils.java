package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;

public class ActivityUtils {

    /**
     * Find Activity for a View.
     *
     * @param view View
     * @return Activity
     */
    public static Activity findActivity(View view) {
        if (view == null) {
            return null;
        }

        while (true) {
            Context context = view.getContext();
            if (context instanceof Activity) {
                return (Activity) context;
            }

            ViewParent parent = view.getParent();
            if (parent instanceof View) {
                view = (View) parent;
            } else {
                return null;
            }
        }
    }

    /**
     * Whether the activity is garbage.
     *
     * @param activity Activity
     * @return True if the activity is garbage
     */
    public static boolean isActivityDead(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
