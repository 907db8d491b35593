/*
 * Forwards an activity's lifecycle callbacks to a LifecycleRegistry so the host can expose a
 * Lifecycle, and relays create, resume, pause, new-intent and activity-result events to
 * SdkBootstrap. On resume and on each new intent it reads the intent's extras and, when present,
 * its data URI query parameters. It hands the collected map to SdkBridge as deep-link parameters,
 * but only for intents aimed at the configured entry activity.
 */
package app.sdk.bridge;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import ad.slot.AdManager;
import app.config.Logger;
import app.config.remote.AppConfig;
import app.sdk.init.SdkBootstrap;
import app.sdk.init.TelemetryReporter;
import app.strings.StringCipher;
import app.strings.StringDecoder;

import java.util.HashMap;
import java.util.Set;

public class LifecycleDelegate {
    public LifecycleRegistry registry;

    public LifecycleDelegate(LifecycleOwner owner) {
        this.registry = new LifecycleRegistry(owner);
    }

    /**
     * Leaves registry null, so setRegistry must be called before any lifecycle method that calls
     * handleLifecycleEvent, or that call throws a NullPointerException.
     */
    public LifecycleDelegate() {
    }

    public void setRegistry(LifecycleRegistry registry) {
        this.registry = registry;
    }


    public void onCreate(Bundle savedInstanceState, Activity act) {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        SdkBootstrap.onActivityCreated(act);
        TelemetryReporter.setLogLevel(Log.INFO);
        AppConfig.getInstance().applyWindowFlags(act);
    }

    public void onResume(Activity act) {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        SdkBootstrap.onActivityResumed(act);
        Logger.debugLog(StringDecoder.decode(new byte[]{}, 159), StringCipher.decode(new byte[]{}, 31));
        // Reads the activity's current intent, so the same launch intent is parsed again on every
        // resume.
        handleDeepLink(act.getIntent());
    }

    public void onRestart() {
    }

    public void onStart() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        Logger.debugLog(StringDecoder.decode(new byte[]{}, 57),StringDecoder.decode(new byte[]{}, 144));
    }

    public void onStop() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    public void onPause(Activity act) {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        SdkBootstrap.onActivityPaused(act);
    }

    /**
     * Hands the intent to SdkBootstrap before parsing it, and parses the new intent itself rather
     * than act.getIntent().
     */
    public void onNewIntent(Activity act, Intent it) {
        SdkBootstrap.dispatchNewIntent(act, it);
        Logger.debugLog(StringCipher.decode(new byte[]{}, 46),
                StringCipher.decode(new byte[]{}, 117)+it);
        handleDeepLink(it);
    }

    /**
     * Shows an ad only when show is true and the bridge's hide flag is anything but 1: for
     * example, show=true with flag 0 or 2 shows one, and flag 1 suppresses it.
     */
    public void maybeShowAd(boolean show){
        SdkBridge bridge = SdkBridge.getInstance();
        int hide = bridge.getHideAdFlag();
        if(show && hide!=1){
            AdManager.getInstance().showAd();
        }
    }

    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent it) {
        SdkBootstrap.dispatchActivityResult(act, requestCode, resultCode, it);
    }

    public void onDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    public Lifecycle getLifecycle(){
        return registry;
    }

    /**
     * Only explicit intents whose component class name contains the configured entry class name
     * are parsed. Implicit intents with a null component, and intents without extras, are ignored
     * even if they carry a data URI.
     */
    public final void handleDeepLink(Intent it){
        if(it==null){
            return;
        }
        ComponentName component = it.getComponent();
        if(component!=null) {
            String className = component.getClassName();
            if (!className.contains(AppConfig.getInstance().getEntryClassName())) {
                return;
            }
            Bundle bundle = it.getExtras();
            if (bundle == null) {
                return;
            }
            Set<String> keys = bundle.keySet();
            HashMap<String, String> params = new HashMap<String, String>();
            for (String key : keys) {
                Logger.debugLog(StringCipher.decode(new byte[]{}, 81),
                        StringDecoder.decode(new byte[]{}, 75) + key + StringCipher.decode(new byte[]{}, 139) + bundle.get(key));
                // Bundle.getString returns null for non-string extras, so those keys are stored
                // with a null value even though the log line above prints bundle.get.
                params.put(key, bundle.getString(key));
            }
            Uri uri = it.getData();
            if (uri != null) {
                Set<String> names = uri.getQueryParameterNames();
                for (String name : names) {
                    String value = uri.getQueryParameter(name);
                    // Query parameters are put after the extras, so a query name equal to an extra
                    // key overwrites it. For a repeated name, getQueryParameter gives only the
                    // first value.
                    params.put(name, value);
                    Logger.debugLog(StringDecoder.decode(new byte[]{}, 143),
                            StringCipher.decode(new byte[]{}, 250) + name + StringCipher.decode(new byte[]{}, 20) + value);
                }
            }
            // SdkBridge is called only when something was collected, so an intent with no extras
            // or parameters leaves the bridge's existing deep-link parameters untouched.
            if (params.size() > 0) {
                SdkBridge.getInstance().setDeeplinkParams(params);
            }
        }
    }
}
