/*
 * Same fixed values: debugging disabled, with null tag and prefix.
 */
package app.core.base.util;

public final class LogSettings {
    public static final boolean debugEnabled = false;

    public static final String logTag = null;

    public static final String logPrefix = null;
}
