/*
 * Single-method callback that InstallListener.notifyDone runs when its work finishes.
 */
package ad.overlay.install;

public interface PopupCallback {
    void onDone();
}
