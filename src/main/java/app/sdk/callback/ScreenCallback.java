/*
 * An empty AppLifecycleCallback subtype, so implementers write every lifecycle hook except resumed
 * and destroyed.
 */
package app.sdk.callback;

public interface ScreenCallback extends AppLifecycleCallback {
}
