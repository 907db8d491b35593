/*
 * Carries the outcome of one request for HttpClientManager: status code, message and raw body
 * bytes, plus content type and length.
 */
package app.net.interceptor;

import app.strings.StringDecoder2;
import app.strings.StringDecoder;
public class HttpResult {

    /**
     * Stays 500 when no response was read.
     */
    public int code = 500;

    public String message = "";

    /**
     * Null until a response body has been read.
     */
    public byte[] body;

    public String contentType = "";

    public long getContentLength() {
        return contentLength;
    }

    public long contentLength = 0L;

    public String getBody() {
        // Decodes the bytes with the platform default charset, and returns null when no body was
        // stored.
        return body == null ? null : new String(body);
    }


    public void setContentType(String contentType) {
        this.contentType = contentType;
    }


    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public String getContentType() {
        return contentType;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Lists contentType, code, contentLength and message between decoded labels. The body is
        // left out.
        return StringDecoder2.decode(new byte[]{}, 13)
                + contentType + "'" + StringDecoder2.decode(new byte[]{}, 157) + code
                + StringDecoder2.decode(new byte[]{}, 223) + contentLength
                + StringDecoder.decode(new byte[]{}, 168) + message + "'}";
    }
}
