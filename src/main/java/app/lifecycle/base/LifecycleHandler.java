/*
 * Abstract controller that requires create, bind and unbind hooks, each taking only the AdParam.
 */
package app.lifecycle.base;

import ad.slot.AdParam;

public abstract class LifecycleHandler extends BaseController {
    public abstract void onCreate(AdParam adParam);
    public abstract void onBind(AdParam adParam);
    public abstract void onUnbind(AdParam adParam);
}
