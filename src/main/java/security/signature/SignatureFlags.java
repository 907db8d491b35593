/*
 * Two process-wide static boolean flags, both false until set.
 */
package security.signature;

public class SignatureFlags {
    public static boolean installed;

    public static boolean initialized;
}
