/*
 * Keeps two stores keyed by ad id behind one shared instance: a bounded list of bitmap entries and
 * an unbounded map of interaction listeners. Bitmap lookups and removals go through indexOfId's
 * linear scan, and putBitmap trims the list as it grows. The listener map changes only through
 * putListener and removeListener.
 */
package app.reward.ad.loader;

import android.graphics.Bitmap;

import com.miui.zeus.mimo.sdk.RewardVideoAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Caches ad bitmaps and interaction listeners by ad id.
 */
public class RewardMediaCache {
    public static RewardMediaCache instance;
    /**
     * Kept in insertion order, oldest first; putBitmap's trim depends on that order and swaps in a
     * new list object when it trims.
     */
    public List<CacheEntry> items;
    /**
     * The bitmap trim never touches this map, so a listener stays until removeListener is called
     * for its id.
     */
    public HashMap<Long, RewardVideoAd.RewardVideoInteractionListener> listeners;

    public RewardMediaCache() {
        items = new ArrayList<>();
        listeners = new HashMap<>();
    }

    public class CacheEntry {
        public long id;
        public Bitmap bitmap;

        public CacheEntry(long id, Bitmap bitmap) {
            this.id = id;
            this.bitmap = bitmap;
        }
    }

    public static RewardMediaCache getInstance() {
        if (instance == null) {
            synchronized (RewardMediaCache.class) {
                instance = new RewardMediaCache();
            }
        }
        return instance;
    }

    /**
     * Returns null when no entry has this id, so a missing bitmap reaches the caller as null.
     */
    public Bitmap getBitmap(long adId) {
        int index = indexOfId(adId);
        if (index < 0) {
            return null;
        }
        return items.get(index).bitmap;
    }

    /**
     * Returns the first match from the front, or -1; null entries are skipped.
     */
    public final int indexOfId(long id) {
        for (int i = 0; i < items.size(); ++i) {
            CacheEntry entry = items.get(i);
            if (entry != null && entry.id == id) {
                return i;
            }
        }
        return -1;
    }

    public void removeListener(long adId) {
        listeners.remove(adId);
    }

    public final void removeItem(long adId) {
        int index = indexOfId(adId);
        if (index >= 0) {
            items.remove(index);
        }
    }

    public void putListener(long adId, RewardVideoAd.RewardVideoInteractionListener listener) {
        listeners.put(adId, listener);
    }

    public void putBitmap(long adId, Bitmap bitmap) {
        // Removing any existing entry first keeps ids unique and moves a re-put id to the newest
        // position.
        removeItem(adId);
        items.add(new CacheEntry(adId, bitmap));
        // Drop the oldest entries once the cache grows too large
        if (items.size() >= 20) {
            // Once the list holds 20 entries, the oldest 10 are dropped: indices 10 to 19 survive,
            // leaving 10.
            items = new ArrayList<>(items.subList(10, items.size()));
        }
    }

    public RewardVideoAd.RewardVideoInteractionListener getListener(long adId) {
        return listeners.get(adId);
    }
}
