/*
 * Holds a weak reference to the most recently created, started or resumed activity so it can be
 * read without keeping that activity alive; getCurrent returns null before any activity is set or
 * once it has been collected.
 */
package app.lifecycle;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 栈顶Activity追踪类
 */
public final class ActivityTracker {

    public WeakReference<Activity> activityRef;

    public ActivityTracker() {
    }

    public static class Holder {
        public static final ActivityTracker INSTANCE = new ActivityTracker();

        public static ActivityTracker getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 提供全局统一访问入口
     * @return ActivityTracker
     */
    public static ActivityTracker getInstance() {
        return Holder.getInstance();
    }

    /**
     * 当前 Activity
     * @param activity Activity
     */
    public void setCurrent(Activity activity) {
        Activity current = getCurrent();
        // The reference is replaced only for a different activity or a cleared one, so repeated
        // calls for the same activity keep the existing reference.
        if (current == null || current != activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * 获取当前 Activity
     * @return Activity
     */
    public Activity getCurrent() {
        WeakReference<Activity> currentRef = activityRef;
        if (currentRef != null) {
            return currentRef.get();
        }
        return null;
    }
}
