/*
 * An abstract fragment that owns a WebView. onCreate reads the URL from the arguments and builds
 * the WebView from the config a subclass supplies. onCreateView asks the subclass for its content
 * and passes the root to setupView. The attached flag controls getWebView, which returns null
 * after onDestroyView. Pause and resume are passed on to the WebView, which is destroyed and
 * cleared in onDestroy.
 */
package app.core.base.util.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public abstract class BaseWebFragment extends android.app.Fragment {
    public static final String DEFAULT_URL = null;
    /**
     * Set true by createWebView and onCreateView, and set false by onDestroyView.
     */
    public boolean attached;
    public final ReferenceQueue<WebView> webViewQueue;
    public WebView webView;
    public String url;

    public BaseWebFragment() {
        this.webView = null;
        this.webViewQueue = new ReferenceQueue<>();
        this.url = null;
        this.attached = false;
    }

    /**
     * Throws when no WebView was created or onDestroy has cleared it, returns null while detached,
     * and otherwise returns the view.
     */
    public WebView getWebView() {
        if (this.webView != null) {
            return this.attached ? this.webView : null;
        }
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, 12));
    }

    @SuppressLint({"JavascriptInterface"})
    public final void createWebView() {
        // Destroys any earlier WebView before building the next one.
        if (this.webView != null) {
            this.webView.removeAllViews();
            this.webView.destroy();
        }
        // A null config ends in a NullPointerException, and by then any earlier view has already
        // been destroyed.
        final WebViewConfig webViewConfig = this.createWebConfig();
        if (webViewConfig != null) {
            this.webView = new WeakReference<>(new WebView(this.getContext()), this.webViewQueue).get();
            (this.webView = webViewConfig.configure(this.webView)).setWebViewClient(webViewConfig.getWebViewClient());
            this.webView.setWebChromeClient(webViewConfig.getChromeClient());
            this.webView.setOnKeyListener(webViewConfig.getKeyListener());
            this.webView.setDownloadListener(webViewConfig.getDownloadListener());
            // Page JavaScript reaches the JsBridge methods through the name given here.
            this.webView.addJavascriptInterface(new JsBridge(this), StringDecoder.decode(new byte[]{}, 150));
            this.attached = true;
        } else {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, 206));
        }
    }

    public abstract WebViewConfig createWebConfig();

    /**
     * Throws rather than returning null, so onCreate must have read a URL argument first.
     */
    public String getUrl() {
        if (this.url != null) {
            return this.url;
        }
        throw new NullPointerException(StringDecoder2.decode(new byte[]{}, 239));
    }

    public abstract void releaseResources();

    public abstract void setupView(final Bundle savedInstanceState, final View root);

    public abstract Object createContentView();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must not be null, so the fragment needs an argument bundle. The URL is read
        // before the WebView is built.
        this.url = this.getArguments().getString(StringDecoder2.decode(new byte[]{}, 15));
        this.createWebView();
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        this.attached = true;
        final Object content = this.createContentView();
        View root;
        // The content is either a layout resource id or a ready-made view
        if (content instanceof Integer) {
            // Inflated against the container without attaching it, since the fragment framework
            // adds the returned view.
            root = layoutInflater.inflate((Integer) content, viewGroup, false);
        } else if (content instanceof View) {
            root = (View) content;
        } else {
            // Any other content gives a null root, so setupView is skipped and the fragment has no
            // view.
            root = null;
        }
        if (root != null) {
            this.setupView(savedInstanceState, root);
        }
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.webView != null) {
            this.webView.removeAllViews();
            this.webView.destroy();
            // Clearing the field makes later getWebView calls throw instead of returning a
            // destroyed view.
            this.webView = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs while attached is still true, so subclass cleanup can still get the WebView.
        this.releaseResources();
        this.attached = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.webView != null) {
            this.webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.webView != null) {
            this.webView.onResume();
        }
    }
}
