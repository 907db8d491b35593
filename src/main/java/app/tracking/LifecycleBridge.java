/*
 * Forwards application and activity lifecycle callbacks to the shared PluginManager, fetching it
 * through getInstance on each call. Start and stop callbacks are received but not forwarded.
 */
package app.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.sdk.callback.LifecycleListener;

@ServiceImpl
public class LifecycleBridge implements LifecycleListener {

    /**
     * Attaching the base context comes before onAppCreate in Android's application start order, so
     * init runs before applicationOnCreate.
     */
    @Override
    public void onAttachBaseContext(Context base) {
        PluginManager.getInstance().init();
    }

    @Override
    public void onAppCreate(Application application) {
        PluginManager.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onTerminate() {
        // Only fetches the instance; no termination call is passed on.
        PluginManager.getInstance();
    }

    @Override
    public void onAppAttach(Application base, Context context) {
        PluginManager.getInstance().applicationAttachBaseContext(base, context);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        PluginManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        PluginManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        PluginManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        PluginManager.getInstance().activityOnDestroy(activity);
    }

    /**
     * Left empty; the manager receives create, pause, resume and destroy only.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
