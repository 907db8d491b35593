package app.net.callback;

/** Results of the lost-order module. */
public interface StateCallback {
    void onCancel(String msg);

    void onError(String msg);

    void onFailure(String msg);

    void onSuccess(String msg);
}
