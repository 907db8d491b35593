/*
 * Constant logging settings: debug output off, no tag, no prefix.
 */
package app.core.base.config;

public final class LogConfig {
    public static final boolean debugEnabled = false;

    public static final String logTag = null;

    public static final String logPrefix = null;
}
