/*
 * OkHttp interceptor that logs each request's URL, passes the request down the chain, reads the
 * whole response body into memory to log it next to the request, then returns a copy of the
 * response carrying a new body built from those bytes.
 */
package app.net.interceptor;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.config.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.IOException;

public class LogInterceptor implements Interceptor {
    public static String TAG;

    static {
        LogInterceptor.TAG = "LogInterceptor";
    }

    @Override
    public Response intercept(final Interceptor.Chain chain) throws IOException {
        final Request request = chain.request();
        Logger.debugLog(LogInterceptor.TAG, StringDecoder.decode(new byte[]{}, 188) + request.url());
        System.currentTimeMillis();
        final Response response = chain.proceed(chain.request());
        System.currentTimeMillis();
        final MediaType contentType = response.body().contentType();

        // The body is a one-shot stream, so reading it here consumes it; the whole payload is held
        // in memory.
        final byte[] bytes = response.body().bytes();
        // The bytes are turned into text with the platform default charset, not the charset named
        // in the content type.
        final String body = new String(bytes);
        Logger.debugLog(LogInterceptor.TAG, StringDecoder2.decode(new byte[]{}, 130));
        Logger.debugLog(LogInterceptor.TAG, StringDecoder.decode(new byte[]{}, 217));
        Logger.debugLog(LogInterceptor.TAG, StringDecoder.decode(new byte[]{}, 234) +  request.toString());
        Logger.debugLog(LogInterceptor.TAG, StringDecoder.decode(new byte[]{}, 3) + body);
        // The body has been read above, so the response gets a new body built from the read bytes.
        final Response.Builder builder = response.newBuilder();
        // The content type was saved before the body was read, so the rebuilt body keeps the
        // original media type.
        builder.body(ResponseBody.create(contentType, bytes));

        return builder.build();
    }
}
