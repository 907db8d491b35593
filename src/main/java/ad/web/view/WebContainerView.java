/*
 * Frame layout that owns a single WebView, created in the constructor to fill the layout, and
 * shows ad HTML through it with a JavaScript bridge. loadHtml registers an AdJsBridge built from
 * whatever listener is held at that moment, so setTemplateUIControllerAdListener has to be called
 * before it. Detaching the view tears the WebView down.
 */
package ad.web.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import ad.overlay.AdJsBridge;
import ad.template.view.TemplateUiController;

import app.strings.StringDecoder;

public class WebContainerView extends FrameLayout {

    public WebView webView;
    public TemplateUiController.TemplateAdListener adListener;
    /**
     * Setting a client, even one with no overrides, keeps navigation inside this WebView instead
     * of handing URLs to another app.
     */
    public WebViewClient webViewClient = new WebViewClient() {
    };

    public WebContainerView(Context context) {
        this(context, null);
    }

    public WebContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView(Context context) {
        // Built on the application context, so the WebView is not tied to the context passed in.
        webView = new WebView(context.getApplicationContext());
        webView.setWebViewClient(webViewClient);
        // JavaScript must be enabled for the page to reach the bridge added in loadHtml.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(webView, layoutParams);
    }

    public void loadHtml(String htmlStr) {
        // Null or empty HTML is ignored, and the current page stays as it is.
        if (TextUtils.isEmpty(htmlStr)) {
            return;
        }
        // Three interface names are removed and the bridge is added again on every call, so each
        // load gets a bridge built from the current adListener.
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 207));
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 192));
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 169));
        webView.addJavascriptInterface(new AdJsBridge(adListener), StringDecoder.decode(new byte[]{}, 196));
        // With a null base URL the page loads as about:blank, and the MIME type and encoding are
        // values returned by StringDecoder.
        webView.loadDataWithBaseURL(null, htmlStr,
                StringDecoder.decode(new byte[]{}, 210),
                StringDecoder.decode(new byte[]{}, 73), null);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Child views are removed first, then the WebView is stopped, paused, cleared and
        // destroyed. The field is nulled so that a later detach skips the teardown.
        removeAllViews();
        if (webView != null) {
            webView.stopLoading();
            webView.onPause();
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    public void setTemplateUIControllerAdListener(TemplateUiController.TemplateAdListener templateAdListener) {
        this.adListener = templateAdListener;
    }

}
