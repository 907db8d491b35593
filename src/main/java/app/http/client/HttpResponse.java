package app.http.client;

import java.io.InputStream;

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

    public boolean isSuccess() {
        return statusCode == 200;
    }

    public InputStream getContent() {
        return content;
    }

    public String getMessage() {
        return message;
    }
}
