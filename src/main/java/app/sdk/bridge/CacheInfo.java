/*
 * Holds a key string and a long timestamp as a plain mutable pair, exposed both as public fields
 * and through getters and setters.
 */
package app.sdk.bridge;

public class CacheInfo {
    public String key;
    public long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
