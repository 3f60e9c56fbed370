package com.renvozo.library.revival.util;

public class StringUtils {
    /**
     * Null-safe startsWith: false if either is null.
     */
    public static boolean startsWith(String str, String prefix) {
        // Checking both for null first keeps startsWith from throwing.
        return str != null && prefix != null && str.startsWith(prefix);
    }
}
