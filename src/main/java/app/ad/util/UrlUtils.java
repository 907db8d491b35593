/*
 * Edits and inspects URL query strings and serializes header name/value lists into an encoded
 * query string. replaceParams calls replaceQueryValue once per map entry, and each pass works on
 * the previous result, so later entries see earlier replacements. hasAnyQueryParam parses the URL
 * with Uri and compares parameter names. toQueryString URL-encodes each pair and joins them.
 */
package app.ad.util;

import android.net.Uri;
import android.text.TextUtils;

import app.config.Logger;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.http.client.HttpHeader;
import app.strings.StringDecoder;
import app.config.StringTable;

public class UrlUtils {

    public static String replaceParams(String sourceUrl, Map<String, String> replacements) {
        // A null or empty URL or map returns the input reference unchanged.
        if (TextUtils.isEmpty(sourceUrl) || replacements == null || replacements.isEmpty()) {
            return sourceUrl;
        }

        Iterator<Map.Entry<String, String>> iterator = replacements.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            if (entry == null) {
                continue;
            }
            String key = entry.getKey();
            String value = entry.getValue();
            sourceUrl = replaceQueryValue(sourceUrl, key, value);
        }

        return sourceUrl;
    }

    /**
     * 判断URL是否包含任一指定的查询参数
     *
     * @param url  URL
     * @param keys QueryKey
     * @return 包含其中任意一个
     */
    public static boolean hasAnyQueryParam(String url, List<String> keys) {
        if (TextUtils.isEmpty(url) || keys == null || keys.isEmpty()) {
            return false;
        }

        Uri target = null;
        try {
            target = Uri.parse(url);
        } catch (Exception e) {
        }
        // Parse failures are swallowed, so a URL that cannot be parsed counts as having none of
        // the keys.
        if (target == null) {
            return false;
        }

        Set<String> queryKeys = target.getQueryParameterNames();
        if (queryKeys != null && !queryKeys.isEmpty()) {
            // Returns true at the first key found; names must match exactly, case included.
            for (String key : keys) {
                if (queryKeys.contains(key)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static String replaceQueryValue(String sourceUrl, String key, String newValue) {
        if (TextUtils.isEmpty(sourceUrl) || TextUtils.isEmpty(key)) {
            return sourceUrl;
        }

        // A completed replacement returns the trimmed URL, while the early exits return the
        // original string untrimmed.
        String trimmedUrl = sourceUrl.trim();
        String trimmedKey = key.trim();
        if (TextUtils.isEmpty(trimmedUrl) || TextUtils.isEmpty(trimmedKey)) {
            return sourceUrl;
        }

        String regex = StringDecoder.decode(new byte[] {}, 151) + trimmedKey
                + StringTable.decode(new byte[] {}, 130);
        // A null newValue is joined by string concatenation as the literal text null.
        String replace = trimmedKey + StringTable.decode(new byte[] {}, 3)
                + newValue;
        // replaceAll rewrites every match of the pattern built around the key, not only the first.
        sourceUrl = trimmedUrl.replaceAll(regex, replace);
        return sourceUrl;
    }

    /**
     * Build a query string for request.
     * 
     * @param items
     *            The header items.
     * @return The query string.
     */
    public static String toQueryString(List<HttpHeader> items) {
        StringBuffer sbf = new StringBuffer();
        if (items != null) {
            for (HttpHeader item : items) {
                try {
                    // An item whose value is null is skipped entirely, name included.
                    if (item.getValue() == null) {
                        continue;
                    }
                    sbf.append(URLEncoder.encode(item.getName(), StringDecoder.decode(new byte[] {}, 63)))
                            .append(StringDecoder.decode(new byte[] {}, 189))
                            .append(URLEncoder.encode(item.getValue(), StringTable.decode(new byte[] {}, 78)))
                            .append(StringDecoder.decode(new byte[] {}, 81));
                } catch (Exception e) {
                    // Any encoding failure logs the exception and the item, then returns null for
                    // the whole result instead of a partial string.
                    String errMessage = StringTable.decode(new byte[] {}, 37)
                            + e.toString();
                    Logger.info(StringDecoder.decode(new byte[] {}, 189), errMessage);
                    String errMessage2 = StringTable.decode(new byte[] {}, 71)
                            + item.toString();
                    Logger.info(StringDecoder.decode(new byte[] {}, 63), errMessage2);
                    return null;
                }
            }
        }
        // Each pair is written with a trailing separator, so the last character is removed; two
        // pairs keep only the separator between them, and an empty or null list gives the empty
        // string.
        if (sbf.length() > 0) {
            sbf = sbf.deleteCharAt(sbf.length() - 1);
        }
        return sbf.toString();
    }

}
