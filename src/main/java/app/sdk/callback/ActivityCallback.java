/*
 * Adds no methods to AppLifecycleCallback, so implementers supply its eight abstract lifecycle
 * hooks.
 */
package app.sdk.callback;

public interface ActivityCallback extends AppLifecycleCallback {
}
