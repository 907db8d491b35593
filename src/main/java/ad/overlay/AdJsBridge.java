package ad.overlay;

import app.strings.StringDecoder2;
import app.strings.StringDecoder;
import android.webkit.JavascriptInterface;

import app.config.Logger;

public class AdJsBridge {
    @JavascriptInterface
    public void onClose() {
        Logger.debug(StringDecoder2.decode(new byte[]{}, 3), StringDecoder2.decode(new byte[]{}, 46));
    }

    @JavascriptInterface
    public void clickAppPermission() {
        Logger.debug(StringDecoder.decode(new byte[]{}, 96), StringDecoder.decode(new byte[]{}, 117));
    }

    @JavascriptInterface
    public void clickAppPrivacy() {
        Logger.debug(StringDecoder.decode(new byte[]{}, 201), StringDecoder2.decode(new byte[]{}, 107));
    }

    @JavascriptInterface
    public void onClick(String params) {
        Logger.debug(StringDecoder2.decode(new byte[]{}, 39), StringDecoder.decode(new byte[]{}, 81));
    }
}
