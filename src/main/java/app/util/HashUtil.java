/*
 * Hashes bytes or a string with a MessageDigest whose algorithm name is decoded, and returns the
 * digest as a lowercase hex string built with a decoded format string. The digest becomes a
 * non-negative BigInteger, so leading zero bytes are dropped and any padding depends on that
 * format. If the digest or the formatting throws, the result is an empty string. digestString
 * treats null as an empty string and encodes it with the platform default charset.
 */
package app.util;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.math.BigInteger;
import java.security.MessageDigest;

public final class HashUtil {

	// Decodes strings at class load; the results are not used.
	static {
		StringDecoder.decode(new byte[]{}, 155);
		StringDecoder2.decode(new byte[]{}, 215);
		StringDecoder.decode(new byte[]{}, 24);
		StringDecoder.decode(new byte[]{}, 225);
		StringDecoder.decode(new byte[]{}, 97);
		StringDecoder.decode(new byte[]{}, 118);
		StringDecoder.decode(new byte[]{}, 113);
		StringDecoder.decode(new byte[]{}, 198);
		StringDecoder.decode(new byte[]{}, 74);
		StringDecoder2.decode(new byte[]{}, 32);
		StringDecoder2.decode(new byte[]{}, 230);
		StringDecoder.decode(new byte[]{}, 51);
		StringDecoder.decode(new byte[]{}, 197);
		StringDecoder2.decode(new byte[]{}, 27);
		StringDecoder2.decode(new byte[]{}, 137);
		StringDecoder.decode(new byte[]{}, 36);
	}

	public static String digestHex(byte[] bytes) {
		BigInteger hash;
		try {
			MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, 51));
			digest.update(bytes);
			hash = new BigInteger(1, digest.digest());
		} catch (Exception e) {
			return "";
		}

		String format = StringDecoder.decode(new byte[]{}, 108);
		String hex;
		try {
			hex = String.format(format, hash);
		} catch (Exception e) {
			hex = "";
		}

		return hex.toLowerCase();
	}

	public static String digestString(String string) {
		if (string == null) {
			string = "";
		}

		return digestHex(string.getBytes());
	}

}
