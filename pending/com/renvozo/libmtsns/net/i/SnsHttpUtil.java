/*
 * Static helpers for query strings and URLs: joining parameters into name=value pairs, splitting a
 * query back into SnsParameter objects, reading one value or the access token from a URL,
 * percent-decoding to UTF-8, and taking a file name from a path. The methods share no state, and
 * values are neither encoded when joined nor decoded when split.
 */
package com.renvozo.libmtsns.net.i;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class SnsHttpUtil {

	/**
	 * For [a=1, b=2] the loop builds "a=1&b=2&" and deleteCharAt drops the last '&', giving
	 * "a=1&b=2"; a null or empty list throws NullPointerException.
	 */
	public static String getParameterString(List<SnsParameter> params) {
		if (params != null && params.size() != 0) {
			StringBuilder sb = new StringBuilder();
			for (SnsParameter param : params) {
				sb.append(param.getName()).append("=").append(param.getValue()).append("&");
			}
			sb.deleteCharAt(sb.length() - 1);
			return sb.toString();
		} else {
			throw new NullPointerException(params + " is null");
		}
	}

	public static String getAccessToken(String url) {
		String token = null;

		try {
			String find = ("access_token=");
			if (url.contains(find)) {
				int start = url.indexOf(find) + find.length();
				int end = url.indexOf("&", start);
				// The token runs to the next '&' or to the end, so "x?access_token=abc&n=1" gives
				// "abc"; a null url throws inside the try and null is returned.
				token = url.substring(start, end == -1 ? url.length() : end);
			}
		} catch (Exception e) {
			return token;
		}
		return (token);
	}

	public static List<SnsParameter> getQueryParameters(String queryString) {
		// A leading '?' is removed, so "?a=1&b" and "a=1&b" give the same result.
		if (queryString.startsWith("?")) {
			queryString = queryString.substring(1);
		}

		List<SnsParameter> result = new ArrayList<SnsParameter>();
		if (queryString != null && !queryString.equals("")) {
			String[] p = queryString.split("&");
			String[] pairs = p;
			int count = p.length;

			for (int index = 0; index < count; ++index) {
				String param = pairs[index];
				// Pieces that are empty or fail the index check, such as "b", are skipped rather
				// than added.
				if (param != null && !param.equals("") && param.indexOf(61) > -1) {
					String[] kv = param.split("=", -1);
					// A piece like "k=" keeps its trailing empty value, so kv[1] is "".
					result.add(new SnsParameter(kv[0], kv[1]));
				}
			}
		}

		return result;
	}

	public static String getParam(String url, String key) {
		if (TextUtils.isEmpty(url))
			throw new NullPointerException("URL is null");

		if (TextUtils.isEmpty(key))
			throw new NullPointerException("paramater name is null");

		String param = key + "=";
		if (url.contains(param)) {
			int start = url.indexOf(param) + param.length();
			int end = url.indexOf("&", start);
			// For url "x?a=1&b=2" and key "b" this returns "2"; a key not found returns null.
			return url.substring(start, end == -1 ? url.length() : end);
		}

		return null;
	}

	public static String formParamDecode(String string) {
		int i, j, k;
		String p0 = "";

		// count the decoded bytes: each %XX escape yields one byte
		int length = 0;
		for (i = 0; i < string.length(); i++) {
			if (string.charAt(i) == '%') {
				// Skipping two more chars counts "%XX" as one byte, so "a%20b" counts 3.
				i += 2;
			}
			length++;
		}
		i = 0;
		byte bytes[] = new byte[length];
		j = 0;
		k = 0;
		while (i < string.length()) {
			if (string.charAt(i) == '%') {
				// The two hex digits after '%' become one byte; "%20" gives a space.
				j = Integer.valueOf("" + string.charAt(i + 1) + "" + string.charAt(i + 2), 16).byteValue();
				bytes[k++] = (byte) j;
				i += 3;
			} else {
				// Other chars keep only their low 8 bits.
				j = (byte) string.charAt(i);
				bytes[k++] = (byte) j;
				i += 1;
			}
		}
		try {
			p0 = new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		return p0;
	}

	public static String getFileName(String path) {
		if (path != null) {
			int separatorIndex = path.lastIndexOf("/");
			// "dir/a.png" gives "a.png"; a path with no '/' or ending in '/' gives null.
			if (separatorIndex != -1 && separatorIndex < path.length() - 1) {
				return path.substring(separatorIndex + 1);
			}
		}
		return null;
	}

}
