/*
 * Flavor build constants, matching the defaults: null version and environment names, debugging
 * off.
 */
package app.core.build.config.flavor;

public final class AppConfig {

    public static final String VERSION_NAME = null;

    public static final String ENV_NAME = null;

    public static final boolean DEBUG_ENABLED = false;

}
