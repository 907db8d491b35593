package app.config.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.tracking.model.ItemInfo;
import app.tracking.model.TaskInfo;

/**
 * The orders paid and not yet shipped to the game, kept in the app's prefs by order id until the game
 * consumes them; the replenishment check hands each of them to the game again.
 */
public class UpdateManager {

    private static final String PREFS = "unshipped_orders";

    private static final UpdateManager INSTANCE = new UpdateManager();

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Application app = PaymentManager.obtainInstance().getApplication();
        return app == null ? null : app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Whether orders can be kept: the pay core has started. */
    public boolean isVersionOk() {
        return prefs() != null;
    }

    /** Keeps a paid order until the game consumes it. */
    public void record(ConfigSettings config) {
        SharedPreferences prefs = prefs();
        if (prefs != null && config.getStatus() == 0 && !config.getUrl().isEmpty()) {
            prefs.edit().putString(config.getUrl(), new JSONObject(ConfigSettings.toParamMap(config)).toString()).apply();
        }
    }

    public ConfigSettings getItemLegacy(String orderId) {
        SharedPreferences prefs = prefs();
        String json = prefs == null ? null : prefs.getString(orderId, null);
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, Object> map = new HashMap<>();
            for (java.util.Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
            return new ConfigSettings(map);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Consumes (ships) an unshipped order; null when there is no such order. */
    public TaskInfo fetchItem(String orderId) {
        ConfigSettings config = getItemLegacy(orderId);
        if (config == null) {
            return null;
        }
        prefs().edit().remove(orderId).apply();
        return toTask(config);
    }

    private static TaskInfo toTask(ConfigSettings config) {
        TaskInfo task = new TaskInfo();
        task.title = config.getLabel();
        task.note = config.getName();
        task.enabled = config.getStatus() == 0;
        task.category = config.getPath();
        task.priority = config.getPriority();
        return task;
    }

    public List<ItemInfo> fetchList() {
        List<ItemInfo> list = new ArrayList<>();
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return list;
        }
        for (String orderId : prefs.getAll().keySet()) {
            ConfigSettings config = getItemLegacy(orderId);
            if (config == null) {
                continue;
            }
            ItemInfo item = new ItemInfo();
            item.md5 = orderId;
            item.name = config.getLabel();
            item.size = config.getFlags();
            item.tag = String.valueOf(config.getIndex());
            item.status = config.getStatus();
            item.url = orderId;
            item.path = config.getPath();
            list.add(item);
        }
        return list;
    }

    /** Hands every unshipped order to the game again. */
    public void runScheduledCheck() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        for (String orderId : new ArrayList<>(prefs.getAll().keySet())) {
            ConfigSettings config = getItemLegacy(orderId);
            if (config != null) {
                PaymentManager.obtainInstance().placeOrder(config);
            }
        }
    }

    /** Tells the listener the stored order of the id and its list entry, when the order is kept. */
    public void fetchAndDispatch(String orderId, app.tracking.listener.TaskListener listener) {
        for (ItemInfo item : fetchList()) {
            if (item.url.equals(orderId)) {
                listener.onTaskChanged(toTask(getItemLegacy(orderId)), item);
            }
        }
    }
}
