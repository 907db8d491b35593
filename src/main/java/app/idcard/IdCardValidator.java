/*
 * Checks an identity-number string and returns a result string instead of a boolean.
 * validateIdNumber normalizes 15- and 18-character input into a 17-character body. It then runs
 * checks on format, birth date, date range, month, day and region prefix, each with its own result
 * string, and for 18-character input compares a computed check character with the last character.
 * The two regex helpers and the code table are called from there. Every literal comes from
 * StringDecoder or StringDecoder2 calls, so the texts of messages, patterns and table entries are
 * not in the source.
 */
package app.idcard;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Pattern;

/**
 * Stateless utility: every method is static, and each call rebuilds its tables and patterns from
 * scratch.
 */
public class IdCardValidator {

    /**
     * 地区码
     */
    public static Hashtable getProvinceCodes() {
        // A new table is built on every call, and validateIdNumber calls this once per validation,
        // so nothing is cached between checks. If two put calls yield equal keys, Hashtable keeps
        // only the later value.
        Hashtable<String, String> provinceCodes = new Hashtable<String, String>();
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 0xB2), StringDecoder.decode(new byte[]{}, 0x74));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 0xAD), StringDecoder2.decode(new byte[]{}, 0xF5));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 0x7D), StringDecoder2.decode(new byte[]{}, 0xF4));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 0xF2), StringDecoder2.decode(new byte[]{}, 0xF7));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 0xEA), StringDecoder2.decode(new byte[]{}, 0x45));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 0xB), StringDecoder.decode(new byte[]{}, 0x76));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 0xF9), StringDecoder.decode(new byte[]{}, 0x2E));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 0x3D), StringDecoder2.decode(new byte[]{}, 0xDD));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 0xF1), StringDecoder.decode(new byte[]{}, 0x7A));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 0x82), StringDecoder2.decode(new byte[]{}, 0xE5));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 0xE5), StringDecoder.decode(new byte[]{}, 0x44));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 0xCE), StringDecoder2.decode(new byte[]{}, 0xC5));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 0x81), StringDecoder.decode(new byte[]{}, 0x37));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 0x39), StringDecoder.decode(new byte[]{}, 0x7C));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 0xEA), StringDecoder.decode(new byte[]{}, 0xA1));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 0x34), StringDecoder2.decode(new byte[]{}, 0x19));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 0x46), StringDecoder2.decode(new byte[]{}, 0xC));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 0x9), StringDecoder2.decode(new byte[]{}, 0x22));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 0x17), StringDecoder.decode(new byte[]{}, 0xFE));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 0x88), StringDecoder2.decode(new byte[]{}, 0x96));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 0x5D), StringDecoder2.decode(new byte[]{}, 0x80));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 0x2D), StringDecoder2.decode(new byte[]{}, 0xA3));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 0x21), StringDecoder.decode(new byte[]{}, 0x3F));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 0xF9), StringDecoder2.decode(new byte[]{}, 0x30));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 0x31), StringDecoder.decode(new byte[]{}, 0x34));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 0xD9), StringDecoder2.decode(new byte[]{}, 0x98));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 0xA0), StringDecoder2.decode(new byte[]{}, 0xDF));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 0xB7), StringDecoder.decode(new byte[]{}, 0xD));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 0xBF), StringDecoder2.decode(new byte[]{}, 0xF8));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 0x7D), StringDecoder.decode(new byte[]{}, 0xFB));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 0xEE), StringDecoder2.decode(new byte[]{}, 0xD9));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 0x89), StringDecoder2.decode(new byte[]{}, 0x1A));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 0x76), StringDecoder.decode(new byte[]{}, 0x5A));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 0x20), StringDecoder2.decode(new byte[]{}, 0xF4));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 0xA2), StringDecoder2.decode(new byte[]{}, 0x1C));

        return provinceCodes;
    }

    /**
     * Returns a decoded message string for every outcome, including success, so callers must
     * compare against that string rather than test for null. Any exception inside the try,
     * including a null argument, is reported like a format failure.
     */
    public static String validateIdNumber(final String idNumber) {
        // Must hold exactly 11 entries, because the index sum % 11 below ranges from 0 to 10.
        String[] lastCodes = {StringDecoder.decode(new byte[]{}, 0x3),
                StringDecoder2.decode(new byte[]{}, 0x3B),
                StringDecoder.decode(new byte[]{}, 0x2A),
                StringDecoder2.decode(new byte[]{}, 0x47),
                StringDecoder2.decode(new byte[]{}, 0x88),
                StringDecoder.decode(new byte[]{}, 0x75),
                StringDecoder2.decode(new byte[]{}, 0xAA),
                StringDecoder2.decode(new byte[]{}, 0x25),
                StringDecoder.decode(new byte[]{}, 0xAC),
                StringDecoder.decode(new byte[]{}, 0x66),
                StringDecoder2.decode(new byte[]{}, 0x1E)};
        // Must hold at least 17 entries, each parseable as an int, since the checksum loop reads
        // weight[0] through weight[16] with Integer.parseInt.
        String[] weight = {StringDecoder.decode(new byte[]{}, 0x3D),
                StringDecoder2.decode(new byte[]{}, 0x11),
                StringDecoder2.decode(new byte[]{}, 0xB5),
                StringDecoder.decode(new byte[]{}, 0xC2),
                StringDecoder2.decode(new byte[]{}, 0xAD),
                StringDecoder2.decode(new byte[]{}, 0xCF),
                StringDecoder.decode(new byte[]{}, 0x36),
                StringDecoder2.decode(new byte[]{}, 0xCD),
                StringDecoder2.decode(new byte[]{}, 0xE7),
                StringDecoder2.decode(new byte[]{}, 0x9),
                StringDecoder2.decode(new byte[]{}, 0x47),
                StringDecoder2.decode(new byte[]{}, 0x83),
                StringDecoder.decode(new byte[]{}, 0x43),
                StringDecoder2.decode(new byte[]{}, 0xA3),
                StringDecoder2.decode(new byte[]{}, 0x8A),
                StringDecoder.decode(new byte[]{}, 0x44),
                StringDecoder.decode(new byte[]{}, 0x94)};
        try {
            // 检查号码长度
            if (idNumber.length() != 15 && idNumber.length() != 18) {
                // Any other length stops here, before any substring call can go out of range.
                return StringDecoder.decode(new byte[]{}, 0xDC);
            }

            String noSum = "";        // 定义待校验的身份证号码字符串
            String birCode = "";        // 生日年份代码
            String birMonthCode = "";    // 生日月份代码
            String birDayCode = "";    // 生日日子代码
            String seqCode = "";        // 计算出的完整号码

            // 将身份证号码统一为18位
            if (idNumber.length() == 18) {
                // Drops the last character, which is the check character recomputed and compared
                // at the end.
                noSum = idNumber.substring(0, 17);
            }
            else if (idNumber.length() == 15) {
                // Builds the body from the first six characters, a decoded insert, and the
                // remaining nine; the checksum loop later needs this to be at least 17 characters
                // or charAt throws and the catch handles it.
                noSum = idNumber.substring(0, 6) + StringDecoder.decode(new byte[]{}, 0x72) + idNumber.substring(6, 15);
            }

            // 检查身份证号码是否合法
            if (!matchesIdFormat(noSum)) {
                return StringDecoder2.decode(new byte[]{}, 0x4E);
            }
            // 获得身份证的真实年月日
            birCode = noSum.substring(6, 10);
            // These fixed offsets assume the body's first six characters are the region part,
            // followed by four year, two month and two day characters.
            birMonthCode = noSum.substring(10, 12);
            birDayCode = noSum.substring(12, 14);

            // 校验日期是否合法
            if (!isValidBirthDate(birCode + StringDecoder.decode(new byte[]{}, 0xF4) + birMonthCode + StringDecoder2.decode(new byte[]{}, 0xB6) + birDayCode)) {
                // Only the joined date text's shape is checked here; the range checks follow.
                return StringDecoder2.decode(new byte[]{}, 0x75);
            }
            GregorianCalendar gc = new GregorianCalendar();
            // SimpleDateFormat is lenient by default, so parse may roll over out-of-range fields
            // instead of failing; the explicit month and day checks below catch 0 and values above
            // 12 or 31.
            SimpleDateFormat s = new SimpleDateFormat(StringDecoder2.decode(new byte[]{}, 0xBD));
            // Rejects a birth year more than 150 years before the current year, or a parsed birth
            // time later than now (a negative difference). A ParseException or
            // NumberFormatException here goes to the catch.
            if (gc.get(Calendar.YEAR) - Integer.parseInt(birCode) > 150 || (gc.getTime().getTime() - s.parse(birCode + StringDecoder.decode(new byte[]{}, 0x4) + birMonthCode + StringDecoder2.decode(new byte[]{}, 0x33) + birDayCode).getTime()) < 0) {
                return StringDecoder.decode(new byte[]{}, 0xE5);
            }

            // Month must be 1 to 12, so both 00 and 13 return this message.
            if (Integer.parseInt(birMonthCode) > 12 || Integer.parseInt(birMonthCode) == 0) {
                return StringDecoder2.decode(new byte[]{}, 0xF1);
            }
            // Day only has to be 1 to 31; it is not checked against the month's length.
            if (Integer.parseInt(birDayCode) > 31 || Integer.parseInt(birDayCode) == 0) {
                return StringDecoder2.decode(new byte[]{}, 0x8);
            }

            // The first two characters of the body must be a key in the code table; the value is
            // not used.
            if (getProvinceCodes().get(noSum.substring(0, 2)) == null) {
                return StringDecoder2.decode(new byte[]{}, 0x7B);
            }

            // 获取最后一位码
            int sum = 0;
            // Weighted sum over the 17 body characters; a non-digit character makes parseInt
            // throw, which the catch turns into the format-failure result.
            for (int i = 0; i < 17; ++i) {
                sum = sum + Integer.parseInt(noSum.charAt(i) + "") * Integer.parseInt(weight[i]);
            }
            // For example, a sum of 257 gives 257 % 11 = 4, so lastCodes[4] is appended as the
            // check character.
            seqCode = noSum + lastCodes[(sum % 11)];
            // Only 18-character input carries a check character to compare, so 15-character input
            // passes without one. equals is case-sensitive, so the final character must match the
            // table entry exactly.
            if (idNumber.length() == 18) {
                if (!seqCode.equals(idNumber)) {
                    return StringDecoder2.decode(new byte[]{}, 0xED);
                }
            }
        }
        catch (final Exception e) {
            // The stack trace goes to standard error, and the message returned is the same one the
            // format check returns.
            e.printStackTrace();
            return StringDecoder2.decode(new byte[]{}, 0x4E);
        }
        // Reached only when no check returned early.
        return StringDecoder.decode(new byte[]{}, 0x69);
    }

    /**
     * 验证身份证号码格式是否合法
     */
    public static boolean matchesIdFormat(String number) {

        // The pattern is compiled anew on every call.
        String regularExpression =
                StringDecoder2.decode(new byte[]{}, 0x76);

        // matches() requires the whole string to fit the pattern, not just a prefix. A null
        // argument throws NullPointerException, which validateIdNumber catches.
        boolean matches = Pattern.compile(regularExpression).matcher(number).matches();

        // Equivalent to returning matches directly.
        if (matches) {
            return true;
        }
        return false;
    }

    /**
     * 验证日期的格式是否合法
     */
    public static boolean isValidBirthDate(String date) {
        // Receives the year, month and day joined by decoded separators from validateIdNumber, so
        // the pattern and those separators must agree.
        String regularExpression =
                StringDecoder2.decode(new byte[]{}, 0x6);

        // Whole-string match again; this tests only the text's shape, not whether the calendar
        // date exists.
        boolean matches = Pattern.compile(regularExpression).matcher(date).matches();

        if (matches) {
            return true;
        }
        return false;
    }

}
