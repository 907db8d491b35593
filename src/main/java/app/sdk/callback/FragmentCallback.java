/*
 * Declares nothing of its own; only the resumed and destroyed lifecycle hooks have defaults.
 */
package app.sdk.callback;

public interface FragmentCallback extends AppLifecycleCallback {

}
