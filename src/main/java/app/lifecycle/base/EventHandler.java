/*
 * Abstract controller that requires all six lifecycle hooks to be implemented and adds no state
 * beyond BaseController's.
 */
package app.lifecycle.base;

import ad.slot.AdParam;

public abstract class EventHandler extends BaseController {
    public abstract void onEnter(AdParam adParam);
    public abstract void onInitialize(AdParam adParam);
    public abstract void onExit(AdParam adParam);
    public abstract void onFocus(AdParam adParam);
    public abstract void onRelease(AdParam adParam);
    public abstract void onHide(AdParam adParam);
}
