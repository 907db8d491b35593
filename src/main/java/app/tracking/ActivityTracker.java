/*
 * Keeps one shared registry of AdManager handlers and event listeners, both keyed by integer. It
 * passes start-up, event recording and module registration to the BannerAdPresenter singleton. The
 * lifecycle methods send resume, pause or stop to every handler in modules. onActivityResumed does
 * this only when the resumed activity's local class name matches AppConfig's showClose() value.
 * The instance comes from Singleton.getInstance, so all callers share the same maps.
 */
package app.tracking;

import android.app.Activity;
import android.text.TextUtils;

import app.base.singleton.Singleton;
import app.config.KvStore;
import app.config.Logger;
import app.config.remote.AppConfig;
import app.tracking.core.BannerAdPresenter;
import app.items.LoadCallback;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;
import java.util.Map;

public class ActivityTracker extends Singleton {

    public interface Callback {
        void onReady();
    }

    public interface EventListener {
        void onEvent(String type, Map<String, String> data);
    }

    /**
     * Callers add handlers to this map directly, and the loops visit them in HashMap order, not in
     * the order they were added.
     */
    public final HashMap<Integer, AdManager> modules = new HashMap<>();
    /**
     * An id can hold only one listener, so putting a second listener under the same id replaces
     * the first.
     */
    public HashMap<Integer, EventListener> listeners = new HashMap<>();

    public Callback callback;

    public static final int STATE_RESUMED = 2;
    public static final int STATE_UNKNOWN = -1;
    public static final int SHARED_ACTIVE = 1;
    public static final int STATE_IDLE = 0;

    public ActivityTracker() {
        // the map is created but never kept
        new HashMap<>();
    }

    public static ActivityTracker sharedInstance() {
        return (ActivityTracker) Singleton.getInstance(ActivityTracker.class);
    }

    /**
     * init, event and registerModule work only through BannerAdPresenter.getInstance(); they read
     * and change neither map of this tracker.
     */
    public void init() {
        BannerAdPresenter.getInstance().start();
    }

    public void event(String type, HashMap<String, String> data) {
        BannerAdPresenter.getInstance().recordEvent(type, data);
    }

    public void registerModule(LoadCallback module) {
        BannerAdPresenter.getInstance().registerModule(module);
    }

    public void resumeModules() {
        if (modules.size() > 0) {
            for (AdManager handler : modules.values()) {
                handler.resume();
            }
        }
    }

    public void pauseModules() {
        if (modules.size() > 0) {
            for (AdManager handler : modules.values()) {
                handler.pause();
            }
        }
    }

    public void stopModules() {
        if (modules.size() > 0) {
            for (AdManager handler : modules.values()) {
                handler.stop();
            }
        }
    }

    /**
     * Overwrites one KvStore int under a fixed key; any int is stored as given, not only the
     * STATE_ constants.
     */
    public void saveState(int state) {
        KvStore.putInt(StringDecoder2.decode(new byte[]{}, 17), state);
    }

    public void onActivityResumed(Activity activity) {
        // The match uses TextUtils.equals on the local class name, so a null showClose() value
        // never matches a real activity.
        if (activity != null && TextUtils.equals(activity.getLocalClassName(), AppConfig.getInstance().showClose())) {
            if (modules.size() > 0) {
                // The debug trace is logged once per matching resume, and only when at least one
                // handler is registered.
                Logger.debugTrace(StringDecoder.decode(new byte[]{}, 249), StringDecoder.decode(new byte[]{}, 26));
                for (AdManager handler : modules.values()) {
                    handler.onResumed();
                }
            }
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void addListener(EventListener listener) {
        // Every call uses id STATE_IDLE (0), so a second addListener replaces the listener added
        // by the first.
        putListener(STATE_IDLE, listener);
    }

    public void putListener(int id, EventListener listener) {
        listeners.put(id, listener);
    }
}
