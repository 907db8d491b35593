package security.signature;

public class SignatureFlags {
    public static boolean flagA;

    public static boolean flagB;
}
