/*
 * Abstract controller with launch, attach, focus and event-tracking hooks. It exposes a public
 * ActionCallback field, which is null until assigned.
 */
package app.lifecycle.base;

import ad.slot.AdParam;
import ad.slot.ViewTracker;

public abstract class NavigationHandler extends BaseController {
    public ActionCallback dispatcher;
    public abstract void onLaunch();
    public abstract void onAttach(AdParam adParam, ViewTracker viewTracker);
    public abstract void onFocus(AdParam adParam);
    public abstract void onTrackEvent(String splashAppId, String antiData, String config, String type);
}
