/*
 * Holds the status code, message and body stream of one HTTP response, with simple getters and a
 * check that treats status 200 alone as success.
 */
package app.http.client;

import java.io.InputStream;
import java.net.HttpURLConnection;

public class HttpResponse {
    public int statusCode;
    public String message;
    public InputStream content;

    public HttpResponse(int statusCode, String message, long length, InputStream content) {
        this.statusCode = statusCode;
        this.message = message;
        this.content = content;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Exact match only: 204 or any other 2xx code returns false.
     */
    public boolean isSuccess() {
        return statusCode == HttpURLConnection.HTTP_OK;
    }

    public InputStream getContent() {
        return content;
    }

    public String getMessage() {
        return message;
    }
}
