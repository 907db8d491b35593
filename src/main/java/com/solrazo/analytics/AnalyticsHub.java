/*
 * Fans analytics calls out to a list of AnalyticsApi plugins and mirrors some of them to
 * PluginManager. Plugins are found in applicationAttachBaseContext by parsing XML asset configs
 * for class names and instantiating each one by reflection. Every other method loops over that
 * list, so calls made before it do nothing. Event, level and player-level calls also pass through
 * trackEvent, which probes PluginManager once and forwards keyBehaviorEvent only if that probe
 * succeeded. The body of init runs only on the first call per instance.
 */
package com.solrazo.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valvavex.device.DeviceInfo;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.core.analytics.AnalyticsApi;
import app.config.delegate.ConfigDelegate;
import app.base.singleton.Singleton;
import app.config.KvStore;
import app.config.ResourceLoader;
import app.config.UsageTracker;
import app.tracking.PluginManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AnalyticsHub extends Singleton {

    public static AnalyticsHub getInstance() {
        return (AnalyticsHub) Singleton.getInstance(AnalyticsHub.class);
    }

    /**
     * Plugins in load order; every forwarding method iterates this list, so this is also the order
     * in which plugins see each call.
     */
    private final List<AnalyticsApi> plugins = new ArrayList<>();
    /**
     * State of the PluginManager probe: -1 not tried yet, 0 tried and failed (or in progress), 1
     * available. A failed probe leaves 0, so it is never retried and trackEvent stops forwarding.
     */
    private int initState = -1;
    /**
     * Set before the plugin loop in init, so a second call returns without running anything again.
     */
    private boolean initialized = false;

    /**
     * Collects plugin class names from every config string before loading any of them, and keeps
     * the first occurrence of each name.
     */
    private void loadPluginsFromConfig(Context context) {
        List<String> pluginClassList = new ArrayList<>();
        try {
            List<String> configList = ResourceLoader.listAssetsByMode(context, ConfigDelegate.getSharedInstance().convertOne(StringDecoder.decode(new byte[]{}, 81)));
            // A null or empty list returns here and leaves plugins empty.
            if (configList == null || configList.size() == 0) {
                return;
            }
            for (String config : configList) {
                DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                // Each config is XML text; getBytes encodes it with the platform default charset.
                Element root = builder.parse(new ByteArrayInputStream(config.getBytes())).getDocumentElement();
                if (root == null) {
                    continue;
                }
                NodeList pluginClassNodeList = root.getElementsByTagName(StringDecoder2.decode(new byte[]{}, 152));
                // Only the first matching element is read; a config with none is skipped.
                Node node = pluginClassNodeList.item(0);
                if (node == null) {
                    continue;
                }
                String pluginClassName = node.getTextContent();
                // A name repeated across configs is loaded once; for example, two configs naming
                // the same class yield one instance.
                if (pluginClassList.contains(pluginClassName)) {
                    continue;
                }
                pluginClassList.add(pluginClassName);
            }
        } catch (IOException e) {
            // A parse failure stops the loop, but names gathered before it still reach loadPlugin
            // below, because that loop is outside the try.
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
        for (String name : pluginClassList) {
            loadPlugin(name, context);
        }
    }

    /**
     * Turns one class name into a plugin using the hub's own class loader and the class's
     * no-argument constructor.
     */
    private void loadPlugin(String name, Context context) {
        if (name == null) {
            return;
        }
        ClassLoader classLoader = getClass().getClassLoader();
        try {
            Class<?> want = AnalyticsApi.class;
			// Any Exception from loadClass or newInstance is swallowed below, so a bad or
			// non-instantiable name just skips this plugin.
			Class<?> got = classLoader.loadClass(name);

			// only instantiate classes that implement the analytics plugin type
			if ( want.isAssignableFrom(got) ) {   
				AnalyticsApi api = (AnalyticsApi) got.newInstance();
				plugins.add(api);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Forwards to PluginManager.keyBehaviorEvent after a one-time probe; params may be null, as
     * several callers pass.
     */
    public void trackEvent(String tag, HashMap<String, String> params) {

		if ( this.initState == -1 ) {
			this.initState = 0;
			// getInstance is called only to prove that PluginManager can be reached; catching
			// Throwable keeps a missing or failing class from propagating to the caller.
			try {
				PluginManager.getInstance();
				this.initState = 1;
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		if (this.initState == 1) {
			PluginManager.getInstance().keyBehaviorEvent(tag, params);
		}

	}

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (AnalyticsApi tracker : plugins) {
            tracker.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void activityOnCreate(Activity activity) {
        for (AnalyticsApi tracker : plugins) {
            tracker.onCreate(activity);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (AnalyticsApi tracker : plugins) {
            tracker.onDestroy(activity);
        }
    }

    public void activityOnPause(Activity activity) {
        for (AnalyticsApi tracker : plugins) {
            tracker.onPause(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (AnalyticsApi tracker : plugins) {
            tracker.onResume(activity);
        }
    }

    /**
     * Populates plugins, then hands each one the application; methods called before this find an
     * empty list.
     */
    public void applicationAttachBaseContext(Application application, Context base) {
        loadPluginsFromConfig(application);
        for(AnalyticsApi tracker : plugins) {
            tracker.applicationAttachBaseContext(application);
        }
    }

    public void applicationOnCreate(Application application) {
        for (AnalyticsApi tracker : plugins) {
            tracker.applicationOnCreate(application);
        }
    }

    /**
     * Currency, purchase and item calls (bonus, buy, pay, use) go to plugins only; none of them
     * reach trackEvent.
     */
    public void bonus(double currencyAmount, int source) {
        for (AnalyticsApi tracker : plugins) {
            tracker.bonus(currencyAmount, source);
        }
    }

    public void bonus(String item, int amount, double currencyAmount, int source) {
        for (AnalyticsApi tracker : plugins) {
            tracker.bonus(item, amount, currencyAmount, source);
        }
    }

    public void buy(String item, int amount, double price) {
        for (AnalyticsApi tracker : plugins) {
            tracker.buy(item, amount, price);
        }
    }

    /**
     * Event ids with a fixed prefix get timing attributes and are routed through the map overload.
     * All other ids go to each plugin's plain event and to trackEvent with null params.
     */
    public void event(Context context, String eventId) {
        if (!TextUtils.isEmpty(eventId) && eventId.startsWith(StringDecoder.decode(new byte[]{}, 9))) {
            HashMap<String, String> params = new HashMap<>();
            // Seconds since the app was last opened, capped at 40 for one attribute. A value of 55
            // stores 40 plus a flag attribute, while 12 stores 12. A second attribute always holds
            // the raw value, 55 or 12.
            int useTime = UsageTracker.current().secondsSinceLastOpen();
            int limit = 40;
            if (useTime > limit) {
                params.put(StringDecoder.decode(new byte[]{}, 205), "" + limit);
				params.put(StringDecoder.decode(new byte[]{}, 126), StringDecoder.decode(new byte[]{}, 88));
            } else {
				params.put(StringDecoder.decode(new byte[]{}, 201), "" + useTime);
			}
			params.put(StringDecoder.decode(new byte[]{}, 57), "" + useTime);
			// The map overload sends to plugins and to trackEvent, so prefixed ids never reach a
			// plugin's two-argument event.
			event(context, eventId, params);
		} else {
        	for (AnalyticsApi tracker : plugins) {
            tracker.event(context, eventId);
        }
			trackEvent(eventId, null);
		}
    }

    /**
     * A null label falls back to the two-argument form. Otherwise plugins get the label, and
     * trackEvent gets a one-entry map keyed by the event id; for example, (share, wx) gives
     * {share=wx}.
     */
    public void event(Context context, String eventId, String eventLabel) {
        if (eventLabel == null) {
            event(context, eventId);
            return;
        }
        for (AnalyticsApi tracker : plugins) {
            tracker.event(context, eventId, eventLabel);
        }
        HashMap<String, String> params = new HashMap<String, String>(1);
        params.put(eventId, eventLabel);
        trackEvent(eventId, params);
    }

    /**
     * The same map instance goes to every plugin and then to trackEvent.
     */
    public void event(Context context, String eventId, HashMap<String, String> attributes) {
        for (AnalyticsApi tracker : plugins) {
            tracker.event(context, eventId, attributes);
        }
        trackEvent(eventId, attributes);
    }

    /**
     * Plugins only; this path does not reach trackEvent.
     */
    public void eventValue(Context context, String eventId, HashMap<String, String> attributes, int value) {
        for (AnalyticsApi tracker : plugins) {
            tracker.eventValue(context, eventId, attributes, value);
        }
    }

    public void failLevel(String levelId, String level) {
        for (AnalyticsApi tracker : plugins) {
            tracker.failLevel(levelId, level);
        }
        // The trackEvent name is a fixed prefix followed by the level id, with no attributes.
        trackEvent(StringDecoder2.decode(new byte[]{}, 75) + levelId, null);
    }

    public void finishLevel(String levelId, String score) {
        for (AnalyticsApi tracker : plugins) {
            tracker.finishLevel(levelId, score);
        }
        trackEvent(StringDecoder.decode(new byte[]{}, 11) + levelId, null);
    }

    /**
     * Initialises plugins once. If the stored int is 0 (the default for a missing key), it stores
     * 1 and emits a first-run event. A second event is emitted on every first init of this
     * instance.
     */
    public void init(Context context) {
        if (!initialized) {
            initialized = true;
            for (AnalyticsApi tracker : plugins) {
                tracker.init(context);
            }
            if (KvStore.getInt(StringDecoder2.decode(new byte[]{}, 155), 0) == 0) {
                KvStore.putInt(StringDecoder2.decode(new byte[]{}, 185), 1);
                event(context, StringDecoder2.decode(new byte[]{}, 190));
            }
            event(context, StringDecoder2.decode(new byte[]{}, 173));
        }
    }

    /**
     * Adds Wi-Fi SSID, volume, battery level and battery temperature to the attributes and sends
     * them to plugins only, not to trackEvent. A caller's non-null map is modified in place; null
     * is replaced with a new map.
     */
    public void limitedEvent(Context context, String eventId, HashMap<String, String> attributes) {
        if (attributes == null) {
            attributes = new HashMap<>();
        }
        attributes.put(StringDecoder2.decode(new byte[]{}, 160), DeviceInfo.getWifiSsid());
        attributes.put(StringDecoder2.decode(new byte[]{}, 210), "" + DeviceInfo.getVolumeLevel());
        attributes.put(StringDecoder2.decode(new byte[]{}, 250), "" + DeviceInfo.getBatteryLevel());
        attributes.put(StringDecoder.decode(new byte[]{}, 69), "" + DeviceInfo.getBatteryTemperature());
		for (AnalyticsApi tracker : plugins) {
            tracker.event(context, eventId, attributes);
        }
    }

    public void onPageEnd(String name) {
        for (AnalyticsApi tracker : plugins) {
            tracker.onPageEnd(name);
        }
    }

    public void onPageStart(String name) {
        for (AnalyticsApi tracker : plugins) {
            tracker.onPageStart(name);
        }
    }

    public void pay(double cash, double coin, int channel) {
        for (AnalyticsApi tracker : plugins) {
            tracker.pay(cash, coin, channel);
        }
    }

    public void pay(double cash, String item, int amount, double price, int channel) {
        for (AnalyticsApi tracker : plugins) {
            tracker.pay(cash, item, amount, price, channel);
        }
    }

    public void profileSignIn(String provider) {
        for (AnalyticsApi tracker : plugins) {
            tracker.profileSignIn(provider);
        }
    }

    public void profileSignIn(String provider, String userId) {
        for (AnalyticsApi tracker : plugins) {
            tracker.profileSignIn(provider, userId);
        }
    }

    public void profileSignOff() {
        for (AnalyticsApi tracker : plugins) {
            tracker.profileSignOff();
        }
    }

    public void setAccountId(String accountId) {
        for (AnalyticsApi tracker : plugins) {
            tracker.setAccountId(accountId);
        }
    }

    public void setFirstLaunchEvent(Context context, List<String> events) {
        for (AnalyticsApi tracker : plugins) {
            tracker.setFirstLaunchEvent(context, events);
        }
    }

    public void setOpenGLContext(GL10 gl) {
        for (AnalyticsApi tracker : plugins) {
            tracker.setOpenGLContext(gl);
        }
    }

    public void setPlayerLevel(int level) {
        for (AnalyticsApi tracker : plugins) {
            tracker.setPlayerLevel(level);
        }
        // As with the level calls, trackEvent receives a prefix followed by the numeric level; for
        // example, level 7 is appended as 7.
        trackEvent(StringDecoder.decode(new byte[]{}, 64) + level, null);
    }

    public void startLevel(String levelId) {
        for (AnalyticsApi tracker : plugins) {
            tracker.startLevel(levelId);
        }
        trackEvent(StringDecoder.decode(new byte[]{}, 29) + levelId, null);
    }

    /**
     * The map is handed to each plugin without copying.
     */
    public void trackCommonParameter(Map<String, Object> parameters) {
        for (AnalyticsApi tracker : plugins) {
            tracker.trackCommonParameter(parameters);
        }
    }

    public void trackCustomParameter(String key) {
        for (AnalyticsApi tracker : plugins) {
            tracker.trackCustomParameter(key);
        }
    }

    public void use(String item, int amount, double price) {
        for (AnalyticsApi tracker : plugins) {
            tracker.use(item, amount, price);
        }
    }
}
