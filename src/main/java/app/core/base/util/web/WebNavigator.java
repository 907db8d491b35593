/*
 * Loads URLs into a WebView through one shared instance kept by a nested holder class. Network and
 * asset URLs load as given, and any other string gets a fixed prefix first. A null WebView makes
 * loading throw a NullPointerException.
 */
package app.core.base.util.web;

import android.webkit.URLUtil;
import android.webkit.WebView;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class WebNavigator {
    public WebNavigator() {
    }

    public static WebNavigator getDefault() {
        return Holder.getInstance();
    }

    public final void load(final WebView webView, final String url) {
        if (!URLUtil.isNetworkUrl(url) && !URLUtil.isAssetUrl(url)) {
            this.loadWithPrefix(webView, url);
        } else {
            this.loadUrl(webView, url);
        }
    }

    public final void loadWithPrefix(final WebView webView, final String url) {
        this.loadUrl(webView, StringDecoder2.decode(new byte[]{}, 87) + url);
    }

    public final void loadUrl(final WebView webView, final String url) {
        if (webView != null) {
            webView.loadUrl(url);
            return;
        }
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, 24));
    }

    public final void navigateFrom(final BaseWebFragment fragment, final String url) {
        // getWebView throws if the fragment has no view and returns null while detached, and
        // loadUrl then throws on that null.
        this.load(fragment.getWebView(), url);
    }

    /**
     * The static initializer runs when the holder class is first used, so the instance is created
     * on the first getDefault call.
     */
    public static class Holder {
        public static final WebNavigator INSTANCE;

        static {
            INSTANCE = new WebNavigator();
        }

        public static WebNavigator getInstance() {
            return INSTANCE;
        }
    }
}
