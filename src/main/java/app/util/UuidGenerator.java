package app.util;

import android.text.TextUtils;

import java.util.UUID;

/** The process's one random UUID, kept in AppContext (which makes it at init), made here on first use before that. */
public final class UuidGenerator {

    public static String generateUuid() {
        synchronized (AppContext.class) {
            if (TextUtils.isEmpty(AppContext.uuid)) {
                AppContext.uuid = UUID.randomUUID().toString();
            }
            return AppContext.uuid;
        }
    }
}
