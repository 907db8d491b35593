package app.config;

public class TextWeight {
    public static boolean isUpperAscii(char c) {
        return c <= 'Z' && c >= 'A';
    }

    // CJK unified ideographs and the CJK compatibility / half- and full-width forms range
    public static boolean isCjkChar(char c) {
        return (c > 19968 && c < 40959 || c > 65072 && c < 65440);
    }

    public static double getTextWeight(CharSequence seq) {
        double res = 0;
        for (int i = 0; i < seq.length(); i++) {
            res += isCjkChar(seq.charAt(i)) ? 2 : isUpperAscii(seq.charAt(i)) ? 1.5 : 1;
        }
        return res;
    }
}
