package app.ad.util;

import android.text.TextUtils;

import app.util.HashUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.http.client.HttpHeader;
import app.strings.StringDecoder;
import app.config.StringTable;

/**
 * Query builder.
 */
public final class QueryBuilder {

	/**
	 * Build a digest over the request method, path, sorted headers and secret.
	 * 
	 * @param method
	 *            request method.
	 * @param path
	 *            request path string.
	 * @param headers
	 *            request headers.
	 * @param secret
	 *            appended after the header query.
	 * @return the digest string.
	 */
	public static String buildQueryString(String method, String path, List<HttpHeader> headers, String secret) {
		// build finger print
		StringBuilder fingerprint = new StringBuilder();
		StringBuilder query = new StringBuilder();
		if (headers != null) {
			fingerprint.append(StringTable.decode(new byte[] {}, 132)).append(StringDecoder.decode(new byte[] { 17 }, 27)).append(method)
					.append(StringDecoder.decode(new byte[] { -105 }, 157)).append(path).append(StringDecoder.decode(new byte[] { 109 }, 103));
			// build query string
			Map<String, HttpHeader> items = new HashMap<String, HttpHeader>();
			List<String> keys = new ArrayList<String>();
			for (HttpHeader header : headers) {
				if (header == null || TextUtils.isEmpty(header.getName())) {
					continue;
				}
				String name = header.getName();
				if (!items.containsKey(name)) {
					keys.add(name);
				}
				items.put(name, header);
			}
			Collections.sort(keys);
			for (String key : keys) {
				if (query.length() > 0) {
					query.append(StringTable.decode(new byte[] {}, 60));
				}
				query.append(URLEncoder.encode(key));
				query.append(StringDecoder.decode(new byte[] { 74 }, 119));
				query.append(URLEncoder.encode(items.get(key).getValue()));
			}
		}
		// the separator and secret are appended even without headers
		query.append(StringTable.decode(new byte[] {}, 130)).append(secret);
		fingerprint.append(query.toString());
		return HashUtil.digestString(fingerprint.toString());
	}

}
