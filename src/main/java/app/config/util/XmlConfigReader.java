package app.config.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The fee items the app sells, read from its fee config ({@link #ASSET_NAME} in the assets):
 * {@code <fee><item><id/><code/><label/><description/></item>...</fee>}, code being the price in cents.
 */
public class XmlConfigReader {

    public static final String ASSET_NAME = "fee_config.xml";

    public static class ConfigItem {
        private final int id;
        private final int code;
        private final String label;
        private final String description;

        ConfigItem(int id, int code, String label, String description) {
            this.id = id;
            this.code = code;
            this.label = label;
            this.description = description;
        }

        public int getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        public String getDescription() {
            return description;
        }

        public String describe() {
            try {
                return new JSONObject().put("id", id).put("code", code).put("label", label)
                        .put("description", description).toString();
            } catch (JSONException e) {
                return "";
            }
        }
    }

    private final String rawXml;
    private final List<ConfigItem> items = new ArrayList<>();

    public XmlConfigReader(String rawXml) throws Exception {
        this.rawXml = rawXml;
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(rawXml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        NodeList nodes = root.getElementsByTagName("item");
        for (int i = 0; i < nodes.getLength(); i++) {
            Element item = (Element) nodes.item(i);
            items.add(new ConfigItem(Integer.parseInt(text(item, "id")), Integer.parseInt(text(item, "code")),
                    text(item, "label"), text(item, "description")));
        }
    }

    /** The app's fee config, or null when the app carries none or it cannot be read. */
    public static XmlConfigReader fromAssets(Context context) {
        try (InputStream in = context.getAssets().open(ASSET_NAME)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new XmlConfigReader(out.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    private static String text(Element parent, String tag) {
        Node node = parent.getElementsByTagName(tag).item(0);
        return node == null ? "" : node.getTextContent().trim();
    }

    public String getRawXml() {
        return rawXml;
    }

    public int getItemCount() {
        return items.size();
    }

    public ConfigItem findItemById(int id) {
        for (ConfigItem item : items) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }
}
