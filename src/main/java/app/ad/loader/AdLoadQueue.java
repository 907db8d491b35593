/*
 * Runs ad requests at most ten at a time through submit and parks the rest in a FIFO pending
 * queue. Each started request runs on the cached executor, fetches an InstallResponse, turns its
 * items into BaseAdInfo objects and reports to the request's parent callback. Every run ends in
 * onRequestComplete, which frees the slot and starts the oldest pending request, so the two deques
 * are shared state guarded by this object's lock.
 */
package app.ad.loader;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import app.ad.error.ErrorInfo;
import app.http.client.Result;
import app.install.response.InstallResponse;
import app.install.response.ResultPayload;
import app.util.AppContext;
import app.config.Logger;
import app.config.MainThreadRunner;
import app.strings.StringDecoder;
import app.strings.StringLookup;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdLoadQueue {

    // 待执行的请求
    public final Deque<ResultPayload> pendingRequests = new ArrayDeque<>();
    // 处于活跃的请求
    public final Deque<ResultPayload> activeRequests = new ArrayDeque<>();

    /**
     * Keeps the active count steady while work remains. With 10 active and 3 pending, a completion
     * drops active to 9, then promotes the head of pending, giving 10 active and 2 pending.
     */
    public final synchronized void onRequestComplete(ResultPayload request) {
        activeRequests.remove(request);

        // 启动下一个待处理的请求
        if (pendingRequests.size() > 0) {
            ResultPayload pending = pendingRequests.poll();
            activeRequests.add(pending);
            executeRequest(pending);
        }
    }

    /**
     * An 11th request while 10 are active waits in pending until some completion promotes it.
     */
    public synchronized void submit(ResultPayload request) {
        if (activeRequests.size() < 10) {
            // 如果当前活跃请求少于10个，直接发送请求
            activeRequests.add(request);
            executeRequest(request);
        } else {
            // 否则，添加到待处理队列
            pendingRequests.add(request);
        }
    }

    public final void executeRequest(ResultPayload request) {
        MainThreadRunner.cachedExecutor.execute(() -> {
            try {
                Result<InstallResponse> result = AdRequestFactory.create().start(AppContext.getContext(), request);
                // Success needs a non-null result, its success flag and valid data; anything else
                // takes the error path.
                if (null != result && result.isSuccess() && result.getData().isValid()) {
                    List<BaseAdInfo> mimoAds = parseAds(result.getData());
                    request.parent.onAdsLoaded(mimoAds);
                } else {
                    ErrorInfo error = new ErrorInfo();
                    if (null != result) {
                        // With no data or a getRetries value of 0, the result's error value
                        // becomes the code. Otherwise the getRetries value is the code and the
                        // response message is kept. A null result leaves the ErrorInfo at its
                        // defaults.
                        if (null == result.getData() || result.getData().getRetries() == 0) {
                            error.setErrorCode(result.getError().value());
                        } else {
                            error.setErrorCode(result.getData().getRetries());
                            error.setErrorMessage(result.getData().getMessage());
                        }
                    }
                    Logger.error(StringLookup.get(new byte[]{}, 125),
                            StringDecoder.decode(new byte[]{}, 114) + error.getErrorCode());
                    request.parent.onFailure(error);
                }
            } catch (Exception e) {
                ErrorInfo error = new ErrorInfo();
                error.setErrorMessage(StringLookup.get(new byte[]{}, 183));
                request.parent.onFailure(error);
                Logger.errorThrowable(StringLookup.get(new byte[]{}, 207), StringLookup.get(new byte[]{}, 109), e);
            } finally {
                // Without this, a failed run would never leave activeRequests, and after ten such
                // runs no pending request would ever start.
                onRequestComplete(request); // 确保请求完成后调用
            }
        });
    }

    /**
     * Returns an empty list for a null or invalid response. Items that fail as JSON objects are
     * logged and skipped, so three items with a bad second one yield two ads. The same data object
     * is applied to every ad.
     */
    public final List<BaseAdInfo> parseAds(InstallResponse response) {
        List<BaseAdInfo> ads = new ArrayList<>();
        if (null == response || !response.isValid()) {
            return ads;
        }

        JSONArray items = response.getItems();
        JSONObject data = response.getData();
        for (int i = 0; i < items.length(); i++) {
            try {
                JSONObject item = items.getJSONObject(i);
                BaseAdInfo ad = GsonHolder.b().iiiiI11i(item.toString(), BaseAdInfo.class);
                applyConfig(data, ad);
                ads.add(ad);
            } catch (JSONException e) {
                Logger.errorThrowable(StringLookup.get(new byte[]{}, 4), StringLookup.get(new byte[]{}, 238), e);
            }
        }
        return ads;
    }


    /**
     * Does nothing when either argument is null. optLong and optInt give 0 for absent keys, so a
     * missing key sets 0 on the ad instead of leaving its earlier value.
     */
    public final void applyConfig(JSONObject override, BaseAdInfo ad) {
        if (null == override || null == ad) {
            return;
        }

        try {
            long refreshInterval = override.optLong(StringLookup.get(new byte[]{}, 64));
            int circulationTime = override.optInt(StringLookup.get(new byte[]{}, 158));

            ad.setRefreshInterval(refreshInterval);
            ad.setCirculationMaxTime(circulationTime);
        } catch (Exception e) {
            Logger.errorThrowable(StringDecoder.decode(new byte[]{}, 22), StringLookup.get(new byte[]{}, 215), e);
        }
    }

}
