package ad.slot;

/** An ad error or event report: code, message and the ad SDK's own code and message. */
public class ReportPayload {
    public String title;
    public String url;
    public String type;
    public String message;

    public ReportPayload(String code, String msg, String sdkCode, String sdkMsg) {
        this.title = code;
        this.message = msg;
        this.type = sdkCode;
        this.url = sdkMsg;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
