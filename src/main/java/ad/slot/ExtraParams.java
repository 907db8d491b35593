package ad.slot;

/** A request to load an ad source: the source's parameter and the name of the plugin that loads it. */
public class ExtraParams {
    public String first;
    public String second;

    public ExtraParams(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public ExtraParams() {
    }

    /** Reads the source ("source") and plugin ("plugin") under the keys {@link AdParam} uses; false without a plugin. */
    public boolean loadFrom(String json) {
        try {
            org.json.JSONObject object = new org.json.JSONObject(json);
            first = object.optString("source");
            second = object.optString("plugin");
            return second.length() > 0;
        } catch (Exception e) {
            return false;
        }
    }
}
