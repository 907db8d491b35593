/*
 * Keeps recent ad data keyed by id in one static list, where put replaces an entry with the same
 * id by moving it to the end, and get returns the stored info or null.
 */
package app.lifecycle;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告数据缓存
 */
public class AdCache {
    public static List<CacheEntry> entries = new ArrayList<>();

    /**
     * Search is linear and skips null slots; -1 means the id is absent.
     */
    public static int indexOf(long itemId) {
        for (int i = 0; i < entries.size(); i++) {
            CacheEntry cacheEntry = entries.get(i);
            if (cacheEntry == null) {
                continue;
            }
            if (cacheEntry.id == itemId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 缓存广告数据
     *
     * @param itemId 广告 id
     * @param info   广告数据
     */
    public static void put(long itemId, BaseAdInfo info) {
        int index = indexOf(itemId);
        if (index >= 0) {
            entries.remove(index);
        }
        entries.add(new CacheEntry(itemId, info));
        // Trimming keeps only newer entries: adding the 20th entry drops indexes 0 to 9, leaving
        // the 10 most recent, so the list holds at most 19 entries after put returns.
        if (entries.size() >= 20) {
            // 复制为独立列表，避免子列表视图层层嵌套并持有已淘汰的条目
            entries = new ArrayList<>(entries.subList(10, entries.size()));
        }
    }

    /**
     * 获取缓存的广告数据
     *
     * @param id 广告 id
     * @return 广告数据
     */
    public static BaseAdInfo get(long id) {
        int index = indexOf(id);
        if (index < 0) {
            return null;
        }
        return entries.get(index).getInfo();
    }

    public static class CacheEntry {
        public long id;
        public BaseAdInfo info;

        public CacheEntry(long id, BaseAdInfo info) {
            this.id = id;
            this.info = info;
        }

        public BaseAdInfo getInfo() {
            return info;
        }
    }
}
