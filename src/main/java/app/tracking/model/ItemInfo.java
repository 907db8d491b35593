package app.tracking.model;

/** One downloadable item as UpdateManager lists it. */
public class ItemInfo {

    public String md5;
    public String name;
    public long size;
    public String tag;
    public int status;
    public String url;
    public String path;

    public String getMd5() {
        return md5;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public String getTag() {
        return tag;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return "ItemInfo{name=" + name + ", url=" + url + ", path=" + path + ", size=" + size + ", status=" + status
                + ", tag=" + tag + ", md5=" + md5 + "}";
    }
}
