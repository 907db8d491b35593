package ad.slot;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import ad.view.NativeAdHolder;
import app.lifecycle.ActivityTracker;

/**
 * The slot registry and ad lifecycle: the AdSlots the game made, by key, and the ads that are open.
 * Not the plugin host (AdManager2).
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public final ConcurrentHashMap<String, AdSlot> slots = new ConcurrentHashMap<>();
    public final List<AdSlot> readySlots = new ArrayList<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void registerSlot(AdSlot slot) {
        slots.put(slot.getPlacementId(), slot);
    }

    public void unregisterSlot(AdSlot slot) {
        slots.remove(slot.getPlacementId());
        readySlots.remove(slot);
    }

    public AdSlot findSlot(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        AdSlot slot = slots.get(key);
        if (slot != null) {
            return slot;
        }
        for (AdSlot s : slots.values()) {
            if (key.equals(s.content != null ? s.content.getSlotKey() : null)) {
                return s;
            }
        }
        return null;
    }

    public void notifySlotReady(AdSlot slot) {
        if (!readySlots.contains(slot)) {
            readySlots.add(slot);
        }
    }

    /** 0 when the placement is registered; below 0 when it is not (-1: no id, -2: unknown id). */
    public int resolveAdId(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            return -1;
        }
        return slots.containsKey(adUnitId) ? 0 : -2;
    }

    public void removeAd(AdParam adParam) {
        AdSlot slot = findSlot(adParam.getSlotKey());
        if (slot != null && slot.content == adParam) {
            slot.content = null;
        }
    }

    public void releaseSlot(String key) {
        AdSlot slot = findSlot(key);
        if (slot != null) {
            slot.release();
        }
    }

    public void releaseAd(int id) {
        for (AdSlot slot : slots.values()) {
            if (slot.content != null && slot.content.getId() == id) {
                slot.release();
            }
        }
    }

    /** Closes the ads shown at a position. */
    public void closeAd(String pos) {
        for (AdSlot slot : slots.values()) {
            if (slot.content != null && pos != null && pos.equals(slot.content.getPlacement())) {
                slot.content.onClosed();
            }
        }
    }

    public void closeMsgAd(AdParam adParam) {
        if (adParam != null) {
            AdManager2.getManager().dismissAd(adParam.getSlotKey());
            adParam.onClosed();
        }
    }

    /** Reports the slots that became ready. */
    public void update() {
        for (AdSlot slot : new ArrayList<>(slots.values())) {
            slot.report();
        }
    }

    /** Shows the ad of the slot under the key, when it has one. */
    public boolean tryShow(String key) {
        AdSlot slot = findSlot(key);
        if (slot == null || !slot.isContentAvailable()) {
            return false;
        }
        slot.show(AdManager2.getManager().createAdListener(slot.content));
        return true;
    }

    /** Shows the first slot that is ready and not shown yet. */
    public void showAd() {
        for (AdSlot slot : new ArrayList<>(readySlots)) {
            if (slot.isContentAvailable()) {
                readySlots.remove(slot);
                slot.show(AdManager2.getManager().createAdListener(slot.content));
                return;
            }
        }
    }

    public boolean showAd(NativeAdHolder holder, ViewTracker tracker) {
        return AdManager2.getManager().showLoadedAd(holder, tracker);
    }

    public Activity getActivity() {
        return ActivityTracker.getInstance().getCurrent();
    }

    /** Whether an ad of the type is loaded and can be shown. */
    public boolean isReady(String type) {
        for (AdSlot slot : slots.values()) {
            if (slot.content != null && type.equals(slot.content.getAdType()) && slot.isContentAvailable()) {
                return true;
            }
        }
        return false;
    }

    /** Shows the native ad of the id in its position's container. */
    public boolean showYsAd(String adId, int slotType, int adType, int ysAdType) {
        return showYsAdLimitSize(adId, slotType, 0, 0, 0);
    }

    /** Shows the native ad of the id, asked for within the given width and height (0: the container's). */
    public boolean showYsAdLimitSize(String adId, int slotType, int width, int height, int dp) {
        NativeAdHolder holder = AdManager2.getManager().requestAd(adId, slotType, 0, width, height);
        return holder != null && showAd(holder, adId);
    }

    /** Shows a loaded native ad in its position's container. */
    public boolean showAd(NativeAdHolder holder, String adId) {
        return showAd(holder, AdManager2.getManager().createAdListener(holder.getAdParam()));
    }
}
