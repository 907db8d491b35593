/*
 * Encrypts and decrypts text with a javax.crypto Cipher and can carry the result as Base64 text.
 * getKeyBytes turns any key string into exactly 16 bytes, and those same bytes serve as both the
 * secret key and the IV. encryptAes and decryptAes work on raw bytes and return null on any
 * failure. The Base64 wrappers turn that null into an empty string.
 */
package app.config;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class AesCipher {

    /**
     * Built once at class load. Used to turn both the key and the plaintext into bytes.
     */
    public static Charset charset = Charset.forName(StringDecoder2.decode(new byte[]{}, 15));

    static {
        StringDecoder.decode(new byte[]{}, 13);
        StringDecoder2.decode(new byte[]{}, 208);
    }
    
    /**
     * Returns the ciphertext bytes, or null when anything throws. This includes a null cipherInfo
     * or key, which fail with a NullPointerException inside the try.
     */
    public static byte[] encryptAes(String cipherInfo, String key) {
        try {
            byte[] bytesKey = getKeyBytes(key);
            SecretKeySpec keySpec = new SecretKeySpec(bytesKey, StringDecoder2.decode(new byte[]{}, 151));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 244));
            // decryptAes must rebuild the same 16 derived bytes for both key and IV to reverse
            // this.
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(bytesKey));
            return cipher.doFinal(cipherInfo.getBytes(charset));
        } catch (Throwable throwable){
            throwable.printStackTrace();
        }
        return null;
    }
    
    /**
     * NO_WRAP gives a single line with no line breaks. A failed encryption returns "" instead of
     * null.
     */
    public static String encryptAesToBase64(String cipherInfo, String key) {
        byte[] cipherByte = encryptAes(cipherInfo, key);
        return cipherByte != null ? new String(Base64.encode(cipherByte, Base64.NO_WRAP)) : "";
    }

    /**
     * Returns null when decryption throws, for example on a wrong key, bad padding or null input.
     */
    public static byte[] decryptAes(byte[] cipherByte, String key) {
        byte[] clearByte = null;
        try {
            byte[] bytesKey = getKeyBytes(key);
            SecretKeySpec keySpec = new SecretKeySpec(bytesKey, StringDecoder2.decode(new byte[]{}, 9));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 27));
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(bytesKey));
            clearByte = cipher.doFinal(cipherByte);
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
        return clearByte;
    }

    /**
     * Returns "" for null or empty input, for text that Base64.decode rejects (its exception is
     * caught below), and for a failed decryption.
     */
    public static String decryptAesFromBase64(String cipherBase64, String key) {
        if (TextUtils.isEmpty(cipherBase64)) {
            return "";
        }
        try {
            byte[] cipher = Base64.decode(cipherBase64.getBytes(), Base64.NO_WRAP);
            if ( cipher != null ) {
                byte[] decryptByte = decryptAes(cipher, key);
                if ( decryptByte != null ) {
                    return new String(decryptByte);
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Keeps the first 16 bytes of the key. Shorter keys are padded with 0x30. For example, "abc"
     * gives 3 key bytes followed by 13 bytes of 0x30. Keys that share their first 16 bytes give
     * the same key. A null key throws a NullPointerException.
     */
    public static byte[] getKeyBytes(String key) {
        byte[] bytesKey = key.getBytes(charset);
        byte[] aesKey = new byte[16];
        for (int i = 0; i < 16; i++) {
            if (bytesKey.length > i) {
                aesKey[i] = bytesKey[i];
            } else {
                aesKey[i] = 0x30;
            }
        }
        return aesKey;
    }

    /**
     * Same behaviour as decryptAesFromBase64.
     */
    public static String decrypt(String cipherBase64, String key) {
        return decryptAesFromBase64(cipherBase64, key);
    }
}
