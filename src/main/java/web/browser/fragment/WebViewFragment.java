/*
 * Configures a BaseWebFragment that shows one URL. The fragment is its own WebViewConfig and
 * returns the page client, chrome client, download handler, back-key listener and WebView setup
 * that the base class asks for. newInstance stores the URL in the arguments under a decoded key.
 * setupView later opens getUrl() through WebNavigator, but only when it is not null.
 */
package web.browser.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.strings.StringDecoder;
import app.core.base.util.web.BaseWebFragment;
import app.core.base.util.web.WebNavigator;
import app.core.base.util.web.WebViewConfig;

public class WebViewFragment extends BaseWebFragment implements WebViewConfig {

  public static WebViewFragment newInstance(String url) {

    Bundle bundle = new Bundle();

    bundle.putString(StringDecoder.decode(new byte[]{}, 236)
      , url);

    WebViewFragment fragment = new WebViewFragment();
    fragment.setArguments(bundle);

    return fragment;
  }

  @Override
  public WebViewConfig createWebConfig() {
    return this;
  }

  @Override
  public WebViewClient getWebViewClient() {
    WebPageClient client = new WebPageClient(this);
    // A null listener leaves the page start and end callbacks without effect, because
    // WebPageClient checks for null.
    client.setListener(null);
    return client;
  }

  @Override
  public void releaseResources() {
  }

  @Override
  public View.OnKeyListener getKeyListener() {
    return new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on ACTION_DOWN makes one press go back one page. With no history, false lets
        // the back key reach the next handler.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN && getWebView().canGoBack()) {
          getWebView().goBack();
          return true;
        }
        return false;
      }
    };
  }

  @Override
  public DownloadListener getDownloadListener() {
    // The activity becomes the context that DownloadHandler uses for the download manager and
    // toasts.
    return new DownloadHandler(getActivity());
  }

  @Override
  public WebChromeClient getChromeClient() {
    return new JsAlertChromeClient();
  }

  @Override
  public WebView configure(WebView view) {
    return new WebViewInitializer().init(view);
  }

  @Override
  public Object createContentView() {
    return getWebView();
  }

  @Override
  public void setupView(Bundle savedInstanceState, View root) {
    if (getUrl() != null) {
      WebNavigator.getDefault().navigateFrom(this, getUrl());
    }
  }
}
