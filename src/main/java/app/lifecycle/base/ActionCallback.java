/*
 * Abstract action that handles extra parameters, reports the outcome to a Listener, and carries a
 * public consumed flag.
 */
package app.lifecycle.base;

import ad.slot.ExtraParams;

public abstract class ActionCallback {
    public abstract void handle(ExtraParams extraParams, Listener callback);
    public boolean consumed = false;
    public interface Listener {
        void onSuccess();
        void onFailure();
    }
}
