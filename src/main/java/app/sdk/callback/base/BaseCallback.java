package app.sdk.callback.base;

/**
 * Common base of the listener-setting services (banner, pay, reward, share).
 */
public interface BaseCallback {
}
