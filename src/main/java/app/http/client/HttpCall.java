/*
 * Declares one operation that runs a request and returns an HttpResponse, implemented by
 * HttpExecutor.
 */
package app.http.client;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

public interface HttpCall {
  HttpResponse execute(HttpRequest request);
}
