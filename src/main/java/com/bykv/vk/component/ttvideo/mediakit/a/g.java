/*
 * Sends HTTP requests that expect a JSON reply and hands the outcome to an i.a_2 callback as a
 * parsed JSONObject plus an optional p error. Both request methods share one lazily built static
 * OkHttpClient, guarded by the class lock, and enqueue the call asynchronously, so callbacks
 * arrive on OkHttp's dispatcher threads rather than on the caller's thread. The latest Call is
 * kept in c so that a() can cancel it; each request overwrites c, so only the most recent one can
 * be cancelled this way.
 */
package com.bykv.vk.component.ttvideo.mediakit.a;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.RequestBody;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class g extends i {
    /**
     * Content type of the POST body built from the JSON object when contentType is 1.
     */
    public static final MediaType a = MediaType.parse("application/json");
    /**
     * Shared by every instance; it is created once on the first request with 10-second connect,
     * read and write timeouts, and is never rebuilt afterwards.
     */
    public static OkHttpClient b = null;
    public Call c;

    @Override
    public void a() {
        Call currentCall = this.c;
        // Does nothing before the first request or when the latest call was already cancelled.
        if (currentCall != null && !currentCall.isCanceled()) {
            this.c.cancel();
        }
    }

    @Override
    public void a(String url, Map<String, String> headers, final i.a_2 callback) {
        // The class lock keeps two threads from each building a client, since both request methods
        // and all instances share b.
        synchronized (g.class) {
            if (b == null) {
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                builder.connectTimeout(10, TimeUnit.SECONDS);
                builder.readTimeout(10, TimeUnit.SECONDS);
                builder.writeTimeout(10, TimeUnit.SECONDS);
                b = builder.build();
            }
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        if (headers != null) {
            for (String key : headers.keySet()) {
                // header() replaces any earlier value for the same name, unlike the addHeader()
                // used by the POST variant.
                requestBuilder.header(key, headers.get(key));
            }
        }
        Request request = requestBuilder.build();
        this.c = b.newCall(request);
        this.c.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors, timeouts and cancellation through a() arrive here with no JSON,
                // and the exception text becomes the error message.
                callback.a(null, new p(0, null, null, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody responseBody = null;
                JSONObject jsonResp;
                Exception e = null;
                try {
                    responseBody = response.body();
                    try {
                        // A missing body throws here too and is reported the same way as malformed
                        // JSON.
                        jsonResp = new JSONObject(responseBody.string());
                    } catch (Exception parseError) {
                        e = parseError;
                        e.printStackTrace();
                        jsonResp = null;
                    }
                    // Only a parse success can be turned into "http fail": a 500 reply with a
                    // valid JSON body still reaches the callback with that JSON, but paired with
                    // an error.
                    if (e == null && !response.isSuccessful()) {
                        e = new Exception("http fail");
                        response.close();
                    }
                } finally {
                    // The body is closed on every path, so the response is released even when
                    // parsing throws.
                    if (responseBody != null) {
                        try {
                            responseBody.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
                if (e == null) {
                    callback.a(jsonResp, null);
                } else {
                    callback.a(jsonResp, new p(0, null, null, e.toString()));
                }
            }
        });
    }

    /**
     * Follows the same flow as the GET variant, with a JSON body and a different error rule; any
     * contentType other than 1 leaves the request as a plain GET with no body.
     */
    @Override
    public void a(String url, Map<String, String> headers, JSONObject jsonObject, int contentType, final i.a_2 callback) {
        synchronized (g.class) {
            if (b == null) {
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                builder.connectTimeout(10, TimeUnit.SECONDS);
                builder.readTimeout(10, TimeUnit.SECONDS);
                builder.writeTimeout(10, TimeUnit.SECONDS);
                b = builder.build();
            }
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        if (headers != null && headers.size() > 0) {
            for (String key : headers.keySet()) {
                requestBuilder.addHeader(key, headers.get(key));
            }
        }
        if (contentType == 1) {
            // String.valueOf turns a null jsonObject into the text "null" instead of throwing.
            requestBuilder.post(RequestBody.create(a, String.valueOf(jsonObject)));
        }
        Request request = requestBuilder.build();
        this.c = b.newCall(request);
        this.c.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.a(null, new p(0, null, null, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody responseBody = null;
                JSONObject jsonResp;
                String errorStr = null;
                try {
                    responseBody = response.body();
                    try {
                        jsonResp = new JSONObject(responseBody.string());
                    } catch (Exception e) {
                        errorStr = e.toString();
                        e.printStackTrace();
                        jsonResp = null;
                    }
                    // Unlike the GET variant, a non-success status overrides any parse error with
                    // the HTTP status message, so a 404 with an HTML body reports the status
                    // message and not the JSON exception.
                    if (!response.isSuccessful()) {
                        errorStr = response.message();
                        response.close();
                    }
                } finally {
                    if (responseBody != null) {
                        try {
                            responseBody.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
                // errorStr stays null only when the body parsed and the status was in the 2xx
                // range.
                if (errorStr == null) {
                    callback.a(jsonResp, null);
                } else {
                    callback.a(jsonResp, new p(0, null, null, errorStr));
                }
            }
        });
    }
}
