/*
 * Abstract controller that requires create, bind and unbind hooks. The bind hook also receives a
 * ViewTracker.
 */
package app.lifecycle.base;

import ad.slot.AdParam;
import ad.slot.ViewTracker;

public abstract class ExtendedLifecycleHandler extends BaseController {
    public abstract void onCreate(AdParam adParam);
    public abstract void onBindWithArgs(AdParam adParam, ViewTracker viewTracker);
    public abstract void onUnbind(AdParam adParam);
}
