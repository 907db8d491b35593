/*
 * Handles page loading for a BaseWebFragment's WebView. Page start and finish events go to an
 * optional PageListener. Each navigation either stays in the WebView or is passed to another app
 * through an Intent built from the URL. The constructor runs ThreadUtils.checkMainThread before
 * storing the fragment, and a URL can only be handed off while the fragment has an activity.
 */
package web.browser.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.config.ThreadUtils;
import app.strings.StringDecoder;
import app.strings.TextDecoder;
import app.core.base.util.web.BaseWebFragment;

public class WebPageClient extends WebViewClient {

  /**
   * Null by default. Both page callbacks check for null, so a listener is optional.
   */
  public PageListener listener = null;
  public final BaseWebFragment fragment;

  public WebPageClient(BaseWebFragment fragment) {
    ThreadUtils.checkMainThread();
    this.fragment = fragment;
  }

  public void setListener(PageListener listener) {
    this.listener = listener;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    if (listener != null) listener.onPageEnd();
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    if (listener != null) listener.onPageStart();
  }

  /**
   * Loads URLs with the matching prefix in the WebView; any other URL is handed to the system
   * as a view intent and not loaded here.
   */
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    if (url.startsWith(StringDecoder.decode(new byte[]{}, 249))) {
      return false;
    }

    try {
      Uri uri = Uri.parse(url);

      Intent intent = new Intent(TextDecoder.decode(new byte[]{}, 198), uri);
      // If getActivity() is null or no app handles the intent, the exception is caught below and
      // printed. True is still returned, so the WebView does not load the URL.
      fragment.getActivity().startActivity(intent);

    } catch (Exception e) {
      e.printStackTrace();
    }
    return true;
  }

  public interface PageListener {
    void onPageStart();
    void onPageEnd();
  }
}
