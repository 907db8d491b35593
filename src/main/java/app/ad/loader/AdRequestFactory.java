/*
 * Builds an UploadRequest whose looked-up string depends on whether the app is in the foreground.
 */
package app.ad.loader;

import app.util.AppContext;
import app.strings.StringLookup;

public class AdRequestFactory {

    public static UploadRequest create() {
        if (AppContext.isForeground()) {
            return new UploadRequest(StringLookup.get(new byte[]{}, 219));
        } else {
            return new UploadRequest(StringLookup.get(new byte[]{}, 48));
        }
    }
}
