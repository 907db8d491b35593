package app.config.util;

import java.util.HashMap;
import java.util.Map;

/**
 * One order of a fee item: the item's index, its price in cents (flags), label and name, the product
 * path, the order id (url), the pay channel (priority), the pay type (version) and the order's status
 * (0 paid, 1 failed, 2 cancelled, -2 channel not ready).
 */
public class ConfigSettings {

    private int index;
    private int flags;
    private String label = "";
    private String name = "";
    private String path = "";
    private String url = "";
    private int status;
    private int priority;
    private int version;
    private float scale;
    private HashMap<String, String> extras = new HashMap<>();

    public ConfigSettings() {
    }

    public ConfigSettings(Map<String, ?> map) {
        index = toInt(map.get("index"));
        flags = toInt(map.get("flags"));
        label = toText(map.get("label"));
        name = toText(map.get("name"));
        path = toText(map.get("path"));
        url = toText(map.get("url"));
        status = toInt(map.get("status"));
        priority = toInt(map.get("priority"));
        version = toInt(map.get("version"));
        scale = map.get("scale") == null ? 0f : Float.parseFloat(String.valueOf(map.get("scale")));
    }

    public static HashMap<String, Object> toMap(ConfigSettings config) {
        return new HashMap<String, Object>(toParamMap(config));
    }

    public static HashMap<String, String> toParamMap(ConfigSettings config) {
        HashMap<String, String> map = new HashMap<>();
        map.put("index", String.valueOf(config.index));
        map.put("flags", String.valueOf(config.flags));
        map.put("label", config.label);
        map.put("name", config.name);
        map.put("path", config.path);
        map.put("url", config.url);
        map.put("status", String.valueOf(config.status));
        map.put("priority", String.valueOf(config.priority));
        map.put("version", String.valueOf(config.version));
        map.put("scale", String.valueOf(config.scale));
        return map;
    }

    private static int toInt(Object value) {
        return value == null || String.valueOf(value).isEmpty() ? 0 : Integer.parseInt(String.valueOf(value));
    }

    private static String toText(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPayChannel() {
        return priority;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public float getScale() {
        return scale;
    }

    public HashMap<String, String> getExtras() {
        return extras;
    }

    private static final ConfigSettings APP_SETTINGS = new ConfigSettings();

    /** Whether the splash ad shows when the game starts. */
    public boolean splashEnabled = true;

    /** The app's own settings (not an order's). */
    public static ConfigSettings getInstance() {
        return APP_SETTINGS;
    }

    public boolean isSplashEnabled() {
        return splashEnabled;
    }
}
