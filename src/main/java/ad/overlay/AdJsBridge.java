package ad.overlay;

import android.webkit.JavascriptInterface;

import app.util.Logger;

public class AdJsBridge {
    @JavascriptInterface
    public void onClose() {
        Logger.debug(StringTable.core.data.StringLookup.codec.StringDecoder2.decode(new byte[]{}, 3), StringTable.core.data.StringLookup.codec.StringDecoder2.decode(new byte[]{}, 46));
    }

    @JavascriptInterface
    public void clickAppPermission() {
        Logger.debug(StringTable.core.data.StringLookup.codec.StringDecoder.decode(new byte[]{}, 96), StringTable.core.data.StringLookup.codec.StringDecoder.decode(new byte[]{}, 117));
    }

    @JavascriptInterface
    public void clickAppPrivacy() {
        Logger.debug(StringTable.core.data.StringLookup.codec.StringDecoder.decode(new byte[]{}, 201), StringTable.core.data.StringLookup.codec.StringDecoder2.decode(new byte[]{}, 107));
    }

    @JavascriptInterface
    public void onClick(String params) {
        Logger.debug(StringTable.core.data.StringLookup.codec.StringDecoder2.decode(new byte[]{}, 39), StringTable.core.data.StringLookup.codec.StringDecoder.decode(new byte[]{}, 81));
    }
}
