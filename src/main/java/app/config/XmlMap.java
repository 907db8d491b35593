/*
 * Converts a flat string map to markup text and parses such text back into a map. toXml wraps each
 * value in tags built from the key and decoded fragments, places them between a decoded prefix and
 * suffix, and logs the result. parseXml walks an XmlPullParser and, for each start tag other than
 * one decoded name, stores the text event that comes right after it. Nesting is flattened, and a
 * later tag with the same name overwrites an earlier value.
 */
package app.config;

import android.util.Log;
import android.util.Xml;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public final class XmlMap {
    public static String toXml(Map<String, String> itemMap) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder2.decode(new byte[]{}, 141));
        Iterator it = itemMap.entrySet().iterator();

        while(it.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry)it.next();
            String key = entry.getKey();
            String value = entry.getValue();
            // Entries with a null key or value are skipped without notice.
            if (key != null && value != null) {
                sb.append(StringDecoder2.decode(new byte[]{}, 75) + key + StringDecoder.decode(new byte[]{}, 145));
                sb.append(value);
                sb.append(StringDecoder.decode(new byte[]{}, 112) + key + StringDecoder2.decode(new byte[]{}, 213));
            }
        }

        sb.append(StringDecoder2.decode(new byte[]{}, 189));
        Log.e(StringDecoder.decode(new byte[]{}, 119), sb.toString());
        return sb.toString();
    }

    public static Map<String, String> parseXml(String source) {
        try {
            Map<String, String> itemMap = new HashMap();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(source));
            int eventType = parser.getEventType();
            while(eventType != XmlPullParser.END_DOCUMENT) {
                String tag = parser.getName();
                // A tag gets a value only when the very next event is TEXT. If it is another
                // START_TAG, the loop handles that tag without calling next() again, so no event
                // is lost: for <a><b>x</b></a> the map gets b=x and no entry for a.
                if (eventType == XmlPullParser.START_TAG && !StringDecoder2.decode(new byte[]{}, 114).equals(tag)) {
                    eventType = parser.next();
                    if (eventType == XmlPullParser.TEXT) {
                        String value = parser.getText();
                        if (value != null) {
                            itemMap.put(tag, value);
                        }
                    }
                } else {
                    eventType = parser.next();
                }
            }

            return itemMap;
        } catch (Exception e) {
            Log.e(StringDecoder2.decode(new byte[]{}, 235), e.toString());
            // Any parse failure returns null instead of a partial map, so callers must handle null
            // as well as an empty map.
            return null;
        }
    }
}
