/*
 * Fixed reporter settings: three key strings that are null, a disabled flag set to false, and -1
 * as an unset integer.
 */
package app.core.analytics.umeng;

/** Analytics reporter constants. */
public final class ReporterConstants {

    public static final String PRIMARY_KEY = null;

    public static final String SECONDARY_KEY = null;

    public static final String TERTIARY_KEY = null;

    public static final boolean FLAG_DISABLED = false;

    public static final int UNSET_INT = -1;
}
