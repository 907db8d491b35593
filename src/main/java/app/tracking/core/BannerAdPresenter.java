package app.tracking.core;

import app.items.LoadCallback;
import app.tracking.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Key-behaviour recorder behind app.tracking.ActivityTracker: the events go to the monitored-event
 * store (EventTracker).
 */
public class BannerAdPresenter {

    private static final BannerAdPresenter INSTANCE = new BannerAdPresenter();

    public final List<LoadCallback> modules = new ArrayList<>();

    public static BannerAdPresenter getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up: events go straight to EventTracker. */
    public void start() {
    }

    public void recordEvent(String type, HashMap<String, String> data) {
        EventTracker.getInstance().recordEvent(type, data);
    }

    public void registerModule(LoadCallback module) {
        modules.add(module);
    }
}
