package app.tracking.report;

/** Receives one text value, such as a WeChat app id from the agent config. */
public interface StringCallback {
    void onResult(String value);
}
