package com.renvozo.library.abtesting.util;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The AES of the A/B protocol: AES/ECB with PKCS#5 padding; the key is the one the caller passes.
 */
public class AESUtil {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * The key must be 16, 24 or 32 bytes, or init throws. PKCS#5 padding adds 1 to 16 bytes, so 20
     * bytes of input give 32 bytes of output.
     */
    public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    /**
     * @return the decrypted bytes as UTF-8 text
     */
    public static String decrypt(byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        // A wrong key or damaged data usually shows as a padding exception here.
        return new String(cipher.doFinal(data), Charset.forName("UTF-8"));
    }
}
