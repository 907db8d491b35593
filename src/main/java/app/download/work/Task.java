/*
 * A mutable record for one work item with an id and a kind. Each constructor also fills its own
 * fields: url; flags and label; level and count; or level and timestamp. Fields a constructor does
 * not take keep Java's zero or null defaults. Every field has a public setter for later changes.
 */
package app.download.work;

public class Task {
    /**
     * State codes: idle is 0, running is 1, done is 2 and failed is 3. None of this class's fields
     * is typed as holding them.
     */
    public static final int STATE_DONE = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public int count;
    public int flags;
    public long id;
    public String label;
    public int level;
    public int kind;
    public long timestamp;
    public String url;

    public Task(final long id, final int kind, final String url) {
        this.id = id;
        this.kind = kind;
        this.url = url;
    }

    public Task(final long id, final int kind, final int flags, final String label) {
        this.id = id;
        this.kind = kind;
        this.flags = flags;
        this.label = label;
    }

    /**
     * The last argument's type picks the overload. An int count selects this one and a long
     * timestamp selects the next, so new Task(1, 0, 2, 5) sets count and new Task(1, 0, 2, 5L)
     * sets timestamp.
     */
    public Task(final long id, final int kind, final int level, final int count) {
        this.id = id;
        this.kind = kind;
        this.level = level;
        this.count = count;
    }

    public Task(final long id, final int kind, final int level, final long timestamp) {
        this.id = id;
        this.kind = kind;
        this.level = level;
        this.timestamp = timestamp;
    }

    public void setLevel(final int level) {
        this.level = level;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(final int count) {
        this.count = count;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public void setKind(final int kind) {
        this.kind = kind;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public int getKind() {
        return this.kind;
    }

    public String getUrl() {
        return this.url;
    }

    public int getFlags() {
        return this.flags;
    }

    public long getId() {
        return this.id;
    }

    public int getLevel() {
        return this.level;
    }

    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public void setFlags(final int flags) {
        this.flags = flags;
    }
}
