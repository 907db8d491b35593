/*
 * Null-tolerant string helpers that treat null and an empty string the same way.
 */
package app.util;

public final class StringUtils {

    public static boolean isEmpty(String string) {
        return string == null || string.length() == 0;
    }

    public static String nullToEmpty(String string) {
        return string == null ? "" : string;
    }

    public static boolean isNotEmpty(String string) {
        return !isEmpty(string);
    }

}
