/*
 * Wraps one OkHttpClient and offers blocking and queued GET and POST helpers on top of it. The
 * constructor builds the client with the timeouts from RequestConfig, direct connections and a
 * LogInterceptor. Blocking helpers build a Request, run it with execute() and copy the status
 * code, message and body bytes into a new HttpResult. Queued helpers do the same inside an
 * okhttp3.Callback and pass the filled result to an HttpClient.Callback. GET helpers first pass
 * the url through appendParams, and requests given a tag can later be stopped with cancel.
 */
package app.net.interceptor;

import app.strings.StringDecoder2;
import app.strings.StringDecoder;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import android.net.Uri;
import android.text.TextUtils;

import app.config.Logger;

import java.io.IOException;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class HttpClientManager {


    public static String TAG = "HttpClientManager";

    /**
     * Code written into an HttpResult when a queued call fails before any response arrives, so
     * callbacks can tell it apart from real HTTP status codes.
     */
    public static int errorCode = -1;

    public static ReentrantLock lock = new ReentrantLock();
    public static HttpClientManager instance = null;

    // Lazily creates the shared instance, guarded by the lock.
    public static HttpClientManager getInstance() {
        // The outer check lets every call after creation skip the lock; the inner check stops a
        // second instance when two threads both passed the outer check.
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new HttpClientManager();
            }
            lock.unlock();
        }
        return instance;
    }

    public OkHttpClient client;

    public RequestConfig config;

    /**
     * Exceptions thrown while building the client are caught and dropped, and in that case client
     * stays null.
     */
    public HttpClientManager() {
        try {
            config = new RequestConfig();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(config.connectTimeout, TimeUnit.SECONDS);
            builder.readTimeout(config.readTimeout, TimeUnit.SECONDS);
            builder.writeTimeout(config.writeTimeout, TimeUnit.SECONDS);
            // NO_PROXY makes connections go direct, bypassing any system proxy selector.
            builder.proxy(Proxy.NO_PROXY);
            builder.addInterceptor(new LogInterceptor());
            client = builder.build();

        } catch (Exception e) {

        }
    }

    public HttpResult postString(String url, String body) {
        // Wraps the string in a RequestBody tagged with a decoded media type and sends it through
        // postSync, so it blocks the calling thread.
        return postSync(url, RequestBody.create(MediaType.parse(StringDecoder2.decode(new byte[]{}, 166)), body));
    }


    public HttpResult postJson(String url, String body) {
        return postSync(url, RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, 235)), body));
    }


    /**
     * Sends a GET, not a POST: params are appended to the url and the tag is attached so cancel
     * can find the call. The one HttpResult is filled by whichever callback method OkHttp runs.
     */
    public void postStringAsync(String url, Map<String, String> params, final HttpClient.Callback callback, String tag) {
        try {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(appendParams(url, params));
            requestBuilder.tag(tag);
            requestBuilder.get();
            Request request = requestBuilder.build();
            final HttpResult result = new HttpResult();
            // enqueue returns at once, and OkHttp runs the callback methods on its dispatcher
            // threads, so callback.onResponse is never called on the caller's thread.
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    Logger.debugTrace(getTag(), StringDecoder2.decode(new byte[]{}, 150) + e.toString());

                    // With a null callback the failure is only logged and the result is discarded.
                    if (callback != null) {
                        result.setCode(errorCode);
                        result.setMessage(e.getMessage());
                        callback.onResponse(result);
                    }
                }

                @Override
                public void onResponse(okhttp3.Call call, Response response) throws IOException {

                    Logger.debugTrace(getTag(), StringDecoder.decode(new byte[]{}, 174) + response.toString());

                    if (callback != null) {
                        result.setCode(response.code());
                        result.setMessage(response.message());
                        // bytes() reads the whole body into memory and closes it. An IOException
                        // from it leaves onResponse before the callback is invoked.
                        result.setBody(response.body().bytes());
                        callback.onResponse(result);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getTag() {
        return TAG;
    }

    public HttpResult postBytes(String url, byte[] body) {
        return postSync(url, RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, 84)), body));
    }


    /**
     * Passes null params, so appendParams returns the url unchanged.
     */
    public HttpResult get(String url) {
        return getSyncBytes(url, null);
    }


    /**
     * Starts from HttpResult's defaults (code 500, empty message, null body), and the caller gets
     * these back when execute throws. If reading the body fails after the code was set, the result
     * keeps the real code and message with a null body.
     */
    public HttpResult postSync(String url, RequestBody body) {

        Logger.debugTrace(TAG, StringDecoder2.decode(new byte[]{}, 164) + url + StringDecoder2.decode(new byte[]{}, 59) + body.toString());


        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);

        requestBuilder.post(body);

        Request request = requestBuilder.build();

        HttpResult result = new HttpResult();

        try {
            Response response = client.newCall(request).execute();

            result.setCode(response.code());
            result.setMessage(response.message());
            result.setBody(response.body().bytes());

        } catch (Exception e) {
            Logger.debugLog(TAG, e.getMessage());

        }
        return result;
    }


    // Appends the parameters to the url as a query string.
    public final String appendParams(String url, Map<String, String> params) {
        // A null map returns the url as is, and an empty map gives the same string because the
        // loop never runs.
        if (params == null) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);

        // Only the first entry can take the opening separator, and only when the url lacks the
        // decoded marker string. Otherwise every entry goes through the joining branch.
        boolean hasFirst = true;

        Iterator<Map.Entry<String, String>> entryIterator = params.entrySet().iterator();

        while (entryIterator.hasNext()) {
            Map.Entry<String, String> entry = entryIterator.next();
            // Example with two entries and no marker in the url: the first pair gets the opening
            // separator and the second gets the joining one. If the url already holds the marker,
            // both pairs get the joining one. Keys and values are percent-encoded by Uri.encode,
            // and pairs follow the map's own iteration order.
            if (hasFirst && !url.contains(StringDecoder.decode(new byte[]{}, 41))) {
                builder.append(StringDecoder.decode(new byte[]{}, 76));
                builder.append(Uri.encode(entry.getKey()));
                builder.append(StringDecoder.decode(new byte[]{}, 172));
                builder.append(Uri.encode(entry.getValue()));
                hasFirst = false;
                // Skips the joining append so the first pair is written only once.
                continue;
            }

            builder.append(StringDecoder.decode(new byte[]{}, 18));
            builder.append(Uri.encode(entry.getKey()));
            builder.append(StringDecoder2.decode(new byte[]{}, 210));
            builder.append(Uri.encode(entry.getValue()));
        }

        return builder.toString();

    }

    public void postStringAsync(String url, String body, final HttpClient.Callback callback, String tag) {
        // Queues a POST of the string with a decoded media type through enqueue, which also tags
        // it for cancel.
        enqueue(url, RequestBody.create(MediaType.parse(StringDecoder2.decode(new byte[]{}, 122)), body), callback, tag);
    }


    /**
     * Follows the same steps as the map-taking postStringAsync: a tagged GET with appended params,
     * and results handed to the callback from OkHttp's threads.
     */
    public void getAsync(String url, Map<String, String> params, final HttpClient.Callback callback, String tag) {

        try {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(appendParams(url, params));
            requestBuilder.tag(tag);
            requestBuilder.get();
            Request request = requestBuilder.build();

            final HttpResult result = new HttpResult();

            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    Logger.debugTrace(getTag(), StringDecoder.decode(new byte[]{}, 130) + e.toString());
                    if (callback != null) {
                        result.setCode(errorCode);
                        result.setMessage(e.getMessage());
                        callback.onResponse(result);
                    }
                }

                @Override
                public void onResponse(okhttp3.Call call, Response response) throws IOException {
                    Logger.debugTrace(getTag(), StringDecoder.decode(new byte[]{}, 0) + response.toString());
                    if (callback != null) {
                        result.setCode(response.code());
                        result.setMessage(response.message());
                        result.setBody(response.body().bytes());
                        callback.onResponse(result);
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    public void postJsonAsync(String url, String json, final HttpClient.Callback callback, String tag) {
        // Same path as the string postStringAsync; only the decoded media type differs.
        enqueue(url, RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, 59)), json), callback, tag);
    }

    public HttpResult postForm(String url, Map<String, String> params) {
        // A null map is treated as empty, which posts an empty form body.
        if (params == null) {
            params = new HashMap<>();
        }

        Set<Map.Entry<String, String>> entries = params.entrySet();
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : entries) {
            String name = entry.getKey();
            String value = entry.getValue();
            // Pairs with a null or empty name or value are silently dropped, so {a=1, b=""} sends
            // only a=1.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
                continue;
            }
            bodyBuilder.add(name, value);
        }

        return postSync(url, bodyBuilder.build());

    }


    /**
     * Null params leave the url untouched, so this is a plain blocking GET.
     */
    public HttpResult getSyncUrl(String url) {
        return getSync(url, null);
    }


    /**
     * Blocking GET whose failures are printed rather than logged. When execute throws, the default
     * result (code 500) is returned.
     */
    public HttpResult getSync(String url, Map<String, String> params) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(appendParams(url, params));
        requestBuilder.get();
        Request request = requestBuilder.build();

        HttpResult result = new HttpResult();

        try {
            Response response = client.newCall(request).execute();

            result.setCode(response.code());
            result.setMessage(response.message());

            result.setBody(response.body().bytes());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Takes the same steps as getSync, including the default result on failure.
     */
    public HttpResult getSyncBytes(String url, Map<String, String> params) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(appendParams(url, params));
        requestBuilder.get();
        Request request = requestBuilder.build();

        HttpResult result = new HttpResult();

        try {
            Response response = client.newCall(request).execute();
            result.setCode(response.code());
            result.setMessage(response.message());
            result.setBody(response.body().bytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // Cancels queued and running calls carrying the given tag.
    public void cancel(String tag) {
        // A null or empty tag returns before the dispatcher is touched. Calls sent without a tag
        // can never match, because equals against null is false.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // Waiting calls are checked first, then calls already in flight. OkHttp reports a
        // cancelled queued call through onFailure, so its callback receives errorCode.
        for (okhttp3.Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
                Logger.debugTrace(TAG, StringDecoder2.decode(new byte[]{}, 171) + tag);
            }
        }
        for (okhttp3.Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
                Logger.debugTrace(TAG, StringDecoder2.decode(new byte[]{}, 173) + tag);
            }
        }
    }


    /**
     * Builds a tagged POST and queues it. Anything thrown while building the request, such as a
     * malformed url rejected by Request.Builder, is caught and dropped, and then the callback is
     * never invoked.
     */
    public final void enqueue(String url, RequestBody body, final HttpClient.Callback callback, String tag) {

        Logger.debugTrace(TAG, StringDecoder2.decode(new byte[]{}, 27) + url + StringDecoder.decode(new byte[]{}, 188) + body.toString());

        try {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);

            requestBuilder.post(body);
            requestBuilder.tag(tag);

            Request request = requestBuilder.build();

            final HttpResult result = new HttpResult();
            // Both callback methods write into the same result instance, which is created per call
            // and handed to the caller's callback once.
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {

                    Logger.debugTrace(getTag(), StringDecoder2.decode(new byte[]{}, 21) + e.toString());
                    if (callback != null) {
                        result.setCode(errorCode);
                        result.setMessage(e.getMessage());

                        callback.onResponse(result);
                    }
                }

                @Override
                public void onResponse(okhttp3.Call call, Response response) throws IOException {

                    Logger.debugTrace(getTag(), StringDecoder2.decode(new byte[]{}, 130) + response.toString());

                    if (callback != null) {
                        result.setCode(response.code());
                        result.setMessage(response.message());
                        result.setBody(response.body().bytes());
                        callback.onResponse(result);
                    }
                }
            });

        } catch (Exception e) {


        }

    }


}
