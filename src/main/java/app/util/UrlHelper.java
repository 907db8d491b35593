/*
 * Pulls the host out of a URL string and checks it against a set of allowed host suffixes. getHost
 * parses with java.net.URL, logs and returns an empty string when parsing fails, and logs the host
 * at debug level. isAllowedHost rejects an empty host and otherwise accepts a host only when it
 * ends with one of three decoded suffixes.
 */
package app.util;

import android.text.TextUtils;

import app.config.Logger;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.net.URL;

public class UrlHelper {

    public static String getHost(String url) {
        String host;

        try {
            host = new URL(url).getHost();
        } catch (Exception e) {
            host = "";
            Logger.errorThrowable(StringDecoder.decode(new byte[]{}, 181), StringDecoder.decode(new byte[]{}, 93), e);
        }

        Logger.debug(StringDecoder2.decode(new byte[]{}, 117), StringDecoder.decode(new byte[]{}, 9) + host);
        return host;
    }

    public static boolean isAllowedHost(String url) {
        String host = getHost(url);
        return !TextUtils.isEmpty(host)
                && (host.endsWith(StringDecoder2.decode(new byte[]{}, 197)) || host.endsWith(StringDecoder.decode(new byte[]{}, 46)) || host.endsWith(StringDecoder2.decode(new byte[]{}, 1)));
    }

}
