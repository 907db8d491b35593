/*
 * Lazily created singleton Loader that checks connectivity before handing a payload to an
 * AdLoadQueue. When the network state check fails, the payload's parent receives an ErrorInfo
 * failure and nothing is queued. Otherwise the payload is submitted.
 */
package app.cache.loader;

import android.content.Context;

import com.miui.zeus.mimo.sdk.utils.network.AdNetType;

import app.ad.loader.AdLoadQueue;
import app.install.response.ResultPayload;
import app.util.AppContext;
import app.config.Logger;
import app.ad.error.ErrorInfo;
import app.ad.util.NetworkUtils;
import app.strings.StringDecoder;
import app.strings.TextDecoder;

public class CacheManager implements Loader {
    public AdLoadQueue helper = new AdLoadQueue();

    public static CacheManager instance;

    public static Loader getInstance() {
        // Double-checked creation under the class lock, so only the first call constructs the
        // manager.
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void load(ResultPayload payload) {
        Logger.info(StringDecoder.decode(new byte[]{}, 17), StringDecoder.decode(new byte[]{}, 70));
        try {
            Context context = AppContext.getContext();
            if (!NetworkUtils.initNetState(context)) {
                Logger.error(StringDecoder.decode(new byte[]{}, 51), StringDecoder.decode(new byte[]{}, 206));
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setErrorMessage(TextDecoder.decode(new byte[]{}, 66));
                payload.parent.onFailure(errorInfo);
                return;
            }
            // Wi-Fi or 4G permission only affects logging: a disallowed network still reaches
            // submit.
            boolean netAllowed = NetworkUtils.isNetAllowed(context, AdNetType.NETWORK_WIFI.value()) || NetworkUtils.isNetAllowed(context, AdNetType.NETWORK_4G.value());
            if(!netAllowed){
                Logger.warn(TextDecoder.decode(new byte[]{}, 102), TextDecoder.decode(new byte[]{}, 66));
            }
            Logger.info(TextDecoder.decode(new byte[]{}, 149), StringDecoder.decode(new byte[]{}, 216));

            helper.submit(payload);
        } catch (Exception e) {
            Logger.errorThrowable(StringDecoder.decode(new byte[]{}, 222), StringDecoder.decode(new byte[]{}, 126), e);
        }
    }


}
