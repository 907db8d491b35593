package app.net.callback;

/** Listener handed to the login module; no caller in the tree calls a member of it. */
public interface MapCallback {
}
