/*
 * Hashes strings with MessageDigest and turns the digest bytes into text. digestHex writes each
 * byte as two lowercase hexadecimal characters and returns an empty string on failure.
 * digestString instead maps each byte through encode into the sixteen-entry nibbleSymbols table
 * and returns null on failure. Both hash the string's bytes in the platform default charset.
 */
package app.config;

import java.security.MessageDigest;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

/**
 * Digest Utils
 * 
 * 資料摘要計算工具類別
 */
public final class Digests
{
	public static final String[] nibbleSymbols = { StringDecoder2.decode(new byte[] {}, 174), StringDecoder.decode(new byte[] {}, 90), StringDecoder2.decode(new byte[] {}, 4),
			StringDecoder.decode(new byte[] {}, 245), StringDecoder.decode(new byte[] {}, 180), StringDecoder.decode(new byte[] {}, 241), StringDecoder2.decode(new byte[] {}, 208),
			StringDecoder.decode(new byte[] {}, 206), StringDecoder2.decode(new byte[] {}, 59), StringDecoder2.decode(new byte[] {}, 120), StringDecoder2.decode(new byte[] {}, 87),
			StringDecoder.decode(new byte[] {}, 60), StringDecoder2.decode(new byte[] {}, 249), StringDecoder2.decode(new byte[] {}, 110), StringDecoder2.decode(new byte[] {}, 7),
			StringDecoder.decode(new byte[] {}, 180) };

	public static String encodeByte(byte b)
	{
		int hi;
		int lo;
		int value = b;
		
		// Moves the signed byte into 0..255 so both indexes stay within the sixteen entries; for
		// example -1 becomes 255, giving hi 15 and lo 15.
		if(value < 0) value += 256;
		
		hi = (value / 16);
		lo = (value % 16);
		return Digests.nibbleSymbols[hi] + Digests.nibbleSymbols[lo];
	}

	/**
	 * 將位元資料轉為字串
	 * @param data 位元資料
	 * @return 位元資料的字串
	 */
	public static String encode(byte[] data)
	{
		StringBuffer buffer = new StringBuffer();
		
		for (int i = 0; i < data.length; i++)
		{
			buffer.append(Digests.encodeByte(data[i]));
		}
		return buffer.toString();
	}

	/**
	 * 取得資料的摘要十六進位字串
	 * @param data 資料
	 * @return 該資料的摘要十六進位字串
	 */
	public static String digestHex(String data)
	{
		try
		{
			byte[] words = new byte[] { 0x4c, 0x57, 0x6c, 0x63, 0x0a };
			MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder2.decode(words, 96));
			
			messageDigest.update(data.getBytes());
			
			byte[] digest = messageDigest.digest();
			StringBuilder sb = new StringBuilder();
			
			for (byte b : digest)
			{	
				// Masking keeps the low eight bits and forcing the upper bits on makes the hex
				// text always eight characters long, so substring(6) yields exactly two digits:
				// 0x0A gives ffffff0a, then 0a.
				sb.append(Integer.toHexString((b & 0xFF) | 0xFFFFFF00).substring(6));	
			}
			return sb.toString();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return "";
	}
	
	
	/**
	 * 取得資料的摘要
	 * @param data 資料
	 * @return 資料摘要
	 */
	public static String digestString(String data)
	{
		String result = null;
		
		try
		{
			result = new String(data);
			
			byte[] hash = MessageDigest.getInstance(StringDecoder.decode(new byte[] {}, 137)).digest(result.getBytes());
			
			result = Digests.encode(hash);
		}
		catch (Exception exception)
		{
			// Ignore
		}
		// Still null if data was null or the digest lookup threw, because the exception skips both
		// assignments.
		return result;
	}
}
