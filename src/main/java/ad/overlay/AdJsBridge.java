/*
 * Exposes four callbacks to JavaScript running in a WebView: each logs a debug line and forwards
 * to the matching TemplateAdListener method, passing onClick's params string through unchanged.
 */
package ad.overlay;

import app.strings.StringDecoder2;
import app.strings.StringDecoder;
import android.webkit.JavascriptInterface;

import ad.template.view.TemplateUiController;
import app.config.Logger;

public class AdJsBridge {
    /**
     * Fixed at construction; a null listener makes every bridge call throw NullPointerException.
     */
    public final TemplateUiController.TemplateAdListener listener;

    public AdJsBridge(TemplateUiController.TemplateAdListener listener) {
        this.listener = listener;
    }

    /**
     * The annotation is what lets page script call this method; WebView delivers such calls on its
     * own background thread rather than the main thread, so the listener runs there too.
     */
    @JavascriptInterface
    public void onClose() {
        Logger.debug(StringDecoder2.decode(new byte[]{}, 3), StringDecoder2.decode(new byte[]{}, 46));
        listener.onClose();
    }

    @JavascriptInterface
    public void clickAppPermission() {
        Logger.debug(StringDecoder.decode(new byte[]{}, 96), StringDecoder.decode(new byte[]{}, 117));
        listener.onPermissionClick();
    }

    @JavascriptInterface
    public void clickAppPrivacy() {
        Logger.debug(StringDecoder.decode(new byte[]{}, 201), StringDecoder2.decode(new byte[]{}, 107));
        listener.onPrivacyClick();
    }

    @JavascriptInterface
    public void onClick(String params) {
        Logger.debug(StringDecoder2.decode(new byte[]{}, 39), StringDecoder.decode(new byte[]{}, 81));
        listener.onClick(params);
    }
}
