/*
 * Round-trips text through Base64Util's byte encoding and decoding, and a null decode result
 * becomes an empty string.
 */
package app.config;

public final class ByteStringCodec {
   public static String encode(String text) {
        return Base64Util.encode(text.getBytes());
    }

    public static String decode(String text) {
        byte[] decoded = Base64Util.decode(text);
        return decoded != null ? new String(decoded) : "";
    }
}
