/*
 * Runs one request–response round trip and turns the outcome into a `Result`. Subclasses supply
 * the base URL, build the request and parse the body. `execute` first stores the placement id and
 * token in fields that `signRequest` reads, then adds the generated agent value, signs the
 * request, sends it through an `HttpCall` and passes the response to the `onResponse` hook.
 * `handleResponse` then sorts the body into success, partial or failure. Any exception thrown
 * along the way becomes a failure carrying `Error.EXCEPTION`.
 */
package app.http.client;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.http.Error;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import app.io.StreamUtils;
import app.util.UuidGenerator;
import app.config.Logger;
import app.ad.util.QueryBuilder;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import org.json.JSONObject;

/**
 * `T` is the parsed response type; `handleResponse` relies on its `isOk` and `isValid` checks to
 * classify the result.
 */
public abstract class BaseRequest<T extends ResponseBase> {
    /**
     * Must be non-empty: the constructor throws `IllegalArgumentException` for a null or empty
     * tag.
     */
    public final String tag;

    /**
     * Overwritten by every `execute` call before signing, so they always hold the values of the
     * latest call.
     */
    public String placementId;
    public String token;

    public BaseRequest(String tag) {
        if (TextUtils.isEmpty(tag)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 209));
        }
        this.tag = tag;
        System.currentTimeMillis();
    }

    public final String buildUserAgent() {
        return UuidGenerator.generateUuid();
    }

    public void onResponse(HttpResponse response, long startTime) {
    }

    /**
     * A null request is returned as null unchanged; the later `request.toString()` in `execute`
     * then throws, and that call ends as `Error.EXCEPTION`.
     */
    public final HttpRequest addUserAgent(HttpRequest request) {
        if (request == null) {
            return null;
        }
        String agent = buildUserAgent();
        String key = StringDecoder.decode(new byte[]{}, 106);
        request.b(key, agent);
        return request;
    }

    /**
     * Signing is skipped, with only a warning, when the request is null or either credential is
     * empty, so the request then goes out unsigned.
     */
    public final void signRequest(HttpRequest request) {
        if (request == null) {
            Logger.warn(getLogTag(), StringDecoder2.decode(new byte[]{}, 252));
            return;
        }

        if (TextUtils.isEmpty(placementId) || TextUtils.isEmpty(token)) {
            Logger.warn(getLogTag(), StringDecoder.decode(new byte[]{}, 42));
            return;
        }

        // The placement id is attached before the signature is computed, and the signature value
        // is attached last.
        String placementIdKey = StringDecoder2.decode(new byte[]{}, 6);
        request.b(placementIdKey, placementId);
        // Signature over the request parts, keyed with the token
        String signature= QueryBuilder.buildQueryString(request.c(),request.e(),request.f(), token);
        String signatureKey = StringDecoder2.decode(new byte[]{}, 222);
        request.b(signatureKey, signature);
    }

    /**
     * Same as `executeWithExtras` with no extras.
     */
    public final Result<T> load(Context ctx, String placementId, String token) {
        return executeWithExtras(ctx, placementId, token, null);
    }

    public final String getLogTag() {
        return getBaseUrl() + StringDecoder.decode(new byte[]{}, 87) + StringDecoder2.decode(new byte[]{}, 203);
    }

    /**
     * Reads the whole content stream into memory, decodes it with the platform default charset and
     * logs it. Returns null when the response, its stream or the read result is null.
     */
    public final String readResponseBody(HttpResponse response) {
        if (response != null && response.getContent() != null) {
            byte[] data = StreamUtils.readAll(response.getContent());
            if (data != null) {
                String content = new String(data);
                Object[] args = new Object[] { content };
                Logger.info(getLogTag(),String.format(StringDecoder2.decode(new byte[]{}, 6), args));
                return content;
            }
        }
        return null;
    }

    public abstract String getBaseUrl();

    public abstract HttpRequest buildRequest();

    public abstract T parse(String content);

    public final Result<T> execute(HttpCall call, Context ctx, String placementId, String token) {
        try {
            this.placementId = placementId;
            this.token = token;
            HttpRequest request = addUserAgent(buildRequest());
            signRequest(request);
            Logger.info(getLogTag(), StringDecoder.decode(new byte[]{}, 250) + request.toString());
            // Taken right before the call, so `onResponse` can measure only the network call.
            final long startTime = System.currentTimeMillis();
            final HttpResponse response = call.execute(request);
            onResponse(response, startTime);
            return handleResponse(response);
        } catch (Exception e) {
            Logger.errorThrowable(getLogTag(), StringDecoder2.decode(new byte[]{}, 128), e);
            return Result.failure(Error.EXCEPTION);
        }
    }

    public final Result<T> executeWithExtras(Context ctx, String placementId, String token,
                                           JSONObject extras) {
        // A new `HttpExecutor` is created for every call.
        return execute(new HttpExecutor(), ctx, placementId, token);
    }

    /**
     * Checks run in a fixed order: empty body gives `NULL_RESPONSE`, a null parse gives
     * `INVALID_RESPONSE`, `!isOk` gives a partial `SERVER` result and `!isValid` gives a partial
     * `NO_CONTENT` result. For example, a body that parses with `isOk` true but `isValid` false
     * returns its response together with `NO_CONTENT`.
     */
    public final Result<T> handleResponse(HttpResponse response) {
        final String content = readResponseBody(response);
        if (TextUtils.isEmpty(content)) {
            Logger.warn(getLogTag(), StringDecoder.decode(new byte[]{}, 34));
            return Result.failure(Error.NULL_RESPONSE);
        }
        final T adResponse = parse(content);
        if (adResponse == null) {
            Logger.warn(getLogTag(), StringDecoder2.decode(new byte[]{}, 40));
            return Result.failure(Error.INVALID_RESPONSE);
        }
        if (!adResponse.isOk()) {
            Logger.warn(getLogTag(), StringDecoder2.decode(new byte[]{}, 71) + adResponse.getMessage());
            return Result.partial(adResponse, Error.SERVER);
        }
        if (!adResponse.isValid()) {
            Logger.warn(getLogTag(), StringDecoder2.decode(new byte[]{}, 116));
            return Result.partial(adResponse, Error.NO_CONTENT);
        }
        return Result.success(adResponse);
    }
}
