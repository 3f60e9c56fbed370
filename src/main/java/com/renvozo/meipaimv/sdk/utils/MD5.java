/*
 * Hashes bytes with MD5 and writes the digest as two lower-case hex digits per byte.
 */
package com.renvozo.meipaimv.sdk.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /**
     * Lower-case hex MD5 of the bytes.
     */
    public static String md5sum(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff stops a negative byte from printing sign-extended, so the byte
                // 0xAB becomes "ab".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            MPLog.e(e.getMessage());
            // The caller gets null when MD5 is not available.
            return null;
        }
    }
}
