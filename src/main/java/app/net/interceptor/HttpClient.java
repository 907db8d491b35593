/*
 * Wraps the HttpClientManager singleton with convenience calls for GET and POST. Synchronous
 * methods build an OkHttp RequestBody and send it either through execute or straight to the
 * manager's postSync. Each Async method either hands off to an async call on the manager, or runs
 * the matching synchronous method on TaskExecutor and then delivers the result through
 * MainThreadRunner. GET query strings are built by the static appendQuery. Each instance holds its
 * own RequestConfig, but all requests go through the object returned by
 * HttpClientManager.getInstance().
 */
package app.net.interceptor;

import app.strings.StringDecoder2;
import app.strings.StringDecoder;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import app.config.MainThreadRunner;

import app.task2.TaskExecutor;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpClient {

    public RequestConfig config;

    public HttpClient() {
        // The default config is created here, so getConfig does not return null for instances
        // built this way.
        this.config = new RequestConfig();
        initEngine();
    }

    public HttpClient(RequestConfig config) {
        // The given config is stored as is, not copied, so later changes the caller makes to it
        // are seen by this client.
        this.config = config;
        initEngine();
    }

    public final void initEngine() {
        // Only calls getInstance so the manager is set up before any request; the returned object
        // is not kept, because every method fetches it again.
        HttpClientManager.getInstance();
    }

    public RequestConfig getConfig() {
        return config;
    }

    public HttpResult get(String url) {
        return getSync(url, null);
    }

    public HttpResult getSync(String url, Map<String, String> params) {
        try {
            return HttpClientManager.getInstance().getSyncBytes(url, params);
        } catch (Exception e) {
            // Any exception from the manager becomes a fresh HttpResult, so callers never see a
            // throw and must inspect the result to detect failure.
            return new HttpResult();
        }
    }

    public void getAsync(final String url, final Callback callback) {
        // The wrapper lets a null callback pass without error; params are null and the last
        // argument is an empty string. The manager decides which thread the callback runs on.
        HttpClientManager.getInstance().getAsync(url, null, new Callback() {
            @Override
            public void onResponse(HttpResult result) {
                if (callback != null) callback.onResponse(result);
            }
        }, "");
    }

    public void getWithParamsAsync(String url, Map<String, String> params, Callback callback) {
        // Parameters are folded into the URL first, so the manager receives no separate params.
        String fullUrl = appendQuery(url, params);
        getAsync(fullUrl, callback);
    }

    public HttpResult postForm(String url, Map<String, String> formData) {
        // A null map is treated as empty, which gives a form with no fields.
        Map<String, String> fields = formData != null ? formData : new HashMap<String, String>();
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Entries whose key or value is null or empty are dropped; for example, {a=1, b=""}
            // sends only a=1.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                builder.add(key, value);
            }
        }
        // This goes straight to postSync, not through execute, so form posts are not logged.
        return HttpClientManager.getInstance().postSync(url, builder.build());
    }

    public void postFormAsync(final String url, final Map<String, String> formData, final Callback callback) {
        // The blocking postForm runs on a TaskExecutor thread. Its result is then posted to the
        // main thread, where a null callback is ignored.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final HttpResult result = postForm(url, formData);
                MainThreadRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onResponse(result);
                    }
                });
            }
        });
    }

    /**
     * 原样放到 body
     */
    public HttpResult postText(String url, String text) {
        // OkHttp encodes the string with the charset of the parsed media type, and uses UTF-8 when
        // the type has none.
        RequestBody body = RequestBody.create(
                MediaType.parse(StringDecoder2.decode(new byte[]{}, 6)), text);
        return execute(url, body);
    }

    /**
     * 把 formData 转成 JSON 文本后放到 body
     */
    public HttpResult postJson(String url, Map<String, String> formData) {
        // Each map value becomes a JSON string value. The text is sent by postRaw, so it gets
        // postRaw's media type, not postText's.
        return postRaw(url, new JSONObject(formData).toString());
    }

    /**
     * 异步版本，可在主线程中调用
     */
    public void postJsonAsync(final String url, final Map<String, String> formData, final Callback callback) {
        // Uses the same thread hand-off as postFormAsync, so the JSON building and the blocking
        // post both happen off the caller's thread.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final HttpResult result = postJson(url, formData);
                MainThreadRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onResponse(result);
                    }
                });
            }
        });
    }

    /**
     * 异步版本，可在主线程中调用
     */
    public void postRawAsync(final String url, final String text, final Callback callback) {
        // Uses the same hand-off pattern, with postRaw as the blocking step.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final HttpResult result = postRaw(url, text);
                MainThreadRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onResponse(result);
                    }
                });
            }
        });
    }

    public void postStringAsync(String url, String text, final Callback callback) {
        // Delegates to the manager's own async string post instead of TaskExecutor, with the same
        // null-tolerant callback wrapper and empty last argument as getAsync.
        HttpClientManager.getInstance().postStringAsync(
                url, text, new Callback() {
                    @Override
                    public void onResponse(HttpResult result) {
                        if (callback != null) callback.onResponse(result);
                    }
                }, "");
    }


    /**
     * 原样放到 body
     */
    public HttpResult postRaw(String url, String jsonText) {
        // Differs from postText only in the media type; both reach the server through execute.
        RequestBody body = RequestBody.create(
                MediaType.parse(StringDecoder.decode(new byte[]{}, 44)), jsonText);
        return execute(url, body);
    }

    /**
     * 字符串按字节放到 body
     */
    public HttpResult postBytes(String url, String text) {
        // getBytes uses the platform default charset. A null text throws here, before any request
        // is made.
        RequestBody body = RequestBody.create(
                MediaType.parse(StringDecoder.decode(new byte[]{}, 16)),
                text.getBytes());
        return execute(url, body);
    }

    // ------------------- Callback -------------------
    public interface Callback {
        void onResponse(HttpResult result);
    }

    /**
     * Common send path for postText, postRaw, postBytes and postJson: it logs the target at info
     * level, then posts synchronously through the manager. Because it is final, a subclass cannot
     * override it.
     */
    public final HttpResult execute(String url, RequestBody body) {
        // The body part of the log line is RequestBody's toString, not the body's content.
        String logcat = StringDecoder.decode(new byte[]{}, 234) + url
                + StringDecoder.decode(new byte[]{}, 75) + body.toString();
        Log.i(StringDecoder.decode(new byte[]{}, 85), logcat);
        return HttpClientManager.getInstance().postSync(url, body);
    }


    public static String appendQuery(String url, Map<String, String> params) {
        // A null map returns the URL unchanged, and an empty map returns an equal string.
        if (params == null) return url;
        StringBuilder sb = new StringBuilder(url);
        boolean hasFirst = false;
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!hasFirst) {
                // The first entry uses this separator only when the URL does not already contain
                // it. Otherwise that entry, like every later one, takes the joiner appended in the
                // next branch.
                String separator = StringDecoder2.decode(new byte[]{}, 123);
                if (!url.contains(separator)) {
                    sb.append(separator).append(Uri.encode(e.getKey()))
                            .append(StringDecoder2.decode(new byte[]{}, 217))
                            .append(Uri.encode(e.getValue()));
                    hasFirst = true;
                    continue;
                }
            }
            // Keys and values are escaped with Uri.encode and appear in the map's iteration order.
            // For example, with a URL lacking the first separator and params a=1, b=2, a=1 takes
            // the first separator and b=2 takes this one.
            sb.append(StringDecoder2.decode(new byte[]{}, 249)).append(Uri.encode(e.getKey()))
                    .append(StringDecoder.decode(new byte[]{}, 0))
                    .append(Uri.encode(e.getValue()));
        }
        return sb.toString();
    }

}
