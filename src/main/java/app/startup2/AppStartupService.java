/*
 * Connects application startup callbacks to the ModuleLoader singleton. Attaching the base context
 * runs init, which loads modules from the class names read so far, and application create reads
 * the module configuration again. A result listener is wrapped into the loader's completion
 * callback, so it fires once when the loader reports a load stage. The activity and terminate
 * callbacks do nothing.
 */
package app.startup2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.net.callback.VoidCallback;
import app.sdk.callback.ProfileCallback;

@ServiceImpl
public class AppStartupService implements ProfileCallback {
    @Override
    public void onAppAttach(Application application, Context context) {
    }

    @Override
    public void onAppCreate(Application application) {
        ModuleLoader.getLoader().applicationOnCreate(application);
    }

    @Override
    public void onActivityCreated(Activity activity) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void setResultListener(final VoidCallback listener) {
        ModuleLoader.getLoader().setCompletionCallback(new ModuleLoader.CompletionCallback() {
            @Override
            public void onComplete() {
                // The null check runs at completion time, so a null listener still installs a
                // wrapper that simply consumes the completion.
                if(listener!=null){
                    listener.onComplete();
                }
            }
        });
    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void onAttachBaseContext(Context base) {
        ModuleLoader.getLoader().init();
    }
}
