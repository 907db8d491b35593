/*
 * Handles a broadcast whose data URI names a package. It takes the package name and removes the
 * matching ad from PopupAdManager. If that download started within maxDelayMillis, it queues the
 * ad again as a popup stamped with the current time.
 */
package ad.popup.queue;

import app.strings.StringDecoder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.config.Logger;
import app.util.TimeConstants;

public class PackageAddedReceiver extends BroadcastReceiver {

    public static final long maxDelayMillis = TimeConstants.hourMillis;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        String packageName = uri.getSchemeSpecificPart();
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        Logger.info(StringDecoder.decode(new byte[]{}, 251), packageName);
        // The ad is removed before the age check, so an ad that is too old is dropped, not kept.
        BaseAdInfo info = PopupAdManager.getInstance().removeAd(packageName);
        if (info == null) {
            return;
        }
        long time = System.currentTimeMillis();
        // A difference exactly equal to maxDelayMillis still passes; only a strictly greater delay
        // skips the popup.
        if (time - info.getDownloadStartTime() > maxDelayMillis) {
            return;
        }
        PopupAdManager.getInstance().addPopup(info, time);
    }
}
