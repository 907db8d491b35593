package app.download.work;

public class Task {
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

    public Task(final long id2, final int kind2, final String url2) {
        this.id = id2;
        this.kind = kind2;
        this.url = url2;
    }

    public Task(final long id2, final int kind2, final int flags2, final String label2) {
        this.id = id2;
        this.kind = kind2;
        this.flags = flags2;
        this.label = label2;
    }

    public Task(final long id2, final int kind2, final int level2, final int count2) {
        this.id = id2;
        this.kind = kind2;
        this.level = level2;
        this.count = count2;
    }

    public Task(final long id2, final int kind2, final int level2, final long timestamp2) {
        this.id = id2;
        this.kind = kind2;
        this.level = level2;
        this.timestamp = timestamp2;
    }

    public void setLevel(final int level2) {
        this.level = level2;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(final int count2) {
        this.count = count2;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setId(final long id2) {
        this.id = id2;
    }

    public void setKind(final int kind2) {
        this.kind = kind2;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(final String label2) {
        this.label = label2;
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

    public void setTimestamp(final long timestamp2) {
        this.timestamp = timestamp2;
    }

    public void setUrl(final String url2) {
        this.url = url2;
    }

    public void setFlags(final int flags2) {
        this.flags = flags2;
    }
}
