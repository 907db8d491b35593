/*
 * Coordinates ad plugins and the on-screen containers that ads are drawn into. At attach time it
 * reads plugin class names from XML config assets, creates each BaseAdAdapter whose init succeeds,
 * and then passes application and activity lifecycle calls to every loaded plugin. Ads arrive as
 * string maps parsed by PrefsHelper: registerAd stores an AdParam in adInfos by id and asks its
 * plugin to load it, and later calls such as showAd, updateAd, checkAd, processAdById and closeAd
 * look up that same AdParam by id. View work is posted to the main thread, where getContainer
 * lazily builds per-activity FrameLayouts and hideContainers, resetLayout, showLayout and
 * hideLayout resize or hide them according to mode, viewState and the saved layoutWidth.
 */
package ad.slot;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.qq.e.base.IInApp;
import com.yucdgl.pamkad;

import ad.loader.RemoteConfigLoader;
import app.config.PrefsHelper;
import ad.view.NativeAdHolder;
import app.config.delegate.ConfigDelegate;
import app.lifecycle.ActivityTracker;
import ads.nativead.manager.NativeAdManager;
import app.config.remote.AppConfig;
import app.settings.store.SessionState;
import app.inject.ServiceRegistry;
import app.sdk.ad.slot.AppState;
import app.base.singleton.Singleton;
import app.config.Logger;
import app.config.MainThreadRunner;
import app.config.ResourceLoader;
import app.config.ThreadUtils;
import app.strings.StringLookup;
import app.config.StringTable;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Obtained through getManager, which asks the Singleton base for the shared instance, so all
 * callers share plugins, adInfos and the container maps.
 */
public final class AdManager2 extends Singleton {
    /**
     * Set to true in the static block and never changed, so the class loader null check in
     * loadPlugin never throws AssertionError.
     */
    private static final boolean assertionsOff;

    /**
     * Set by both application callbacks; loadPluginConfig passes it to ResourceLoader, so it must
     * be assigned before the config is read.
     */
    public Application application;

    static {
        assertionsOff = true;
        pluginClassNames = new ArrayList<String>();
    }
    /**
     * Keyed first by the activity's hashCode as a decimal string, then by ad type or placement
     * name; several names can map to the same FrameLayout. activityOnDestroy drops an activity's
     * whole entry.
     */
    public ConcurrentHashMap<String, HashMap<String, FrameLayout>> containerViews;
    /**
     * Holds only adapters whose init returned true, in config order; findPlugin returns the first
     * whose name matches, so a later adapter with the same name is never found.
     */
    public List<BaseAdAdapter> plugins;

    // ad id to ad info
    public ConcurrentHashMap<Integer, AdParam> adInfos;
    /**
     * Width of the bottom-centred container computed in getContainer: three fifths of the longer
     * screen side, or -1, the value of MATCH_PARENT. resetLayout falls back to it when no width
     * was saved.
     */
    public int adWidth = -1;
    /**
     * Static, so it is shared by every instance; loadPluginConfig clears and refills it, and
     * loadPlugins walks it.
     */
    public static final List<String> pluginClassNames;
    public boolean enabled = true;

    /**
     * 1 means the containers are in their shown layout and 0 means hideContainers has hidden or
     * shrunk them; hideContainers and resetLayout return early when already in the target state,
     * so repeated calls do no layout work.
     */
    public int viewState = 1;

    /**
     * Chooses how containers are hidden and restored: 1 resizes to 1x1 and back, 2 resizes and
     * also toggles visibility, and any other value only toggles visibility.
     */
    public  int mode = 0;
    /**
     * -3 is a sentinel meaning no width is saved. hideContainers stores the container's width here
     * before shrinking it, and resetLayout puts it back and restores the sentinel; e.g. width 1404
     * is saved as 1404, the container becomes width 1, then is restored to 1404 and this field
     * returns to -3.
     */
    public  int layoutWidth = -3;

    /**
     * Leaves application null until one of the application callbacks runs, so getApplication
     * returns null before that.
     */
    public AdManager2() {
        new Handler(Looper.getMainLooper());
        containerViews = new ConcurrentHashMap<>();
        application=null;
        plugins = new ArrayList<>();
        adInfos = new ConcurrentHashMap<Integer, AdParam>();
    }

    /**
     * Static accessors like this one let the anonymous Runnables below read and write the layout
     * fields through AdManager2.this.
     */
    public static int getLayoutWidth(AdManager2 manager) {
        return manager.layoutWidth;
    }

    public static AdManager2 getManager() {
        return (AdManager2) getInstance(AdManager2.class);
    }

    public static int getAdWidth(AdManager2 manager) {
        return manager.adWidth;
    }

    /**
     * Returns the width it stored, so the call can be used inside an expression.
     */
    public static int setLayoutWidth(AdManager2 manager, int width) {
        manager.layoutWidth = width;
        return width;
    }

    public static int getMode(AdManager2 manager) {
        return manager.mode;
    }

    public void onAdEvent(String type, int action) {

    }

    public void closeAd(String paramStr) {
        // Lookup uses createFlag true, so a map with more than five entries also refreshes the
        // stored ad's params before it is closed.
        final AdParam adParam = getAdInfoByMap(PrefsHelper.parseStringMap(paramStr));
        // The ad is closed and removed from AdManager right away on the caller's thread; only the
        // adapter clean-up below is deferred to the main thread.
        if(adParam!=null) {
            adParam.close();
            AdManager.getInstance().removeAd(adParam);
        }


        // Without a registered ad, or without a loaded plugin for its name, nothing more happens.
        final BaseAdAdapter adapter = adParam != null ? findPlugin(adParam.getPluginName()) : null;
        if (adapter != null) {
            MainThreadRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String adType = adParam.getAdType();
                        // Cached native data under the ad's id is dropped only for the two ad
                        // types compared here; trimAdInfos then purges every finished or failed
                        // ad, not just this one.
                        if (adType.equalsIgnoreCase(StringLookup.decode(new byte[]{}, 184)) || adType.equalsIgnoreCase(StringLookup.decode(new byte[]{}, 30))) {
                            NativeAdManager.getInstance().removeNativeData(adParam.getId());
                        }
                        adapter.clearTimeOutAd(adParam);
                        trimAdInfos();
                    } catch (Throwable e) {
                        // Any failure in the clean-up is logged and swallowed, so it cannot
                        // propagate out of the main-thread Runnable.
                        Logger.debugLog(StringTable.decode(new byte[]{}, 100), StringTable.decode(new byte[]{}, 242));
                    }
                }
            });
        }
    }

    public void processAd(AdParam newAdParam) {
        Logger.debugTrace(StringLookup.decode(new byte[]{}, 120), StringLookup.decode(new byte[]{}, 189) + newAdParam);
        // Acts only on an ad already in adInfos; the new request's params are attached to the
        // stored AdParam before it is closed.
        AdParam curAdParam = getAdInfoById(newAdParam.getId());
        if(curAdParam!=null) {
            curAdParam.attachRequest(newAdParam);
            String pluginName = curAdParam.getPluginName();
            final BaseAdAdapter adapter = findPlugin(pluginName);
            Logger.debugTrace(StringLookup.decode(new byte[]{}, 157), StringTable.decode(new byte[]{}, 66) + pluginName + StringTable.decode(new byte[]{}, 166) + newAdParam.getSource() + StringLookup.decode(new byte[]{}, 203) + newAdParam.getAdType() + StringTable.decode(new byte[]{}, 244) + newAdParam.getPlacement());
            // Three cases close through NativeAdManager by id: two types matched on their own, and
            // a third only when findAdView finds a cached native holder for the request.
            // Everything else goes to the owning plugin's closeAD, or is only logged when no
            // plugin by that name is loaded.
            if (curAdParam.getAdType().equalsIgnoreCase(StringTable.decode(new byte[]{}, 69)) ||
                    TextUtils.equals(curAdParam.getAdType(), StringLookup.decode(new byte[]{}, 110)) ||
                    (TextUtils.equals(curAdParam.getAdType(), StringTable.decode(new byte[]{}, 51)) && findAdView(newAdParam) != null)) {
                NativeAdManager.getInstance().closeNativeAdById(curAdParam.getId());
            } else {
                if (adapter != null) {
                    adapter.closeAD(curAdParam);
                } else {
                    Logger.debugTrace(StringLookup.decode(new byte[]{}, 121), StringTable.decode(new byte[]{}, 139) + pluginName);
                }
            }
        }

    }

    public void showLayout () {

        // Runs on the main thread because it touches views. Outside mode 1 the container is made
        // visible; in mode 1 hiding is done by resizing, so the container is stretched back to
        // MATCH_PARENT in both directions.
        MainThreadRunner.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                FrameLayout container = getContainer(StringLookup.decode(new byte[]{}, 13));
                if (container != null) {
                    if (getMode(AdManager2.this) != 1) {
                        container.setVisibility(ViewGroup.VISIBLE);
                        container.requestLayout();
                    } else {
                        ViewGroup.LayoutParams params = container.getLayoutParams();
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        container.setLayoutParams(params);
                    }
                    // If the container already holds views while viewState is 1, hideContainers is
                    // called, which sets viewState to 0 and shrinks or hides its own container.
                    if(container.getChildCount()>0&&getViewState() == 1){
                        hideContainers();
                    }
                }
            }
        });
    }

    /**
     * Loads every plugin class listed in the config.
     */
    public final void loadPlugins() {
        // Each name goes through loadPlugin, which ignores null names and swallows load failures,
        // so one bad entry does not stop the rest from loading.
        Iterator<String> iterator = pluginClassNames.iterator();
        while (iterator.hasNext()) {
            String pluginClassName = iterator.next();
            this.loadPlugin(pluginClassName);
        }
    }

    public void activityOnCreate(Activity activity) {

    }

    public void activityOnDestroy(Activity activity) {
        // Every loaded plugin gets onDestroy, not only those that showed ads in this activity;
        // null entries are skipped.
        Iterator<BaseAdAdapter> iterator = plugins.iterator();
        while (iterator.hasNext()) {
            BaseAdAdapter adAdapter = iterator.next();
            if (adAdapter != null)
                adAdapter.onDestroy();
        }

        // The key is built exactly as in getContainer, so the destroyed activity's container map
        // is released and no longer holds its views.
        String activityKey = "" + activity.hashCode();
        if (containerViews.containsKey(activityKey)) {
            containerViews.remove(activityKey);
        }
    }

    public void activityOnPause(Activity activity) {
        // Forwarded to every loaded plugin in load order; null entries are skipped.
        Iterator<BaseAdAdapter> iterator = plugins.iterator();
        while (iterator.hasNext()) {
            BaseAdAdapter adAdapter = iterator.next();
            if (adAdapter != null)
                adAdapter.onPause();
        }
    }

    public void activityOnResume(Activity activity) {
        Logger.debugTrace(StringLookup.decode(new byte[]{}, 151), StringTable.decode(new byte[]{}, 129));
        // Same fan-out as activityOnPause, calling onResume on each loaded plugin.
        Iterator<BaseAdAdapter> iterator = plugins.iterator();
        while (iterator.hasNext()) {
            BaseAdAdapter adAdapter = iterator.next();
            if (adAdapter != null)
                adAdapter.onResume();
        }
    }

    public void applicationAttachBaseContext(Application application,
                                             Context context) {
        // The application must be stored first because loadPluginConfig reads assets through it;
        // the plugin list is then built from the config before any plugin gets the attach call.
        this.application = application;
        this.loadPluginConfig();
        this.loadPlugins();

        if (this.plugins.size() > 0) {
            int i = 0;
            while (i < plugins.size()) {
                this.plugins.get(i).applicationAttachBaseContext(application,
                        context);
                i++;
            }
        }
        // A registered login callback has its session cleared, and the remote config load starts
        // only after all plugins have been attached.
        if (ServiceRegistry.loginCallback != null) {
            ServiceRegistry.loginCallback.clearSession();
        }
        RemoteConfigLoader.loadConfig();
    }

    public void applicationOnCreate(Application application) {
        // Relies on applicationAttachBaseContext having run, since the plugin list filled there is
        // what receives this call; with no plugins it only stores the application.
        this.application = application;
        if (this.plugins.size() > 0) {
            int i = 0;
            while (i < this.plugins.size()) {
                final BaseAdAdapter adAdapter = this.plugins.get(i);
                adAdapter.applicationOnCreate(application);
                ++i;
            }
        }
    }

    /**
     * Reads the plugin class names from the ad slot config documents.
     */
    public void loadPluginConfig() {
        // The static list is emptied first, so a reload replaces the old names instead of adding
        // to them.
        pluginClassNames.clear();
        List<String> configTexts;
        try {
            // Asset texts are listed through ResourceLoader for a name converted by
            // ConfigDelegate; if listing throws, the method returns with the list empty, leaving
            // no plugins to load.
            configTexts = ResourceLoader.listAssetsByMode(this.application, ConfigDelegate.getSharedInstance().convertOne(StringLookup.decode(new byte[]{}, 132)));
            Logger.debugLog(StringTable.decode(new byte[]{}, 10), StringLookup.decode(new byte[]{}, 137) + configTexts.size());
        }catch(Exception localException){
            localException.printStackTrace();
            return;
        }
        try{
            // Each text is parsed as an XML document; only the first element with the plugin tag
            // is read, and its text content becomes a class name. Names already in the list are
            // skipped, so two config texts naming the same class load it once.
            for(int i=0; i < configTexts.size(); i++){
                String configText = configTexts.get(i);
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder =factory.newDocumentBuilder();
                InputStream input =new ByteArrayInputStream(configText.getBytes());
                org.w3c.dom.Document document =
                        builder.parse(input);
                Element root = document.getDocumentElement();
                if (root != null) {
                    NodeList pluginNodes = root.getElementsByTagName(StringTable.decode(new byte[]{}, 70));
                    Element plugin = (Element) pluginNodes.item(0);
                    if (plugin != null) {
                        if (!pluginClassNames.contains(plugin.getTextContent())) {
                            pluginClassNames.add(plugin.getTextContent());
                        }
                    }
                }
            }
        }catch(Exception e) {
            // A parse error in one text ends the loop, so later texts are not read; names added
            // before the error stay in the list.
            try {
                e.printStackTrace();
            }catch (Exception localException) {
                localException.printStackTrace();
            }
        }
    }

    public Application getApplication() {
        return this.application;
    }

    public void dismissAd(String adId) {
        NativeAdManager.getInstance().closeNativeAD(adId);
    }

    /**
     * Instantiates a plugin class and keeps it if its init succeeds.
     *
     * @param className plugin class name
     */
    public final void loadPlugin(String className) {
        // A null name is ignored.
        if (className == null)
            return;

        ClassLoader classLoader = AdManager2.class.getClassLoader();

        try{
            BaseAdAdapter adAdapter;
            if (!assertionsOff && classLoader == null) {
                throw new AssertionError();
            }
            // Only classes assignable to BaseAdAdapter are instantiated, through their no-argument
            // constructor; any other class is skipped without a log.
            Class<?> adapterType = BaseAdAdapter.class;
            Class<?> pluginClass = classLoader.loadClass(className);
            if (adapterType.isAssignableFrom(pluginClass)) {
                adAdapter = ((BaseAdAdapter)pluginClass.newInstance());
                // The plugin is kept only if init returns true for the activity from
                // getCurrentActivity, which may be null at attach time; any load, instantiation or
                // init exception is printed and the plugin is dropped.
                if (adAdapter.init(getCurrentActivity()))
                    plugins.add(adAdapter);
            }
        }catch (Exception localException){
            localException.printStackTrace();
        }
    }

    public  boolean isEnabled () {
        return this.enabled;
    }

    public ConcurrentHashMap<Integer, AdParam> getAdInfos() {
        return this.adInfos;
    }

    public int getAdValue(int id) {
        // Returns the stored ad's priority, or 0 when the id is negative or not registered.
        AdParam adParam = getAdInfoById(id);
        if (adParam != null) {
            return adParam.getPriority();
        } else {
            return 0;
        }
    }
    /**
     * Returns the cached native ad for the given ad, if any.
     */
    public NativeAdHolder findAdView(AdParam adParam) {
        // Looks in NativeAdManager's cache by the ad's id; on a hit, the cached holder's own
        // AdParam is bound to the given one, linking the cached view to the current request. A
        // null ad is only logged and yields null.
        NativeAdHolder nativeAdHolder = null;
        if (adParam != null) {
            Logger.debugMessage(StringLookup.decode(new byte[]{}, 247), StringLookup.decode(new byte[]{}, 228) + adParam.getId() + StringLookup.decode(new byte[]{}, 145) + adParam.getAdType());
            nativeAdHolder = (NativeAdHolder) NativeAdManager.getInstance().getNativeDataById(adParam.getId());
            if (nativeAdHolder != null) {
                nativeAdHolder.getAdParam().bindTo(adParam);
            }
        } else {
            Logger.debugTrace(StringLookup.decode(new byte[]{}, 172), StringLookup.decode(new byte[]{}, 73));
        }
        return nativeAdHolder;
    }

    public final AdParam getAdInfoByMap(HashMap<String, String> param) {
        // createFlag true lets a map with more than five entries refresh the stored ad's params.
        return findAdInfo(param, true);
    }

    public AdParam getAdInfo(String adJson) {
        // An empty or null JSON string returns null without parsing.
        if(TextUtils.isEmpty(adJson))
            return null;
        return getAdInfoByMap(PrefsHelper.parseStringMap(adJson));
    }

    public FrameLayout getContainer(String adType) {
        // Must run on the main thread since it may add views to the activity. Returns null when no
        // activity can be found.
        Activity activity = getCurrentActivity();
        if (activity == null)
            return null;

        // Two ad types get a container only inside activities that implement IInApp; anywhere else
        // the caller gets null.
        if((adType.equals(StringTable.decode(new byte[]{}, 145)) || adType.equals(StringLookup.decode(new byte[]{}, 184))) && !(activity instanceof IInApp))
            return null;

        // The activity's hashCode, as a string, keys the per-activity map; activityOnDestroy
        // builds the same key to remove it.
        String activityKey = "" + activity.hashCode();
        HashMap<String, FrameLayout> containerMap = containerViews.get(activityKey);
        // On later calls an existing mapping is returned; a name not in the map falls through to
        // the dedicated-container code at the end.
        if(containerMap!=null){
            if(containerMap.containsKey(adType))
                return containerMap.get(adType);
        }else{
            // First call for this activity: five FrameLayouts are added over the content view in
            // this order, so later ones draw above earlier ones, and each is registered under one
            // or two names.
            containerMap = new HashMap<String, FrameLayout>();
            FrameLayout frameLayout1 = new FrameLayout(activity);
            frameLayout1.setTag(StringLookup.decode(new byte[]{}, 192));
            activity.addContentView(frameLayout1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            containerMap.put(StringLookup.decode(new byte[]{}, 79), frameLayout1);

            FrameLayout frameLayout2 = new FrameLayout(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            frameLayout2.setTag(StringTable.decode(new byte[]{}, 87));
            activity.addContentView(frameLayout2, params);
            containerMap.put(StringTable.decode(new byte[]{}, 209), frameLayout2);
            containerMap.put(StringTable.decode(new byte[]{}, 134), frameLayout2);

            FrameLayout frameLayout3 = new FrameLayout(activity);
            frameLayout3.setTag(StringLookup.decode(new byte[]{}, 84));
            // Screen metrics decide the width of the bottom-centred banner container.
            WindowManager wm = (WindowManager) activity.getSystemService(StringLookup.decode(new byte[]{}, 96));
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            int mWidth = metrics.widthPixels;
            int mHeight = metrics.heightPixels;
            // keep the shorter side in mWidth and the longer one in mHeight
            if(mWidth >= mHeight){
                int temp = mHeight;
                mHeight = mWidth;
                mWidth = temp;
            }

            // Ratios above 0.8 or an allow-skip setting of 0 give three fifths of the longer side;
            // e.g. 1080x2340 with allow-skip 0 gives 2340*3/5 = 1404, while with any other setting
            // the ratio 1080/2340 ≈ 0.46 leaves -1, which LayoutParams treats as MATCH_PARENT.
            if((float)mWidth/mHeight > 0.8  || AppConfig.getInstance().getAllowSkip()==0) {
                adWidth = mHeight * 3 / 5;
            }else {
                adWidth = -1;
            }
            Logger.debugTrace(StringLookup.decode(new byte[]{}, 18), StringTable.decode(new byte[]{}, 38) + adWidth + StringLookup.decode(new byte[]{}, 141) + metrics.heightPixels);
            // WRAP_CONTENT height with bottom-centre gravity keeps this container at the bottom of
            // the screen at the computed width.
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(adWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            activity.addContentView(frameLayout3, params2);
            containerMap.put(StringLookup.decode(new byte[]{}, 31), frameLayout3);
            containerMap.put(StringTable.decode(new byte[]{}, 47), frameLayout3);

            FrameLayout frameLayout5 = new FrameLayout(activity);
            FrameLayout.LayoutParams params5 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            frameLayout5.setTag(StringTable.decode(new byte[]{}, 249));
            activity.addContentView(frameLayout5, params5);
            containerMap.put(StringLookup.decode(new byte[]{}, 210), frameLayout5);
            containerMap.put(StringLookup.decode(new byte[]{}, 221), frameLayout5);

            FrameLayout frameLayout4 = new FrameLayout(activity);
            FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            frameLayout4.setTag(StringLookup.decode(new byte[]{}, 146));
            activity.addContentView(frameLayout4, params4);
            containerMap.put(StringTable.decode(new byte[]{}, 147), frameLayout4);
            containerMap.put(StringTable.decode(new byte[]{}, 249), frameLayout4);

            // The map is stored before the final lookup so the next call reuses these containers
            // instead of adding another set.
            containerViews.put(activityKey, containerMap);
            if(containerMap.get(adType)!=null)
                return containerMap.get(adType);
        }

        // no predefined container for this type: create a dedicated one
        FrameLayout frameLayout6 = new FrameLayout(activity);
        // Reached when the name is not one of the predefined ones: a full-screen layout tagged
        // with the name itself is added and registered, so the next call for that name returns it.
        FrameLayout.LayoutParams params6 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout6.setTag(adType);
        activity.addContentView(frameLayout6, params6);
        containerMap.put(adType, frameLayout6);
        containerViews.put(activityKey, containerMap);
        return frameLayout6;
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isTestMode() {
        return false;
    }

    public int[] runReflectiveInit() {
        // Loads a class by a looked-up name, creates it with its no-argument constructor and
        // invokes a declared no-argument method on it. Success and every failure return the same
        // two-element array of zeros; exceptions are printed, while other Throwables are dropped
        // without output.
        int[] result = new int[2];
        result[0] = 0;
        result[1] = 0;
        try {
            Class<?> initClass = Class.forName(StringTable.decode(new byte[]{}, 250));
            Method initMethod = initClass.getDeclaredMethod(StringLookup.decode(new byte[]{}, 91));
            initMethod.invoke(initClass.newInstance());
            return result;
        } catch (ClassNotFoundException localClassNotFoundException) {
            localClassNotFoundException.printStackTrace();
            return result;
        } catch (NoSuchMethodException localNoSuchMethodException) {
            localNoSuchMethodException.printStackTrace();
            return result;
        } catch (Exception localException) {
            localException.printStackTrace();
            return result;
        } catch (Throwable localThrowable) {
            return result;
        }
    }

    public BaseAdAdapter findPlugin(String pluginName) {
        BaseAdAdapter adAdapter;
        // Names match case-insensitively; a null name matches nothing, since
        // equalsIgnoreCase(null) is false, so null is returned.
        Iterator<BaseAdAdapter> iterator = plugins.iterator();
        while (iterator.hasNext()){
            adAdapter = iterator.next();
            if ((adAdapter != null) && (adAdapter.getName().equalsIgnoreCase(pluginName))) {
                return adAdapter;
            }
        }
        return null;
    }

    public void resetLayout() {
        // Returns at once if viewState is already 1. The flag is set on the caller's thread before
        // the layout work runs on the main thread.
        if(viewState == 1)
            return;
        Logger.debugTrace(StringTable.decode(new byte[]{}, 244), StringLookup.decode(new byte[]{}, 222));
        viewState = 1;
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout container = getContainer(StringTable.decode(new byte[]{}, 147));
                FrameLayout container1 = getContainer(StringTable.decode(new byte[]{}, 204));
                // If either of these two containers holds views, the layout is not restored:
                // hideContainers runs instead and, because viewState was just set to 1, it goes
                // ahead and sets it back to 0.
                if((container!=null&& container.getChildCount()>0)||(container1!=null&& container1.getChildCount()>0)) {
                    hideContainers();
                    return;
                }
                container = getContainer(StringTable.decode(new byte[]{}, 133));
                if (container != null) {
                    // Restoring mirrors hideContainers: mode 2 restores the size and then shows
                    // the container, modes other than 1 and 2 only show it, and mode 1 only
                    // restores the size.
                    int currentMode = getMode(AdManager2.this);
                    if (currentMode != 1) {
                        if (currentMode == 2) {
                            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) container.getLayoutParams();
                            params2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            // A width saved by hideContainers wins; if none is saved (-3), adWidth
                            // is used. The sentinel is then reset so the next hide saves a fresh
                            // width.
                            params2.width = getLayoutWidth(AdManager2.this) != -3 ? getLayoutWidth(AdManager2.this) : getAdWidth(AdManager2.this);
                            setLayoutWidth(AdManager2.this, -3);
                            container.setLayoutParams(params2);
                        }
                        container.setVisibility(ViewGroup.VISIBLE);
                    } else {
                        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) container.getLayoutParams();
                        Logger.debugTrace(StringTable.decode(new byte[]{}, 184), StringLookup.decode(new byte[]{}, 97) + getAdWidth(AdManager2.this) + StringTable.decode(new byte[]{}, 227) + params1.width + StringTable.decode(new byte[]{}, 232) + getLayoutWidth(AdManager2.this));
                        params1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        params1.width = getLayoutWidth(AdManager2.this) != -3 ? getLayoutWidth(AdManager2.this) : getAdWidth(AdManager2.this);
                        setLayoutWidth(AdManager2.this, -3);
                        container.setLayoutParams(params1);
                    }
                }
            }

        });

    }

    public ViewTracker createAdListener(final AdParam adParam) {
        // The returned tracker resolves the activity and parent container when the adapter calls
        // it, not when the tracker is created.
        return new ViewTracker() {
            @Override
            public Activity getActivity() {
                return AdManager2.this.getCurrentActivity();
            }

            @Override
            public ViewGroup getParent() {
                // The parent is found by placement, not ad type, so it is the container registered
                // under that placement name.
                return AdManager2.this.getContainer(adParam.getPlacement());
            }

            @Override
            public void trackView(View view, String adType) {
                // For two ad types or one placement the ad prepares its view first; the view is
                // then added by type through the shared manager.
                if (adParam != null && (adParam.getAdType().equals(StringLookup.decode(new byte[]{}, 4)) || adParam.getAdType().equals(StringTable.decode(new byte[]{}, 199)) || adParam.getPlacement().equals(StringLookup.decode(new byte[]{}, 112)))) {
                    adParam.prepareView();
                }
                AdManager2.getManager().addViewToContainer(view, adType);
            }
        };
    }



    public boolean canShowAd(AdParam adParam) {
        // The result is whatever closeEmbeddedAd returns for this ad.
        return NativeAdManager.getInstance().closeEmbeddedAd(adParam);
    }

    public void hideAd(String adId) {
        dismissAd(adId);
    }

    public int getModeValue() {
        return mode;
    }

    public void updateAd(String adJson) {
        // The stored ad's params are updated from the full map, then a fresh tracker is built and
        // showAd runs on the main thread. The lock covers only posting the Runnable; showAd itself
        // runs later without it.
        HashMap<String, String> params = PrefsHelper.parseStringMap(adJson);
        final AdParam  adParam  = getAdInfoByMap(params);
        if(adParam !=null) {
            adParam.updateParams(params);
            synchronized (this) {
                MainThreadRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        showAd(adParam, createAdListener(adParam));
                    }
                });
            }
        }
    }

    public boolean showAd(final AdParam adParam, final ViewTracker adListener) {
        // When a settings callback exists, reports enabled and grants the ad's source, an ad not
        // yet shown gets a param cleared, is marked skipped, and false is returned before any
        // lookup.
        if(ServiceRegistry.settingsCallback!=null&&ServiceRegistry.settingsCallback.isEnabled()&&ServiceRegistry.settingsCallback.hasPermission(adParam.getSource())) {
            if(!adParam.isAlreadyShown()) {
                adParam.setParam(StringLookup.decode(new byte[]{}, 122), "");
                Logger.debugLog(StringLookup.decode(new byte[]{}, 78), StringLookup.decode(new byte[]{}, 88));
                adParam.markSkipped();
                return false;
            }
        }
        // The stored AdParam, not the given one, drives the rest, with the request attached to it.
        // An unknown id is only logged and returns false.
        final AdParam curAdParam = getAdInfoById(adParam.getId());
        if(curAdParam!=null){
            HashMap<String, String> params = curAdParam.getParams();
            // Except for one placement, a session summary is built into the stored ad's params.
            if(!adParam.getPlacement().equals(StringTable.decode(new byte[]{}, 219))) {
                SessionState.buildSummary(params);
            }
            curAdParam.attachRequest(adParam);
            String pluginName = curAdParam.getPluginName();
            // Once more than 30 ads are cached, finished and failed ones are purged; e.g. 31
            // entries with 4 done and 2 failed leave 25.
            if(adInfos.size()>30){
                trimAdInfos();
            }
            Logger.debugTrace(StringTable.decode(new byte[]{}, 235), StringTable.decode(new byte[]{}, 50) + curAdParam);
            // For two placements this schedules runReflectiveInit 2000 ms later on ThreadUtils.
            scheduleInit(curAdParam);
            final BaseAdAdapter adapter = findPlugin(pluginName);
            final String adType = curAdParam.getAdType();
            // Gravity is applied before the plugin check, so it happens even when no plugin is
            // loaded.
            applyAdGravity(curAdParam);
            if (adapter == null) {
                // With no plugin, a message naming it is stored on the ad, cached native data for
                // the id is dropped, and false is returned.
                curAdParam.setParam("", StringTable.decode(new byte[]{}, 37) + pluginName);
                Logger.debugTrace(StringTable.decode(new byte[]{}, 112), StringTable.decode(new byte[]{}, 99) + pluginName);
                NativeAdManager.getInstance().removeNativeData(curAdParam.getId());
                return  false;
            } else {
                // Two types always go through NativeAdManager; a third does so only when a cached
                // native holder exists, and otherwise falls through to the plugin like every other
                // type.
                if(adType.equalsIgnoreCase(StringLookup.decode(new byte[]{}, 163)) || adType.equalsIgnoreCase(StringLookup.decode(new byte[]{}, 66))) {
                    return NativeAdManager.getInstance().dispatchNativeAd(curAdParam, adListener);
                }else {
                    final NativeAdHolder nativeAdHolder = findAdView(adParam);
                    if (nativeAdHolder != null) {
                        String testType = curAdParam.getAdType();
                        if (TextUtils.equals(StringTable.decode(new byte[]{}, 141), testType)) {
                            return NativeAdManager.getInstance().dispatchNativeAd(curAdParam, adListener);
                        }
                    }
                }
                // Load state is set on the calling thread before openAD is posted, and true is
                // returned before the plugin has opened anything. A null listener is replaced by
                // createAdListener.
                curAdParam.prepareLoad();
                curAdParam.startLoad();
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if(adListener!=null){
                            adapter.openAD(curAdParam, adListener);
                        }else{
                            adapter.openAD(curAdParam, createAdListener(curAdParam));
                        }

                    }
                });
                return true;
            }
        }else{
            Logger.debugLog(StringTable.decode(new byte[]{}, 205), StringTable.decode(new byte[]{}, 35));
        }

        return false;
    }

    /** Closes every ad that is open. */
    public void closeAll() {
        // Iterating a ConcurrentHashMap's values is allowed while other threads change it. Only
        // ads whose state is numerically below STATE_CLOSED and whose plugin is loaded are closed;
        // they stay in adInfos.
        for (AdParam adParam : adInfos.values()) {
            BaseAdAdapter adapter = findPlugin(adParam.getPluginName());
            if (adapter != null && adParam.getState() < AdParam.STATE_CLOSED) {
                adapter.closeAD(adParam);
            }
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void registerAd(String adJson) {
        final AdParam adParam = new AdParam();
        // Ads that fail parseFrom are dropped without a log. A parsed ad is stored at once under
        // its id, replacing any earlier ad with that id, before the plugin work is posted to the
        // main thread.
        if (adParam.parseFrom(adJson)) {
            synchronized (this) {
                adInfos.put(adParam.getId(), adParam);
                MainThreadRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        String adAdapter = adParam.getPluginName();
                        BaseAdAdapter adapter = findPlugin(adAdapter);
                        if (adapter != null) {

                            String adTypeP = adParam.getAdType();
                            // For these types a callback caches the loaded native holder in
                            // NativeAdManager under the ad's id, which is where findAdView later
                            // finds it; failures are only logged.
                            if (adTypeP.equals(StringTable.decode(new byte[]{}, 121)) || adParam.getAdType().equals(StringTable.decode(new byte[]{}, 123)) ||
                                    adParam.getAdType().contains(StringLookup.decode(new byte[]{}, 199)) || adParam.getAdType().equals(StringTable.decode(new byte[]{}, 11))) {
                                adParam.setPluginCallback(new AdParam.PluginCallback() {
                                    @Override
                                    public void onSuccess(NativeAdHolder holder) {
                                        NativeAdManager.getInstance().putNativeData(adParam.getId(), holder);
                                        String log = StringTable.decode(new byte[]{}, 98) + adParam.getId();
                                        Logger.debugTrace(StringLookup.decode(new byte[]{}, 15), log);
                                    }

                                    @Override
                                    public void onFailure(String error, String param) {
                                        String log = StringLookup.decode(new byte[]{}, 122) + adParam.getId();
                                        Logger.debugTrace(StringLookup.decode(new byte[]{}, 205), log);
                                    }
                                });
                            }

                            // The ad is marked shown before the plugin's loadAD call, and usage
                            // for its type is counted after the request is made.
                            adParam.markShown();
                            adapter.loadAD(adParam);

                            AppState.getInstance2().trackUsage(adParam.getAdType());
                        } else {
                            // A missing plugin is recorded on the ad and logged; the ad stays in
                            // adInfos.
                            adParam.logFailure("", StringLookup.decode(new byte[]{}, 46) + adAdapter);
                            Logger.debugTrace(StringLookup.decode(new byte[]{}, 167), StringLookup.decode(new byte[]{}, 130) + adAdapter);
                        }
                    }
                });
            }
        }
    }

    public int getViewState() {
        return this.viewState;
    }

    public NativeAdHolder requestAd(String param, int mode,int multi, int parentW, int parentH) {
        // The raw param and sizes are passed to pamkad.EOydkNKncjXDh with a final 0, and its
        // string result is parsed into a map. Only when the map has the expected key is an AdParam
        // built and the native cache searched; otherwise null is returned after logging.
        String adJson = pamkad.EOydkNKncjXDh(param, mode, multi, parentW, parentH,0);
        HashMap<String, String> params = PrefsHelper.parseStringMap(adJson);
        if (params.containsKey(StringLookup.decode(new byte[]{}, 96))) {
            AdParam adParam = new AdParam(params);
            return findAdView(adParam);
        } else {
            String log = StringLookup.decode(new byte[]{}, 255) + param;
            Logger.debugTrace(StringLookup.decode(new byte[]{}, 25), log);
        }

        return null;
    }

    public AdParam getAdInfoById(int id) {
        // Negative ids return null without touching the map.
        if(id<0)
            return null;
        return adInfos.get(id);
    }

    public  void onAdFailed(String params) {}


    public void updateAdState(String adJson, boolean format, int state) {
        // Looked up with createFlag false, so params are never refreshed here. format true clears
        // the state and ignores the state argument; otherwise the given state is set.
        AdParam adParam = findAdInfo(PrefsHelper.parseStringMap(adJson), false);
        if(adParam!=null){
            if(format) {
                adParam.clearState();
            }else{
                adParam.setState(state);
            }
        }
    }

    public boolean showLoadedAd(NativeAdHolder holder, ViewTracker adListener) {
        if(holder==null || holder.getAdParam()==null) {
            return false;
        }
        // The holder's own AdParam is the request; if its id is not registered, the attach call
        // throws and the catch turns that into false, as it does any other exception.
        AdParam newAdParam = null;
        try{
            newAdParam = holder.getAdParam();
            AdParam curAdParam = getAdInfoById(newAdParam.getId());
            HashMap<String, String> params = newAdParam.getParams();
            if(!newAdParam.getPlacement().equals(StringLookup.decode(new byte[]{}, 209))) {
                SessionState.buildSummary(params);
            }
            curAdParam.attachRequest(newAdParam);
            // Same trimming threshold and summary rule as showAd, but the summary and scheduleInit
            // use the holder's AdParam instead of the stored one.
            if(adInfos.size()>30){
                trimAdInfos();
            }
            Logger.debugTrace(StringTable.decode(new byte[]{}, 36), StringTable.decode(new byte[]{}, 168) + newAdParam);
            scheduleInit(newAdParam);
            return NativeAdManager.getInstance().openEmbeddedAd(holder, adListener);
        }catch(Exception e){
            // failures are reported as "not shown"
        }
        return false;
    }


    public void addViewToContainer(View view, String adType) {
        // With no container (no activity, or a type limited to IInApp activities) the view is not
        // added anywhere.
        FrameLayout container = getContainer(adType);
        if(container!=null){
            // Every type except two replaces whatever the container held; those two keep stacking
            // views.
            if(!StringLookup.decode(new byte[]{}, 8).equals(adType) && !StringLookup.decode(new byte[]{}, 175).equals(adType)){
                container.removeAllViews();
            }
            // For two types a view without layout params gets full width, wrapped height and
            // centred gravity; params of another class make the cast throw, which is logged, and
            // the view is added unchanged.
            if(StringLookup.decode(new byte[]{}, 1).equals(adType) || StringLookup.decode(new byte[]{}, 134).equals(adType)) {
                try {
                    FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    if (localLayoutParams == null) {
                        localLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        localLayoutParams.gravity = Gravity.CENTER;
                    }
                    view.setLayoutParams(localLayoutParams);
                } catch (Exception e) {
                    Logger.debugMessage(StringLookup.decode(new byte[]{}, 160), e.getMessage());
                }
            }
            else if(StringLookup.decode(new byte[]{}, 112).equals(adType) || StringTable.decode(new byte[]{}, 244).equals(adType)) {
                // swallow clicks so they don't reach the views underneath
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }
            // If the view already has a parent, that parent is added instead, so a view wrapped by
            // an adapter is placed together with its wrapper.
            container.addView(view.getParent()!=null? (View) view.getParent():view);
        }

    }

    public final AdParam findAdInfo(HashMap<String, String> param, boolean createFlag) {
        // A null map or a missing id key returns null; the id is parsed with Integer.parseInt, so
        // a non-numeric id throws NumberFormatException to the caller.
        if(param==null)
            return null;
        String idStr = param.get(StringLookup.decode(new byte[]{}, 170));
        if(idStr ==null)
            return null;
        int id = Integer.parseInt(idStr);
        AdParam adParam = adInfos.get(id);
        if(createFlag && adParam!=null){
            // Params are refreshed only when the caller asks for it and the map has more than five
            // entries; smaller maps leave the stored params untouched.
            if(param.size()>5){
                adParam.updateParams(param);
            }
        }
        return adParam;
    }

    public boolean onAdRequest(final ExtraParams extras) {
        boolean result = false;
        // Any settings callback is reset and any UI callback closed before the plugin lookup, even
        // when no plugin matches.
        if(ServiceRegistry.settingsCallback!=null){
            ServiceRegistry.settingsCallback.reset();
        }
        if(ServiceRegistry.uiCallback!=null){
            ServiceRegistry.uiCallback.onClose();
        }
        // The plugin is chosen by extras.getSecond(); true means only that it was found and the
        // load was posted, not that a source loaded.
        final BaseAdAdapter adAdapter = findPlugin(extras.getSecond());
        if(adAdapter!=null) {
            result = true;
            MainThreadRunner.runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    adAdapter.loadAdSource(extras);
                }
            });

        }
        return result;
    }

    public NativeAdHolder requestAdForId(String param) {
        // Same as requestAd with mode, multi and both parent sizes set to 0.
        return requestAd(param, 0, 0, 0, 0);
    }

    public void hideContainers() {
        Logger.debugTrace(StringTable.decode(new byte[]{}, 68), StringLookup.decode(new byte[]{}, 173));
        // The early return and the flag change happen on the caller's thread; the layout change is
        // posted to the main thread and runs later.
        if(viewState == 0)
            return;
        Logger.debugTrace(StringTable.decode(new byte[]{}, 229), StringTable.decode(new byte[]{}, 149));
        viewState = 0;
        MainThreadRunner.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                FrameLayout container = getContainer(StringTable.decode(new byte[]{}, 137));
                if (container != null) {
                    // Mode 1 only shrinks to 1x1, mode 2 shrinks and hides, any other mode only
                    // sets GONE. The width is saved only while none is saved, so a width of 1 left
                    // by an earlier shrink is not stored over the real one.
                    int currentMode = getMode(AdManager2.this);
                    if (currentMode != 1) {
                        if (currentMode == 2) {
                            ViewGroup.LayoutParams params2 = container.getLayoutParams();
                            // remember the width so resetLayout can restore it
                            if(getLayoutWidth(AdManager2.this)==-3)
                                setLayoutWidth(AdManager2.this, params2.width);
                            params2.width = 1;
                            params2.height = 1;
                            container.setLayoutParams(params2);
                        }
                        container.setVisibility(ViewGroup.GONE);
                    } else {
                        ViewGroup.LayoutParams params1 = container.getLayoutParams();
                        if(getLayoutWidth(AdManager2.this)==-3)
                            setLayoutWidth(AdManager2.this, params1.width);
                        params1.width = 1;
                        params1.height = 1;
                        container.setLayoutParams(params1);
                    }
                }
            }

        });
    }

    public void removeAdInfo(AdParam adParam) {
        // Removes the ad from adInfos, drops cached native data for two types, and destroys the
        // AdParam even if it was not in the map.
        if (adParam != null) {
            int id = adParam.getId();
            if(adInfos.containsKey(id)) {
                adInfos.remove(id);
            }
            String adType = adParam.getAdType();
            if (adType.equalsIgnoreCase(StringLookup.decode(new byte[]{}, 64)) || adType.equalsIgnoreCase(StringTable.decode(new byte[]{}, 69))) {
                NativeAdManager.getInstance().removeNativeData(id);
            }

            adParam.destroy();
        }
    }

    public final void scheduleInit(AdParam adParam) {
        // Null ads and all but the two placements compared here are ignored.
        if(adParam!=null && (adParam.getPlacement().equals(StringTable.decode(new byte[]{}, 192)) || adParam.getPlacement().equals(StringTable.decode(new byte[]{}, 51)))) {
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runReflectiveInit();
                }
            }, 2000L);
        }
    }

    public void checkAd(String adJson) {
        // The plugin is looked up only when the Runnable runs on the main thread, so a plugin
        // missing at that point is only logged.
        final AdParam  adParam  = getAdInfoByMap(PrefsHelper.parseStringMap(adJson));
        if(adParam !=null) {
            synchronized (this) {
                MainThreadRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        String adapter = adParam.getPluginName();
                        BaseAdAdapter adAdapter = findPlugin(adapter);
                        if(adAdapter!=null){
                            adAdapter.checkAD(adParam);
                        } else {
                            String log = StringTable.decode(new byte[]{}, 79) + adapter;
                            Logger.debugTrace(StringLookup.decode(new byte[]{}, 194), log);
                        }
                    }
                });
            }
        }
    }

    /**
     * Drops finished or failed ads from the cache.
     */
    public void trimAdInfos(){
        // The lock orders trims with registerAd's insert and the other synchronized blocks here;
        // removing through the key-set iterator is supported by ConcurrentHashMap and does not
        // throw ConcurrentModificationException.
        synchronized (this){
            Iterator<Integer> iterator = adInfos.keySet().iterator();
            while (iterator.hasNext()) {
                Integer id = iterator.next();
                AdParam adParam = adInfos.get(id);
                if(adParam!=null) {
                    // Only STATE_DONE and STATE_ERROR entries are removed, each destroyed first;
                    // null values are left in place.
                    if (adParam.getState() == AdParam.STATE_DONE || adParam.getState() == AdParam.STATE_ERROR) {
                        adParam.destroy();
                        iterator.remove();
                    }
                }
            }
        }
    }

    public Activity getCurrentActivity() {
        // Prefers the activity tracked by ActivityTracker and falls back to AdManager's activity,
        // so the result can still be null.
        Activity activity = ActivityTracker.getInstance().getCurrent();
        if(activity!=null)
            Logger.debugLog(StringTable.decode(new byte[]{}, 156), StringLookup.decode(new byte[]{}, 194) + activity.getLocalClassName());
        return activity==null ? AdManager.getInstance().getActivity():activity;
    }

    public void hideLayout() {
        // Unlike hideContainers it neither touches viewState nor saves the width: outside mode 1
        // the container becomes INVISIBLE and keeps its space, and in mode 1 it shrinks to 1x1,
        // which showLayout undoes by stretching it to MATCH_PARENT.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout layout = getContainer(StringTable.decode(new byte[]{}, 223));
                Log.i(StringTable.decode(new byte[]{}, 174), StringLookup.decode(new byte[]{}, 142) + getMode(AdManager2.this));
                if (layout != null) {
                    if (getMode(AdManager2.this) != 1) {
                        layout.setVisibility(ViewGroup.INVISIBLE);
                    } else {
                        ViewGroup.LayoutParams params1 = layout.getLayoutParams();
                        params1.height = 1;
                        params1.width = 1;
                        layout.setLayoutParams(params1);
                    }
                }
            }
        });
    }

    public void processAdById(String adJson) {
        // The ad is looked up on the caller's thread and processAd runs on the main thread.
        final AdParam  adParam  = getAdInfoByMap(PrefsHelper.parseStringMap(adJson));
        if(adParam !=null) {
            synchronized (this) {
                MainThreadRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        processAd(adParam);
                    }
                });
            }
        }

    }

    public final void applyAdGravity(AdParam newAdParam) {
        // Only two ad types and two placements move the container; for any other ad nothing
        // changes.
        String adType = newAdParam.getAdType();
        String placement = newAdParam.getPlacement();
        Logger.debugTrace(StringLookup.decode(new byte[]{}, 197), StringTable.decode(new byte[]{}, 22) + adType + StringLookup.decode(new byte[]{}, 51) + placement + StringTable.decode(new byte[]{}, 210) + newAdParam.getPosition());
        if(TextUtils.equals(adType, StringLookup.decode(new byte[]{}, 155)) || TextUtils.equals(adType, StringLookup.decode(new byte[]{}, 174)) || TextUtils.equals(placement, StringLookup.decode(new byte[]{}, 77))
                || TextUtils.equals(placement, StringTable.decode(new byte[]{}, 243))){
            try {
                // A missing container, or params of another class, throws and is logged, leaving
                // the ad unmoved.
                FrameLayout container = getContainer(StringLookup.decode(new byte[]{}, 197));
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
                int position = newAdParam.getPosition();
                // positions from 100 up place the ad at the top with a vertical offset
                if(position < 100) {
                    layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                }else {
                    // E.g. position 160 stores 60 as an extra and pins the container to the top
                    // centre; position 40 keeps it at the bottom centre with no extra.
                    newAdParam.putExtra(StringLookup.decode(new byte[]{}, 164), "" + (position-100));
                    layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                }
                container.setLayoutParams(layoutParams);
            }catch (Exception e){
                Logger.debugDetailed(StringLookup.decode(new byte[]{}, 24), StringTable.decode(new byte[]{}, 96), e);
            }
        }
    }

}
