/*
 * Builds a request signature: the whitelisted entries of a sorted parameter map are joined into a
 * URL-encoded query string, the sign key is added before and after it, and the result is hashed
 * with MD5 into a 32-character lowercase hex token. buildToken drives the flow through
 * httpBuildQuery, appendParam and encode, then md5. The only shared state is the whitelist, filled
 * once in the static block.
 */
package com.renvozo.library.maps.search.poi;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

/**
 * token生成工具
 *
 */
final class TokenUtil {
    /**
     * Keys that take part in the signature. Matching is exact and case-sensitive, so "pagesize"
     * would be skipped while "pageSize" is kept.
     */
    private static final Set<String> TOKEN_PARAM_WHITE_LIST = new HashSet<>();
    public static final Charset CHARSET_UTF_8 = Charset.forName("UTF-8");

    static {
        TOKEN_PARAM_WHITE_LIST.add("provider");
        TOKEN_PARAM_WHITE_LIST.add("lng");
        TOKEN_PARAM_WHITE_LIST.add("lat");
        TOKEN_PARAM_WHITE_LIST.add("page");
        TOKEN_PARAM_WHITE_LIST.add("pageSize");
        TOKEN_PARAM_WHITE_LIST.add("radius");
        TOKEN_PARAM_WHITE_LIST.add("language");
        TOKEN_PARAM_WHITE_LIST.add("appkey");
        TOKEN_PARAM_WHITE_LIST.add("pagetoken");
        TOKEN_PARAM_WHITE_LIST.add("keyword");
        TOKEN_PARAM_WHITE_LIST.add("with_address");
    }

    private TokenUtil() {
        throw new IllegalAccessError("Unable to instance!");
    }

    /**
     * Entries come out in the map's sort order, so the same parameters always give the same
     * string. For example, key k with {lat=1.5, foo=x, keyword=a b} hashes
     * "kkeyword=a+b&lat=1.5k".
     */
    public static String buildToken(String signKey, SortedMap<String, String> param) {
        return md5(signKey + httpBuildQuery(param, true) + signKey);
    }

    static String md5(String string) {
        try {
            MessageDigest msgDigest = MessageDigest.getInstance("MD5");
            msgDigest.update(string.getBytes(CHARSET_UTF_8));
            // Signum 1 keeps the digest positive, but toString(16) drops leading zero nibbles. A
            // digest starting with 0x0a therefore yields 31 digits, and the loop pads it back to
            // 32.
            BigInteger bi = new BigInteger(1, msgDigest.digest());
            String result = bi.toString(16);
            while (result.length() < 32) { //40 for SHA-1, 32 for MD5
                result = "0" + result;
            }
            return result;
        } catch (Exception ignore) {
            // Any failure here, such as MD5 being unavailable, gives null rather than an
            // exception.
            return null;
        }
    }

    static String httpBuildQuery(final SortedMap<String, String> map, boolean withWhiteList) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (withWhiteList && !TOKEN_PARAM_WHITE_LIST.contains(entry.getKey())) {
                continue;
            }
            appendParam(builder, entry.getKey(), entry.getValue());
        }
        return builder.toString();
    }

    private static void appendParam(StringBuilder builder, String key, String... values) {
        StringBuilder p = new StringBuilder();
        for (String s : values) {
            p.append(s);
            p.append(',');
        }
        p.deleteCharAt(p.length() - 1);
        appendParam(builder, key, p.toString());
    }

    private static void appendParam(StringBuilder builder, String key, String value) {
        // The separator goes only between pairs, so the first pair has no leading '&'.
        if (builder.length() != 0) {
            builder.append('&');
        }
        builder.append(key);
        builder.append('=');
        builder.append(encode(value));
    }

    private static void appendParam(StringBuilder builder, String key, long value) {
        appendParam(builder, key, Long.toString(value));
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException ignore) {
        }
        return "";
    }
}
