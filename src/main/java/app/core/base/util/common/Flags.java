/*
 * Holds one compile-time boolean constant, set to true.
 */
package app.core.base.util.common;

public class Flags {
    public static final boolean ENABLED = true;
}
