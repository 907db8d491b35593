package web.browser.fragment;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** Settings of the fragment's WebView: scripts and DOM storage on, pages fit the width. */
public class WebViewInitializer {

    @SuppressLint("SetJavaScriptEnabled")
    public WebView init(WebView view) {
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        return view;
    }
}
