package app.sdk.callback.base;

/** Common base of the banner, pay, reward and share modules; no caller uses a member of it. */
public interface BaseCallback {
}
