package app.net.callback.status;

/** Listener handed to a module; no caller in the tree calls a member of it. */
public interface ProgressCallback {
}
