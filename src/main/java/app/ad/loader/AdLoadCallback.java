/*
 * Contract for receiving the outcome of an ad load: either the parsed ads or an error.
 */
package app.ad.loader;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.ad.error.ErrorInfo;

import java.util.List;

public interface AdLoadCallback {

    void onFailure(ErrorInfo error);

    void onAdsLoaded(List<BaseAdInfo> response);
}
