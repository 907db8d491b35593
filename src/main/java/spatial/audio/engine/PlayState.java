/*
 * Play states reported by decoders. Each index comes from a counter bumped in declaration order,
 * so PLAYING is 0 and INVALID is 3.
 */
package spatial.audio.engine;

public enum PlayState {
    PLAYING,
    PAUSED,
    STOPPED,
    INVALID;

    public final int index;

    public static class PlayStateCounter {
        public static int count;
        public static int next() {
            return count++;
        }
    }

    PlayState() {
        this.index = PlayStateCounter.next();
    }

    public static PlayState fromValue(int value) {
        PlayState values[] = PlayState.class.getEnumConstants();
        // The fast path returns values[value] when the index lines up, so 2 gives STOPPED; a value
        // such as 7 finds nothing in the scan and throws.
        if (value < values.length && value >= 0 && values[value].index == value) {
            return values[value];
        }
        for (PlayState entry : values) if (entry.index == value) return entry;
        throw new IllegalArgumentException("No enum " + PlayState.class + " with value " + value);
    }
}
