/*
 * Records app-wide activity lifecycle: register hooks callbacks that keep ActivityTracker's
 * current activity up to date, keep a weak list of live activities through addActivity and
 * removeActivity, and flip the inBackground flag, telling ListenerRegistry on each change. The
 * instance comes from the Holder singleton, and nothing is tracked until register is called with
 * the application.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.util.ActivityUtils;
import app.util.AppContext;
import app.device.info.DeviceInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity全局生命周期记录类
 */
public final class ActivityLifecycleTracker {

    public boolean inBackground = false;

    /**
     * Weak references keep this list from holding activities alive; addActivity removes an
     * existing entry first, so each activity appears at most once.
     */
    public final List<WeakReference<Activity>> activities = new ArrayList<>();

    public ActivityLifecycleTracker() {
    }

    public static class Holder {
        public static final ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker();

        public static ActivityLifecycleTracker getInstance() {
            return INSTANCE;
        }
    }

    public static ActivityLifecycleTracker getInstance() {
        return Holder.getInstance();
    }

    public void addActivity(Activity activity) {
        removeActivity(activity);
        activities.add(new WeakReference<>(activity));
    }

    public void removeActivity(Activity activity) {
        List<WeakReference<Activity>> cleaner = new ArrayList<>();
        // The null element makes removeAll also drop any null slots from activities, alongside
        // entries for the given activity and those ActivityUtils.isActivityDead reports.
        cleaner.add(null);

        for (int i = 0; i < activities.size(); ++i) {
            WeakReference<Activity> weakRef = activities.get(i);
            if (weakRef == null) {
                continue;
            }

            Activity act = weakRef.get();
            if (ActivityUtils.isActivityDead(act) || act == activity) {
                cleaner.add(weakRef);
                continue;
            }

        }
        activities.removeAll(cleaner);
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityTracker.getInstance().setCurrent(activity);
                addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                ActivityTracker.getInstance().setCurrent(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityTracker.getInstance().setCurrent(activity);
                // Only the transition out of the background is reported, so resuming one activity
                // after another does not notify listeners again.
                if (inBackground) {
                    inBackground = false;
                    ListenerRegistry.getInstance().notifyListeners(false);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Stops of activities that are no longer current are ignored: when A opens B, B is
                // resumed and becomes current before A stops, so only stopping the current
                // activity, for example on pressing Home, marks the app as backgrounded, and only
                // in the main process.
                if (activity != ActivityTracker.getInstance().getCurrent() || !DeviceInfo.isMainProcess(AppContext.getApplication())) {
                    return;
                }
                if (!inBackground) {
                    inBackground = true;
                    ListenerRegistry.getInstance().notifyListeners(true);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                removeActivity(activity);
            }
        });
    }
}
