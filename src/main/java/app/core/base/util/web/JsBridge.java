/*
 * Methods that page JavaScript can call through the WebView. One writes a message to the debug log
 * under a fixed tag, and the other prints page HTML to standard output after a fixed prefix.
 */
package app.core.base.util.web;

import android.util.Log;
import android.webkit.JavascriptInterface;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class JsBridge {
    public JsBridge(final BaseWebFragment fragment) {
    }

    @JavascriptInterface
    public void log(final String message) {
        Log.d(StringDecoder2.decode(new byte[]{}, 235), message);
    }

    @JavascriptInterface
    public void showSource(final String html) {
        System.out.println(StringDecoder.decode(new byte[]{}, 5) + html);
    }
}
