package app.strings;

/** The code's hidden-string lookup: no decoding is written, the bytes come back as they are. */
public final class StaticDecoder {

    public static String setStatic(byte[] data, int key) {
        return new String(data);
    }
}
