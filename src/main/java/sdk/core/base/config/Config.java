/*
 * Static settings: two key strings set to null and a disabled flag.
 */
package sdk.core.base.config;

public final class Config {
    public static final String keyPrimary = null;
    public static final String keySecondary = null;
    public static final boolean enabled = false;
}
