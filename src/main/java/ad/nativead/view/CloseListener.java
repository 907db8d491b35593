/*
 * Callback contract that is notified when a native ad view is closed.
 */
package ad.nativead.view;

public interface CloseListener {
    /**
     * 关闭回调
     */
    void onClose();
}
