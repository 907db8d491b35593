package app.net.callback;

/** Answer of a dialog module: the text on success or on failure. */
public interface TextCallback {
    void onSuccess(String msg);

    void onFailure(String msg);
}
