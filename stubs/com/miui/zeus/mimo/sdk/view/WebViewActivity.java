package com.miui.zeus.mimo.sdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** Stand-in for the ad network SDK's landing-page activity: a plain WebView page opening the intent's data URL. */
public class WebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        if (getIntent() != null && getIntent().getDataString() != null) {
            webView.loadUrl(getIntent().getDataString());
        }
    }
}
