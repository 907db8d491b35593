/*
 * A chrome client whose alert override only calls the default WebChromeClient handling.
 */
package web.browser.fragment;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class JsAlertChromeClient extends WebChromeClient {

  @Override
  public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
    return super.onJsAlert(view, url, message, result);
  }
}
