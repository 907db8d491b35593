/*
 * Controller skeleton in which onInitialize and onRelease must be implemented. Every other hook,
 * including onDataChanged with its ViewTracker, defaults to doing nothing.
 */
package app.lifecycle.base;

import ad.slot.AdParam;
import ad.slot.ViewTracker;

public abstract class DefaultLifecycleHandler extends BaseController {
    public void onEnter(AdParam adParam) {
    }
    public abstract void onInitialize(AdParam adParam);
    public void onExit(AdParam adParam){
    }
    public void onRefresh(AdParam adParam){
    }
    public void onFocus(AdParam adParam) {
    }
    public abstract void onRelease(AdParam adParam);
    public void onDataChanged(AdParam adParam, ViewTracker viewTracker){
    }
    public void onHide(AdParam adParam){
    }
}
