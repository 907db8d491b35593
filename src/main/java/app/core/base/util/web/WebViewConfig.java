/*
 * Supplies what BaseWebFragment installs on a new WebView. configure runs first, and the view it
 * returns receives the clients and listeners from the getters.
 */
package app.core.base.util.web;

import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public interface WebViewConfig {
    DownloadListener getDownloadListener();

    WebChromeClient getChromeClient();

    View.OnKeyListener getKeyListener();

    WebViewClient getWebViewClient();

    WebView configure(final WebView webView);
}
