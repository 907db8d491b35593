package app.net.callback;

/** Results of the integral module. */
public interface DataCallback {
    void onFailure(String msg);

    void onSuccess(String msg);

    void getIntegralData();
}
