package app.util;

import java.util.UUID;

/** One random UUID for the life of the process, made on first use. */
public final class UuidGenerator {
    private static volatile String uuid;

    public static String generateUuid() {
        if (uuid == null) {
            synchronized (UuidGenerator.class) {
                if (uuid == null) {
                    uuid = UUID.randomUUID().toString();
                }
            }
        }
        return uuid;
    }
}
