/*
 * Converts between hex text and bytes, packs an int into four bytes and back in either byte order,
 * and concatenates byte arrays in the order given.
 */
package com.renvozo.library.abtesting.util;

import java.io.ByteArrayOutputStream;

/**
 * Byte helpers of the A/B protocol.
 */
public class ByteUtil {

    public static byte[] hexToBytes(String hex) {
        // Each pair of characters gives one byte, so an odd last character is ignored, e.g. "abc"
        // gives one byte 0xAB; a non-hex pair makes parseInt throw NumberFormatException.
        int len = hex.length() / 2;
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static String bytesToHex(byte[] bytes, boolean upperCase) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Formatter prints a negative byte as its unsigned two-digit value, so every byte
            // yields exactly two characters, e.g. (byte) -1 as "ff".
            builder.append(String.format(upperCase ? "%02X" : "%02x", b));
        }
        return builder.toString();
    }

    /**
     * @return the int as 4 bytes, most significant first when bigEndian
     */
    public static byte[] intToBytes(int value, boolean bigEndian) {
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            // Byte i holds bits 31-24 down to 7-0; e.g. 0x01020304 gives 01 02 03 04 big-endian
            // and 04 03 02 01 otherwise.
            byte b = (byte) (value >>> (8 * (3 - i)));
            bytes[bigEndian ? i : 3 - i] = b;
        }
        return bytes;
    }

    /**
     * @return the unsigned value of up to 4 bytes, the first most significant when bigEndian
     */
    public static int bytesToInt(byte[] bytes, boolean bigEndian) {
        int value = 0;
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[bigEndian ? i : bytes.length - 1 - i];
            // E.g. {0x01, 0x02} gives 258 big-endian and 513 otherwise; an empty array gives 0,
            // and bytes beyond the last four shift out of the int.
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    public static byte[] join(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            // Parts are copied in argument order; a null part throws NullPointerException.
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
