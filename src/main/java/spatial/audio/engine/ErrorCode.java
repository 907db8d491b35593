/*
 * Maps native status integers, negative for errors and 0 for OK, to constants via fromValue.
 */
package spatial.audio.engine;

public enum ErrorCode {
    INVALID_PARAM(-23),
    INVALID_QUALITY(-22),
    QUEUE_FULL(-21),
    BAD_THREAD(-20),
    NOT_SUPPORTED(-19),
    NO_AUDIO_DEVICE(-18),
    COULD_NOT_CONNECT(-17),
    MEMORY_MAP_FAIL(-16),
    INVALID_URL_FORMAT(-15),
    ERROR_OPENING_TEMP_FILE(-14),
    INVALID_HEADER(-13),
    CURL_FAIL(-12),
    INVALID_CHANNEL_COUNT(-11),
    CANNOT_INIT_DECODER(-10),
    ERROR_OPENING_FILE(-9),
    NO_ASSET(-8),
    CANNOT_ALLOCATE_MEMORY(-7),
    CANNOT_CREATE_AUDIO_DEVICE(-6),
    CANNOT_INITIALISE_CORE(-5),
    INVALID_BUFFER_SIZE(-4),
    INVALID_SAMPLE_RATE(-3),
    NO_OBJECTS_IN_POOL(-2),
    FAIL(-1),
    OK(0);

    public static class ErrorCodeCounter {
        public static int identity(int c) {
            return c;
        }
    }

    public final int code;

    ErrorCode(int code) {
        this.code = code;
        ErrorCodeCounter.identity(code + 1);
    }

    public static ErrorCode fromValue(int value) {
        ErrorCode values[] = ErrorCode.class.getEnumConstants();
        // The index shortcut hits only when a constant's code equals its position, which no
        // constant here does (OK sits at index 23 with code 0), so lookups fall to the linear
        // scan. For example, -21 scans to QUEUE_FULL, while 5 matches nothing and throws.
        if (value < values.length && value >= 0 && values[value].code == value) {
           return values[value];
        }
        for (ErrorCode entry : values) if (entry.code == value) return entry;
        throw new IllegalArgumentException("No enum " + ErrorCode.class + " with value " + value);
    }
}
