/*
 * Default build constants: debugging disabled, with null environment and version names.
 */
package app.core.build.config.defaults;

public final class AppConstants {

    public static final boolean DEBUG_ENABLED = false;

    public static final String ENV_NAME = null;

    public static final String VERSION_NAME = null;

}
