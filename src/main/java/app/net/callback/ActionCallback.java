package app.net.callback;

/** Result of a questionnaire or survey module: cancelled, or done with its result. */
public interface ActionCallback {
    void onCancel();

    void onSuccess(String result);
}
