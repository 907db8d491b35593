package app.config;

public class StringTable {
    public static final String decodedString0 = new String(decodeXor(new byte[]{}, 0));
    public static final String decodedString1 = new String(decodeXor(new byte[]{}, 38));
    public static final String decodedString2 = new String(decodeXor(new byte[]{}, 159));
    public static final String decodedString3 = new String(decodeXor(new byte[]{}, 132));
    public static final String decodedString4 = new String(decodeXor(new byte[]{}, 112));
    public static final String decodedString5 = new String(decodeXor(new byte[]{}, 112));
    public static final String decodedString6 = new String(decodeXor(new byte[]{}, 46));
    public static final String decodedString7 = new String(decodeXor(new byte[]{}, 143));
    public static final String decodedString8 = new String(decodeXor(new byte[]{}, 84));
    public static final String decodedString9 = new String(decodeXor(new byte[]{}, 90));

    public static byte[] decodeXor(byte[] data, Integer key) {
        if (data.length == 0) return data;
        for (int i = data.length - 1; i > 0; i--) {
            data[i] ^= data[i - 1];
        }
        data[0] ^= key.byteValue();
        return data;
    }

    public static String decode(byte[] data, int key) {
        return new String(data);
    }

    public static final String basePath = new String(decodeXor(new byte[]{}, 0));

    public static final String SSID_KEYWORD = decodedString0;
    public static final String SSID_KEYWORD_ALT = decodedString1;
    public static final String CACHED_VALUE_C_KEY = decodedString2;
    public static final String PAYLOAD_PATH_PREFIX = decodedString3;
    public static final String CACHED_VALUE_O_KEY = decodedString4;
    public static final String CACHED_VALUE_V_KEY = decodedString5;
}
