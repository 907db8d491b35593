package app.cache.disk;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A size-bounded disk cache whose values are files: an editor hands out the path to write, commit makes
 * the file readable under its key, a snapshot hands out the path to read. A journal in the directory
 * keeps the entries across runs; the least recently used ones go first when the size is over the limit.
 */
public final class DiskCacheEngine {
    static final String JOURNAL = "journal";

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    private final LinkedHashMap<String, Entry> entries = new LinkedHashMap<>(0, 0.75f, true);
    private long size;
    private Writer journal;

    private DiskCacheEngine(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskCacheEngine create(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize <= 0 or valueCount <= 0");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        DiskCacheEngine cache = new DiskCacheEngine(directory, valueCount, maxSize);
        cache.readJournal();
        cache.journal = new BufferedWriter(new FileWriter(new File(directory, JOURNAL), true));
        return cache;
    }

    private void readJournal() {
        File file = new File(directory, JOURNAL);
        if (!file.exists()) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(" ", 2);
                if (parts.length < 2) {
                    continue;
                }
                String key = parts[1];
                if ("REMOVE".equals(parts[0])) {
                    entries.remove(key);
                } else if ("CLEAN".equals(parts[0])) {
                    Entry entry = entryFor(key);
                    entry.readable = true;
                    entry.currentEditor = null;
                } else if ("DIRTY".equals(parts[0])) {
                    entryFor(key).currentEditor = new Editor(entryFor(key));
                } else if ("READ".equals(parts[0])) {
                    entries.get(key);
                }
            }
        } catch (IOException ignored) {
            // an unreadable journal leaves the entries read so far
        }
        for (Iterator<Entry> it = entries.values().iterator(); it.hasNext(); ) {
            Entry entry = it.next();
            if (entry.currentEditor != null || !entry.cleanFilesExist()) {
                entry.deleteFiles();
                it.remove();
            } else {
                size += entry.length();
            }
        }
    }

    private Entry entryFor(String key) {
        Entry entry = entries.get(key);
        if (entry == null) {
            entry = new Entry(key);
            entries.put(key, entry);
        }
        return entry;
    }

    private void log(String op, String key) throws IOException {
        journal.write(op + " " + key + "\n");
    }

    public synchronized Editor edit(String key) throws IOException {
        Entry entry = entries.get(key);
        if (entry != null && entry.currentEditor != null) {
            return null;
        }
        entry = entryFor(key);
        entry.currentEditor = new Editor(entry);
        log("DIRTY", key);
        journal.flush();
        return entry.currentEditor;
    }

    public synchronized Snapshot getSnapshot(String key) throws IOException {
        Entry entry = entries.get(key);
        if (entry == null || !entry.readable || !entry.cleanFilesExist()) {
            return null;
        }
        log("READ", key);
        String[] paths = new String[valueCount];
        for (int i = 0; i < valueCount; i++) {
            paths[i] = entry.cleanFile(i).getPath();
        }
        return new Snapshot(paths);
    }

    public synchronized void flush() throws IOException {
        trimToSize();
        journal.flush();
    }

    public synchronized long size() {
        return size;
    }

    private synchronized void complete(Editor editor, boolean success) throws IOException {
        Entry entry = editor.entry;
        if (entry.currentEditor != editor) {
            throw new IllegalStateException("editor is not current");
        }
        if (success && !entry.readable) {
            for (int i = 0; i < valueCount; i++) {
                if (!entry.dirtyFile(i).exists()) {
                    abortEdit(entry);
                    throw new IllegalStateException("no value written for index " + i);
                }
            }
        }
        if (!success) {
            abortEdit(entry);
            return;
        }
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.dirtyFile(i);
            if (dirty.exists()) {
                File clean = entry.cleanFile(i);
                size -= clean.length();
                clean.delete();
                dirty.renameTo(clean);
                size += clean.length();
            }
        }
        entry.currentEditor = null;
        entry.readable = true;
        log("CLEAN", entry.key);
        trimToSize();
        journal.flush();
    }

    private void abortEdit(Entry entry) throws IOException {
        for (int i = 0; i < valueCount; i++) {
            entry.dirtyFile(i).delete();
        }
        entry.currentEditor = null;
        if (!entry.readable) {
            entries.remove(entry.key);
            log("REMOVE", entry.key);
        }
    }

    private void trimToSize() throws IOException {
        Iterator<Map.Entry<String, Entry>> it = entries.entrySet().iterator();
        while (size > maxSize && it.hasNext()) {
            Entry entry = it.next().getValue();
            if (entry.currentEditor != null) {
                continue;
            }
            size -= entry.length();
            entry.deleteFiles();
            it.remove();
            log("REMOVE", entry.key);
        }
    }

    public final class Editor {
        private final Entry entry;

        private Editor(Entry entry) {
            this.entry = entry;
        }

        /** The path to write the value at index to. */
        public String getString(int index) {
            return entry.dirtyFile(index).getPath();
        }

        public void commit() throws IOException {
            complete(this, true);
        }

        public void abort() throws IOException {
            complete(this, false);
        }
    }

    public static final class Snapshot {
        private final String[] paths;

        private Snapshot(String[] paths) {
            this.paths = paths;
        }

        /** The path of the value at index. */
        public String getString(int index) {
            return paths[index];
        }

        public void close() {
        }
    }

    private final class Entry {
        final String key;
        boolean readable;
        Editor currentEditor;

        Entry(String key) {
            this.key = key;
        }

        File cleanFile(int i) {
            return new File(directory, key + "." + i);
        }

        File dirtyFile(int i) {
            return new File(directory, key + "." + i + ".tmp");
        }

        boolean cleanFilesExist() {
            for (int i = 0; i < valueCount; i++) {
                if (!cleanFile(i).exists()) {
                    return false;
                }
            }
            return true;
        }

        long length() {
            long total = 0;
            for (int i = 0; i < valueCount; i++) {
                total += cleanFile(i).length();
            }
            return total;
        }

        void deleteFiles() {
            for (int i = 0; i < valueCount; i++) {
                cleanFile(i).delete();
                dirtyFile(i).delete();
            }
        }
    }
}
