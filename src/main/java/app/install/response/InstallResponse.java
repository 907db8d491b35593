package app.install.response;

import app.http.client.ResponseBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The ad server's answer: the ads as a JSON array, and a data object of settings applied to each. */
public class InstallResponse extends ResponseBase {
    public static final String KEY_ADS = "adInfos";
    public static final String KEY_DATA = "data";

    public JSONArray items;
    public JSONObject data;

    public InstallResponse(String content) throws JSONException {
        super(content);
    }

    @Override
    public void parseBody(JSONObject json) {
        items = json.optJSONArray(KEY_ADS);
        data = json.optJSONObject(KEY_DATA);
    }

    @Override
    public boolean isValid() {
        return items != null && items.length() > 0;
    }

    public JSONArray getItems() {
        return items;
    }

    public JSONObject getData() {
        return data;
    }
}
