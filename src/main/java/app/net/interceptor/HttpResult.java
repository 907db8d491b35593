package app.net.interceptor;

public class HttpResult {

    public int code = 500;

    public String message = "";

    public byte[] body;

    public String contentType = "";

    public long getContentLength() {
        return contentLength;
    }

    public long contentLength = 0L;

    public byte[] getBody() {
        return body;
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
        return iiIIIiI1.iI111i1i.iI111i1i.ii1IIi1I.ii1IIi1I.ii1IIi1I_2.ii1IIi1I(new byte[]{}, 13)
                + contentType + "'" + iiIIIiI1.iI111i1i.iI111i1i.ii1IIi1I.ii1IIi1I.ii1IIi1I_2.ii1IIi1I(new byte[]{}, 157) + code
                + iiIIIiI1.iI111i1i.iI111i1i.ii1IIi1I.ii1IIi1I.ii1IIi1I_2.ii1IIi1I(new byte[]{}, 223) + contentLength
                + iiIIIiI1.iI111i1i.iI111i1i.ii1IIi1I.ii1IIi1I.iI111i1i_2.ii1IIi1I(new byte[]{}, 168) + message + "'}";
    }
}
