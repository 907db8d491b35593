/*
 * Keeps a list of install records as JSON in a lazily created preferences store, together with a
 * record count, a state flag and a timestamp. Each read goes back to stored JSON: loadRecords
 * parses it, and saveRecords and removeRecord change the parsed list, then write back both the
 * JSON and the count. saveRecords merges new records into the stored ones and sorts them by queue
 * time. getFirstRecord then returns the first non-null entry.
 */
package ad.popup.queue;

import app.strings.StringDecoder2;
import app.strings.StringDecoder;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import app.config.Logger;
import app.util.PrefsStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class InstallRecordStore {

    /**
     * Null until the first getStore call creates it; every accessor goes through getStore rather
     * than this field.
     */
    public static PrefsStore prefsStore;

    public static int getState() {
        // Reads 0 when the state was never written, which isInactive treats as inactive.
        return getStore().getInt(StringDecoder.decode(new byte[]{}, 55), 0);
    }

    public static long getSavedTime() {
        return getStore().getLong(StringDecoder.decode(new byte[]{}, 148), 0);
    }

    public static boolean isInactive() {
        // When this is true, removeRecord returns without touching the stored list.
        return getState() == 0;
    }

    public static void clearAll() {
        getStore().clear();
    }

    public static PrefsStore getStore() {
        if (prefsStore == null) {
            prefsStore = new PrefsStore(StringDecoder2.decode(new byte[]{}, 8));
        }
        return prefsStore;
    }

    /**
     * Returns null both when nothing is stored and when parsing throws, after logging the message;
     * the parsed list may contain null entries, which callers skip.
     */
    public static List<InstallRecord> loadRecords() {
        String json = getStore().getString(StringDecoder2.decode(new byte[]{}, 146), null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<InstallRecord> list = null;
        try {
            list = (List) GsonHolder.b().iIiIi1ii(json,
                    new com.google.gson.reflect.TypeToken<List<InstallRecord>>() {
                    }.getType());
        } catch (Exception e) {
            Logger.error(StringDecoder2.decode(new byte[]{}, 232), e.getMessage());
        }
        return list;
    }

    public static void removeRecord(InstallRecord record) {
        if (isInactive()) {
            return;
        }
        List<InstallRecord> records = loadRecords();
        // A missing or empty list leaves the JSON as is and only writes 0 under an int key.
        if (records != null && !records.isEmpty()) {
            int index = indexOfRecord(records, record);
            if (index == -1) {
                return;
            }
            records.remove(index);
            PrefsStore store = getStore();
            String json = GsonHolder.b().I111Ii(records);
            store.putString(StringDecoder2.decode(new byte[]{}, 207), json);
            store = getStore();
            store.putInt(StringDecoder2.decode(new byte[]{}, 98), records.size());
            return;
        }
        // Also reached when the parsed list exists but is empty.
        getStore().putInt(StringDecoder2.decode(new byte[]{}, 243), 0);
    }

    /**
     * Returns the index of the first non-null item whose getId equals the record's id by ==, or -1
     * when none matches; record must be non-null.
     */
    public static int indexOfRecord(List<InstallRecord> records, InstallRecord record) {
        int search = -1;
        for (int i = 0; i < records.size(); i++) {
            InstallRecord item = records.get(i);
            if (item == null) {
                continue;
            }
            if (item.getId() == record.getId()) {
                search = i;
                break;
            }
        }
        return search;
    }

    public static void saveTimestamp(long timestamp) {
        getStore().putLong(StringDecoder2.decode(new byte[]{}, 176), timestamp);
    }

    /**
     * Null or empty input writes nothing; with no stored list, the new records alone are sorted
     * and saved.
     */
    public static void saveRecords(List<InstallRecord> records, boolean origin) {
        if (records == null || records.isEmpty()) {
            return;
        }
        List<InstallRecord> oldList = loadRecords();
        if (oldList != null) {
            // With origin set, a stored id 2 followed by new ids 2 and 3 keeps only the new 2.
            // Without it, both copies of 2 stay.
            if (origin) {
                // Drop stored records that share an id with the new ones
                List<InstallRecord> removeList = new ArrayList<>();
                for (InstallRecord record : records) {
                    int index = indexOfRecord(oldList, record);
                    if (index != -1) {
                        removeList.add(oldList.get(index));
                    }
                }
                oldList.removeAll(removeList);
            }
            oldList.addAll(records);
            records = oldList;
        }
        // Orders by ascending queue time. Collections.sort is stable, so records with equal times
        // keep merged order, stored ones before new ones.
        Collections.sort(records, new Comparator<InstallRecord>() {
            @Override
            public int compare(InstallRecord left, InstallRecord right) {
                if (left.getQueueTime() == right.getQueueTime()) return 0;
                if (left.getQueueTime() < right.getQueueTime()) return -1;
                else return 1;
            }
        });
        PrefsStore store = getStore();
        String json = GsonHolder.b().I111Ii(records);
        store.putString(StringDecoder2.decode(new byte[]{}, 74), json);
        store = getStore();
        store.putInt(StringDecoder2.decode(new byte[]{}, 10), records.size());
    }

    /**
     * Skips leading null entries; when the list was written by saveRecords this is the record with
     * the earliest queue time.
     */
    public static InstallRecord getFirstRecord() {
        List<InstallRecord> records = loadRecords();
        if (records == null || records.isEmpty()) {
            return null;
        }
        int index = -1;
        for (int i = 0; i < records.size(); i++) {
            InstallRecord item = records.get(i);
            if (item == null) {
                continue;
            }
            index = i;
            break;
        }
        if (index == -1) {
            return null;
        }
        return records.get(index);
    }
}
