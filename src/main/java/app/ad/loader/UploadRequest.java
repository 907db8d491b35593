package app.ad.loader;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import app.http.client.BaseRequest;
import app.http.client.Result;
import app.install.response.InstallResponse;
import app.install.response.ResultPayload;

import org.json.JSONException;

/**
 * The ad request: a POST of the slot and request version to the ad server, signed with the app token.
 * The server URL and token come from the configuration (baseUrl, token).
 */
public class UploadRequest extends BaseRequest<InstallResponse> {
    public static final String PARAM_SLOT = "slotId";
    public static final String PARAM_VERSION = "version";

    public static volatile String baseUrl = "";
    public static volatile String token = "";

    public ResultPayload payload;

    public UploadRequest(String tag) {
        super(tag);
    }

    public Result<InstallResponse> start(Context context, ResultPayload payload) {
        this.payload = payload;
        return load(context, payload.message, token);
    }

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public HttpRequest buildRequest() {
        HttpRequest request = new HttpRequest(getBaseUrl(), HttpRequest.Method.POST);
        request.a(PARAM_SLOT, payload.message);
        request.a(PARAM_VERSION, String.valueOf(payload.version));
        return request;
    }

    @Override
    public InstallResponse parse(String content) {
        try {
            return new InstallResponse(content);
        } catch (JSONException e) {
            return null;
        }
    }
}
