/*
 * Declares a visibility setter and a retry hook.
 */
package app.sdk.callback;

/**
 * 重试回调
 */
public interface SwitchCallback {

    void setVisible(boolean visible);

    /**
     * 在重试
     */
    void onRetry();
}
