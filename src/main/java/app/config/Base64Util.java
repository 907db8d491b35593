/*
 * A self-contained Base64 encoder and decoder using the A–Z, a–z, 0–9, '+', '/' alphabet with '='
 * padding. Lookup tables built once at class load translate in both directions. encode works on
 * groups of 3 bytes and pads the last group. decode removes whitespace in place and requires a
 * multiple of 4 characters. It checks every character and only accepts padding in the final group.
 * Malformed input gives null.
 */
package app.config;

public final class Base64Util {

    // base64 字符对照表
    public static final char[] encodeTable;

    // base64 解码对照表
    public static final byte[] decodeTable;
    static {
        // Indexed by character code below 128. -1 marks anything outside the alphabet, '='
        // included, and isBase64Char relies on that.
        decodeTable = new byte[128];
        for (int i = 0; i < 128; i++)
            decodeTable[i] = -1;
        for (int i = 'Z'; i >= 'A'; i--)
            decodeTable[i] = (byte) (i - 'A');

        for (int i = 'z'; i >= 'a'; i--)
            decodeTable[i] = (byte) (i - 'a' + 26);

        for (int i = '9'; i >= '0'; i--)
            decodeTable[i] = (byte) (i - '0' + 52);

        decodeTable['+'] = 62;
        decodeTable['/'] = 63;

        // Maps each 6-bit value from 0 to 63 to its character. It is the inverse of decodeTable.
        encodeTable = new char[64];
        for (int i = 0; i <= 25; i++)
            encodeTable[i] = (char) ('A' + i);

        for (int i = 26, j = 0; i <= 51; i++, j++)
            encodeTable[i] = (char) ('a' + j);

        for (int i = 52, j = 0; i <= 61; i++, j++)
            encodeTable[i] = (char) ('0' + j);

        encodeTable[62] = '+';
        encodeTable[63] = '/';

    }

    /**
     * 去除空白字符
     */
    public static int removeWhitespace(char[] data) {
        // Returns the new length. Characters past it are left over and must be ignored. A null
        // array gives 0.
        if (data == null) {
            return 0;
        }

        // 设置指针
        int current = 0;
        int last = data.length;

        // current never passes i, so each character is read before anything is written over it.
        // For example, "ab c" becomes "abc" followed by one left-over character, and the method
        // returns 3.
        for (int i = 0; i < last; i++) {
            if (!isWhitespace(data[i])) {
                data[current++] = data[i];
            }
        }

        return current;
    }

    /**
     * 编码
     */
    public static String encode(byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }

        // The output needs 4 characters for each started group of 3 bytes. For example, 5 bytes
        // give 40 bits: one full group plus 16 bits left over, so 8 characters.
        int lengthDataBits = binaryData.length * 8;
        if (lengthDataBits == 0) {
            return "";
        }

        int fewerThan24bits = lengthDataBits % 24;
        int numberTriplets = lengthDataBits / 24;
        char encodedData[] = null;
        encodedData = new char[(fewerThan24bits != 0) ? (numberTriplets + 1) * 4 : numberTriplets * 4];

        byte k, l, b1, b2, b3;

        int encodedIndex = 0;
        int dataIndex = 0;

        // 3字节-24bit组 数量
        for (int i = 0; i < numberTriplets; i++) {
            b1 = binaryData[dataIndex++];
            b2 = binaryData[dataIndex++];
            b3 = binaryData[dataIndex++];

            // l keeps the low 4 bits of b2 for the third character. k keeps the low 2 bits of b1
            // for the second character.
            l = (byte) (b2 & 0x0f);
            k = (byte) (b1 & 0x03);

            // >> on a negative byte copies the sign bit into the high bits, and the XOR clears
            // them. For example, b1 = 0xF0 gives -16 >> 2 = -4, and -4 ^ 0xc0 cast to byte gives
            // 0x3C, which is 60.
            byte val1 = ((b1 & ~0x7f) == 0) ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
            byte val2 = ((b2 & ~0x7f) == 0) ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xf0);
            byte val3 = ((b3 & ~0x7f) == 0) ? (byte) (b3 >> 6) : (byte) ((b3) >> 6 ^ 0xfc);

            encodedData[encodedIndex++] = encodeTable[val1];

            // val2 原始字节的高4位 + k原始字节低2位 组成 val2
            encodedData[encodedIndex++] = encodeTable[val2 | (k << 4)];

            // val3 l 原始字节低4位 + b3高2位 组成
            encodedData[encodedIndex++] = encodeTable[(l << 2) | val3];

            // 取b3的低6位
            encodedData[encodedIndex++] = encodeTable[b3 & 0x3f];
        }

        // 将最后剩余的字节按6位分组取出来
        if (fewerThan24bits == 8) {
            // A single remaining byte has 8 bits. The top 6 go into the first character and the
            // low 2 go into the second, followed by zero bits and two '='.
            b1 = binaryData[dataIndex];

            k = (byte) (b1 & 0x03);

            byte val1 = ((b1 & ~0x7f) == 0) ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);

            encodedData[encodedIndex++] = encodeTable[val1];

            // 计算 val2
            encodedData[encodedIndex++] = encodeTable[k << 4]; // k + 四个0  == val2
            encodedData[encodedIndex++] = '=';
            encodedData[encodedIndex++] = '=';

        } else if (fewerThan24bits == 16) {

            // Two remaining bytes have 16 bits. They fill three characters; the third carries the
            // low 4 bits of b2 followed by two zero bits, and one '=' completes the group.
            b1 = binaryData[dataIndex];
            b2 = binaryData[dataIndex + 1];
            l = (byte) (b2 & 0x0f);
            k = (byte) (b1 & 0x03);

            byte val1 = ((b1 & ~0x7f) == 0) ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
            byte val2 = ((b2 & ~0x7f) == 0) ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xf0);

            encodedData[encodedIndex++] = encodeTable[val1];
            encodedData[encodedIndex++] = encodeTable[val2 | (k << 4)];
            encodedData[encodedIndex++] = encodeTable[l << 2];
            encodedData[encodedIndex++] = '=';
        }

        return new String(encodedData);
    }

    /**
     * 判断字符是否位于BASE64字符表内
     */
    public static boolean isBase64Char(char ch) {
        // The ch < 128 check keeps the table index in range and rejects every character from 128
        // up.
        return (ch < 128) && (decodeTable[ch] != -1);
    }


    /**
     * Returns null for null input, null for a length that is not a multiple of 4 after whitespace
     * is removed, and an empty array for empty input.
     */
    public static byte[] decode(String encodedData) {
        if (encodedData == null) {
            return null;
        }

        char[] dataSrc = encodedData.toCharArray();
        // 去除空白字符
        int len = removeWhitespace(dataSrc);

        // 四个字节为一组进行解码
        if (len % 4 != 0) {
            // For example, "QUJ" has 3 characters and gives null.
            return null;
        }

        int dataLen = len / 4;
        if (dataLen == 0) {
            return new byte[0];
        }
        // 初始化输出字节数组
        byte[] decodedData = new byte[dataLen * 3];
        // 初始化 指针
        int i = 0;
        int encodedIndex = 0;
        int dataIndex = 0;

        {
            // 前 n-1 组数字,进行解码
            for (i = 0; i < dataLen - 1; i++) {

                // 当前组 四个字符位 所代表的 六个bit 组 位值
                int i0 = dataSrc[dataIndex++];
                int i1 = dataSrc[dataIndex++];
                int i2 = dataSrc[dataIndex++];
                int i3 = dataSrc[dataIndex++];

                // 检查 四个字符位是否在 base64 编码字符表内.
                if (!isBase64Char((char) i0) || !isBase64Char((char) i1) || !isBase64Char((char) i2)
                        || !isBase64Char((char) i3)) {
                    return null;// 验证失败
                }

                // 当前组 四个字符位 所代表的 六个bit 组 位值
                byte b0 = decodeTable[i0];
                // Decoded values are between 0 and 63, so the shifts below never copy a sign bit.
                // The byte casts drop any bits above the low 8.
                byte b1 = decodeTable[i1];
                byte b2 = decodeTable[i2];
                byte b3 = decodeTable[i3];

                // 当前 解码后的 字节位组 三个字节
                decodedData[encodedIndex++] = (byte) ((b0 << 2) | (b1 >> 4));
                // (b2 >> 2) & 0xf takes the top 4 of b2's 6 bits. b1 & 0xf gives the other 4 bits
                // of this byte.
                decodedData[encodedIndex++] = (byte) (((b1 & 0xf) << 4) | ((b2 >> 2) & 0xf));
                decodedData[encodedIndex++] = (byte) (b2 << 6 | b3);
            }

            // 处理最后一组 四个字符位 所代表的 六个bit 组 位值
            int i0 = dataSrc[dataIndex++];
            // The last group is handled on its own because it is the only one that may hold '='.
            // In earlier groups '=' fails isBase64Char. Its first two characters must always be
            // alphabet characters.
            int i1 = dataSrc[dataIndex++];
            if (!isBase64Char((char) i0) || !isBase64Char((char) i1)) {
                // 验证失败
                return null;
            }

            // 定义最终解码后的字节
            byte b0, b1, b2, b3;
            // 解码
            b0 = decodeTable[i0];
            b1 = decodeTable[i1];

            // 获取当前第三、四个字节值
            int i2 = dataSrc[dataIndex++];
            int i3 = dataSrc[dataIndex++];

            // A last group with no padding fills all 3 bytes, so the full decodedData array is
            // returned below.
            if (isBase64Char((char) i2)
                    && isBase64Char((char) i3)) { // 如果i2 i3 正常

                // 解码
                b2 = decodeTable[i2];
                b3 = decodeTable[i3];
                // 计算出第一个解码字节
                decodedData[encodedIndex++] = (byte) ((b0 << 2) | (b1 >> 4));
                // 计算出第二个解码字节
                decodedData[encodedIndex++] = (byte) ((((b1 & 0xf) << 4) | ((b2 >> 2) & 0xf)));
                // 计算出第三个解码字节
                decodedData[encodedIndex++] = (byte) (b2 << 6 | b3);

            } else if (isPadding((char) i2) && isPadding((char) i3)) { // 补位 i2== '='  && i3==
                // '='
                if ((b1 & 0xf) != 0) {
                    // 验证失败
                    return null;
                }
                // After the loop, i equals dataLen - 1 and encodedIndex equals i * 3, so the final
                // byte goes in the last slot.
                byte[] tmp = new byte[i * 3 + 1];
                System.arraycopy(decodedData, 0, tmp, 0, i * 3);
                tmp[encodedIndex] = (byte) (b0 << 2 | b1 >> 4);
                return tmp;

            } else if (!isPadding((char) i2) && isPadding((char) i3)) { // 补位 i3==
                // '='

                b2 = decodeTable[i2];
                // With one '=', the low 2 bits of the third value carry no data and must be zero.
                if ((b2 & 0x3) != 0) {
                    // 验证失败
                    return null;
                }
                // Keeps the 3 * i bytes from the full groups and adds the two bytes of the last
                // group.
                byte[] tmp = new byte[i * 3 + 2];
                System.arraycopy(decodedData, 0, tmp, 0, i * 3);
                tmp[encodedIndex++] = (byte) (b0 << 2 | b1 >> 4);
                tmp[encodedIndex] = (byte) (((b1 & 0xf) << 4) | ((b2 >> 2) & 0xf));
                return tmp;

            } else {
                // 验证失败
                return null;
            }
        }
        // 当前一共解码出 encodedIndex 个字节.
        return decodedData;
    }

    /**
     * 判断是否是BASE64填充字符.
     */
    public static boolean isPadding(char octect) {
        return octect == '=';
    }

    /**
     * 判断是否是空白字符
     */
    public static boolean isWhitespace(char octect) {
        // Only space, carriage return, line feed and tab count as whitespace. Any other character
        // is checked against the alphabet.
        return (octect == 0x20 || octect == 0xd || octect == 0xa || octect == 0x9);
    }

}
