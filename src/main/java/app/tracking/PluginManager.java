/*
 * Finds analytics adapters and module initializers listed in XML asset configs for the current
 * mode, creates them by reflection, and passes app, activity, payment and event callbacks on to
 * the loaded adapters. One of the two application hooks must supply the Application before
 * anything is loaded. applicationOnCreate parses the configs into two static class-name lists and
 * loads the app-stage classes; init loads the init-stage classes once. Lifecycle callbacks reach
 * the adapters in load order and then ActivityTracker. Map events are also stored in PrefsStore,
 * which backs the query methods.
 */
package app.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.startup.EventReporter;

import app.base.singleton.Singleton;
import app.config.KvStore;
import app.config.Logger;
import app.config.ResourceLoader;
import app.config.delegate.ConfigDelegate;
import app.config.remote.AppConfig;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PluginManager extends Singleton {
    /**
     * Static, so every instance shares it; loadConfig rebuilds both lists from scratch and keeps
     * each class name at most once.
     */
    private static final List<String> initClassNames = new ArrayList();
    private static final List<String> appClassNames = new ArrayList();
    /**
     * Holds only adapters whose init returned true, in load order, which is the order every
     * callback reaches them.
     */
    private final List<AnalyticsAdapter> plugins = new ArrayList();
    /**
     * Returned by getActiveFlag only when reading the config fails.
     */
    private int activeFlag = 0;
    private boolean initialized = false;
    /**
     * Set by either application hook; loadConfig does nothing while this is null, and each adapter
     * and initializer receives this value.
     */
    private Application application = null;

    public static PluginManager getInstance() {
        return (PluginManager) getInstance(PluginManager.class);
    }

    /**
     * Relies on applicationOnCreate having filled initClassNames first; if init runs earlier the
     * list is empty, and the initialized flag stops a later retry.
     */
    private void loadInitClasses() {
        for (String className : initClassNames) {
            loadPluginClass(className);
        }
    }

    /**
     * Returns true for an adapter, even one whose init failed and was not kept, and for a module
     * initializer. Returns false for null, for any other class, and on any reflection or init
     * exception. Both callers ignore the result.
     */
    private boolean loadPluginClass(String className) {
        if (className == null) {
            return false;
        }
        Logger.debugMessage(StringDecoder.decode(new byte[]{}, 232), className);
        try {
            Class<?> clazz = Class.forName(className);
            // The adapter check comes first, so a class that is both an adapter and an initializer
            // is treated only as an adapter.
            if (AnalyticsAdapter.class.isAssignableFrom(clazz)) {
                // Needs an accessible no-argument constructor; any failure here is caught below,
                // and that class is skipped.
                AnalyticsAdapter plugin = (AnalyticsAdapter) clazz.newInstance();
                if (plugin.init(this.application)) {
                    this.plugins.add(plugin);
                }
                return true;
            } else if (!ModuleInitializer.class.isAssignableFrom(clazz)) {
                return false;
            } else {
                ((ModuleInitializer) clazz.newInstance()).initialize(this.application);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // Collects the class names listed in each XML config entry for the current mode.
    private void loadConfig() {
        // Clearing first stops repeated onCreate calls from piling up names; if parsing throws
        // partway, the lists keep only the entries read before the failure.
        initClassNames.clear();
        appClassNames.clear();
        try {
            if (this.application != null) {
                // The mode read from ConfigDelegate decides which asset configs ResourceLoader
                // returns.
                String mode = ConfigDelegate.getSharedInstance().convertOne(StringDecoder.decode(new byte[]{}, 191));
                Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 223), StringDecoder2.decode(new byte[]{}, 1) + mode);
                List<String> configLists = ResourceLoader.listAssetsByMode(this.application, mode);
                Logger.debugLog(StringDecoder2.decode(new byte[]{}, 115), StringDecoder.decode(new byte[]{}, 130) + configLists.size());
                for (int i = 0; i < configLists.size(); i++) {
                    // Each list entry is the XML text itself, not a path, and its bytes are parsed
                    // with the platform default charset.
                    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(configLists.get(i).getBytes()));
                    Element root = doc.getDocumentElement();
                    if (root != null) {
                        // Only the first matching element in each document counts; if two configs
                        // name the same init class, it is added once.
                        Element initElement = (Element) root.getElementsByTagName(StringDecoder2.decode(new byte[]{}, 220)).item(0);
                        if (initElement != null && !initClassNames.contains(initElement.getTextContent())) {
                            initClassNames.add(initElement.getTextContent());
                        }
                        Element appElement = (Element) root.getElementsByTagName(StringDecoder2.decode(new byte[]{}, 128)).item(0);
                        if (appElement != null && !appClassNames.contains(appElement.getTextContent())) {
                            appClassNames.add(appElement.getTextContent());
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the application, so getApplication works before applicationOnCreate runs.
     */
    public void applicationAttachBaseContext(Application application, Context base) {
        this.application = application;
        Logger.debugTrace(StringDecoder.decode(new byte[]{}, 71), StringDecoder.decode(new byte[]{}, 40));
    }

    public Application getApplication() {
        return this.application;
    }

    public void applicationOnCreate(Application application) {
        this.application = application;
        // The config must be parsed before the loop, because it is what fills appClassNames.
        loadConfig();
        Iterator<String> it = appClassNames.iterator();
        while (it.hasNext()) {
            loadPluginClass(it.next());
        }
        Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 52), StringDecoder2.decode(new byte[]{}, 131) + appClassNames.size() + StringDecoder2.decode(new byte[]{}, 154) + initClassNames.size());
    }

    /**
     * Plain forwarding with no try block: an exception from one adapter skips the adapters after
     * it and reaches the caller.
     */
    public void pay(double money, double virtualCurrencyAmount, int orderId) {
        Iterator<AnalyticsAdapter> it = this.plugins.iterator();
        while (it.hasNext()) {
            it.next().pay(money, virtualCurrencyAmount, orderId);
        }
    }

    public void pay(double orderAmount, String currency, int payment, double virtualCurrencyAmount, int orderId) {
        Iterator<AnalyticsAdapter> it = this.plugins.iterator();
        while (it.hasNext()) {
            it.next().pay(orderAmount, currency, payment, virtualCurrencyAmount, orderId);
        }
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Iterator<AnalyticsAdapter> it = this.plugins.iterator();
        while (it.hasNext()) {
            it.next().onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * Adapters run first, then ActivityTracker is notified.
     */
    public void activityOnCreate(Activity activity) {
        Iterator<AnalyticsAdapter> it = this.plugins.iterator();
        while (it.hasNext()) {
            it.next().onCreate(activity);
        }
        Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 85), StringDecoder.decode(new byte[]{}, 74));
        ActivityTracker.sharedInstance().onActivityResumed(activity);
    }

    public void activityOnResume(Activity activity) {
        Iterator<AnalyticsAdapter> it = this.plugins.iterator();
        while (it.hasNext()) {
            it.next().onResume(activity);
        }
        Logger.debugTrace(StringDecoder.decode(new byte[]{}, 127), StringDecoder.decode(new byte[]{}, 186));
        ActivityTracker.sharedInstance().resumeModules();
    }

    public void activityOnPause(Activity activity) {
        Iterator<AnalyticsAdapter> it = this.plugins.iterator();
        while (it.hasNext()) {
            it.next().onPause(activity);
        }
        Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 184), StringDecoder.decode(new byte[]{}, 237));
        ActivityTracker.sharedInstance().pauseModules();
    }

    public void activityOnDestroy(Activity activity) {
        Iterator<AnalyticsAdapter> it = this.plugins.iterator();
        while (it.hasNext()) {
            it.next().onDestroy(activity);
        }
        ActivityTracker.sharedInstance().stopModules();
    }

    /**
     * A null map counts as empty. Each adapter gets its own copy of paramMap, so one adapter
     * changing its map cannot affect the others or the later keyBehaviorEvent and PrefsStore
     * calls.
     */
    public void event(String event, HashMap<String, String> map) {
        if (map == null) {
            map = new HashMap<>();
        }
        Logger.debugTrace(StringDecoder.decode(new byte[]{}, 150), StringDecoder2.decode(new byte[]{}, 153) + event + StringDecoder2.decode(new byte[]{}, 117) + map.toString());
        HashMap<String, String> paramMap = new HashMap<>();
        try {
            if (map.size() > 0) {
                paramMap.putAll(map);
            }
            Iterator<AnalyticsAdapter> it = this.plugins.iterator();
            while (it.hasNext()) {
                it.next().event(getApplication(), event, new HashMap<>(paramMap));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        keyBehaviorEvent(event, paramMap);
        PrefsStore.getInstance().saveMap(event, paramMap);
    }

    /**
     * Unlike the map overload, this goes only to the adapters: no error catching, no
     * ActivityTracker, no PrefsStore.
     */
    public void event(String event, String label) {
        Iterator<AnalyticsAdapter> it = this.plugins.iterator();
        while (it.hasNext()) {
            it.next().event(getApplication(), event, label);
        }
    }

    public void keyBehaviorEvent(String event, HashMap<String, String> map) {
        if (map == null) {
            map = new HashMap<>();
        }
        Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 5), StringDecoder2.decode(new byte[]{}, 51) + event + StringDecoder2.decode(new byte[]{}, 18) + map);
        ActivityTracker.sharedInstance().event(event, map);
    }

    /**
     * Also saves the flag through ActivityTracker; getActiveFlag reads this field only when its
     * lookup fails.
     */
    public void setActiveFlag(int flag) {
        this.activeFlag = flag;
        ActivityTracker.sharedInstance().saveState(this.activeFlag);
    }

    /**
     * Checks remote config first: a non-empty value such as "2" is parsed, saved through
     * ActivityTracker and returned. An empty value falls back to KvStore, with 0 if the key is
     * absent. Any throwable, such as a NumberFormatException for "abc", returns the cached
     * activeFlag.
     */
    public int getActiveFlag() {
        int result;
        try {
            String config = AppConfig.getInstance().getMappedValue(StringDecoder2.decode(new byte[]{}, 142));
            if (!TextUtils.isEmpty(config)) {
                result = Integer.parseInt(config);
                ActivityTracker.sharedInstance().saveState(result);
            } else {
                result = KvStore.getInt(StringDecoder2.decode(new byte[]{}, 69), 0);
            }
            return result;
        } catch (Throwable th) {
            th.printStackTrace();
            Logger.debugMessage(StringDecoder2.decode(new byte[]{}, 28), StringDecoder2.decode(new byte[]{}, 249) + th);
            return this.activeFlag;
        }
    }

    /**
     * Listeners are added to PrefsStore, which stores map events, so they are tied to the
     * event(String, HashMap) path.
     */
    public void setAppointEventListener(PrefsStore.MapListener mapListener) {
        PrefsStore.getInstance().addListener(mapListener);
    }

    public boolean isQueryEventTrigger(String event) {
        return PrefsStore.getInstance().getBoolean(event);
    }

    /**
     * Removes each key in the given list from PrefsStore.
     */
    public void registerMonitorEvent(final ArrayList<String> result) {
        PrefsStore.getInstance().removeKeys(result);
    }

    /**
     * Each of these queries reads PrefsStore by key: a counter, an int and a long respectively.
     */
    public int queryAdTypeDisPlayCount(String adType) {
        return PrefsStore.getInstance().getCounter(adType);
    }

    public int queryAdTypeDisPlayIgnoreAdOutsideCount(String adType) {
        return PrefsStore.getInstance().getInt(adType);
    }

    public long queryEventTriggerNewTime(String event) {
        return PrefsStore.getInstance().getLong(event);
    }

    /**
     * The log line runs on every call, but the body runs only the first time: EventReporter
     * starts, then the init-stage classes load, then ActivityTracker initializes.
     */
    public void init() {
        Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 132), StringDecoder2.decode(new byte[]{}, 29));
        if (!this.initialized) {
            this.initialized = true;
            EventReporter.start();
            loadInitClasses();
            ActivityTracker.sharedInstance().init();
        }
    }
}
