package app.sdk.callback;

/**
 * 生命周期cb
 */
public interface LifecycleListener extends AppLifecycleCallback {
}
