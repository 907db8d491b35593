package app.net.callback;

/** Told once a job has completed. */
public interface VoidCallback {
    void onComplete();
}
