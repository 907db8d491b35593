package app.net.callback;

/** Results of the order module. */
public interface StatusCallback {
    void onCancel(String msg);

    void onError(String msg);

    void onFailure(String msg);

    void onSuccess(String msg);
}
