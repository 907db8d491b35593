package app.tracking.report;

import java.util.HashMap;
import java.util.Map;

/** The result an agent plugin reports: its type (1 = success), a name or JSON text, and its values. */
public class ReportParams {

    public int type;
    public String name;
    public HashMap<String, String> values = new HashMap<>();

    public ReportParams(int type, String name, Map<String, String> values) {
        this.type = type;
        this.name = name;
        if (values != null) {
            this.values.putAll(values);
        }
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void fillMap(Map<String, String> map) {
        map.putAll(values);
    }

    public String toQueryString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : values.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
