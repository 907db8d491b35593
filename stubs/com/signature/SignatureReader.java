// Stand-in for the signature reader of the native core; no native part is loaded here, so no signature
// is read ("") and nothing that checks it passes.
package com.signature;

public class SignatureReader {
    public static String getSignature() {
        return "";
    }
}
