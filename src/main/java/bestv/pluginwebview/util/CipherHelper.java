/*
 * Static encoding helpers: one DES-encrypts bytes with a key built from a string's default-charset
 * bytes, the other Base64-encodes a string's bytes on one line.
 */
package bestv.pluginwebview.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 加密工具类
 */
public class CipherHelper {

    /**
     * DES加密
     */
    public static byte[] choujiangDesEncrypt(byte[] data, String key) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
        Cipher cipher = Cipher.getInstance("DES");
        // DESKeySpec uses the first 8 key bytes and throws InvalidKeyException when fewer are
        // given.
        cipher.init(Cipher.ENCRYPT_MODE, factory.generateSecret(new DESKeySpec(key.getBytes())));
        return cipher.doFinal(data);
    }

    public static String getBase64(String str) {
        return Base64.encodeToString(str.getBytes(), Base64.NO_WRAP);
    }
}
