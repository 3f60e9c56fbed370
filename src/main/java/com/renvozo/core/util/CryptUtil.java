package com.renvozo.core.util;

import android.content.res.AssetManager;
import android.support.annotation.Keep;

import com.renvozo.core.types.NDebug;

@Keep
public class CryptUtil {
	static {
		// The native decrypt entry points are all in this library, so it must load before any of
		// them is called.
		System.loadLibrary("mttypes");
	}

	private native static byte[] nativeDeCryptBytes2Bytes(byte[] bytes, boolean shouldVerify);

	private native static byte[] nativeDeCryptFile2Bytes(String file, boolean shouldVerify);

	private native static byte[] nativeDeCryptFile2BytesFromAssets(String file, boolean shouldVerify,
	                                                               AssetManager assetManager);

	private native static String nativeDeCryptBytes2String(byte[] bytes, boolean shouldVerify);

	private native static String nativeDeCryptFile2String(String file, boolean shouldVerify);

	private native static String nativeDeCryptFile2StringFromAssets(String file, boolean shouldVerify,
	                                                                AssetManager assetManager);

	/**
	 * Decrypt bytes as string
	 *
	 * @param bytes        bytes buffer
	 * @param shouldVerify whether to verify
	 * @return string string decrypted
	 */
	public static String deCryptBytes2String(byte[] bytes, boolean shouldVerify) {
		// Null and empty input both return null without entering native code, so callers can't
		// tell them apart from a failed decrypt.
		return (bytes != null && bytes.length > 0) ? nativeDeCryptBytes2String(bytes, shouldVerify) : null;
	}

	/**
	 * Decrypt bytes as bytes
	 *
	 * @param bytes        bytes buffer
	 * @param shouldVerify whether to verify
	 * @return bytes bytes decrypted
	 */
	public static byte[] deCryptBytes2Bytes(byte[] bytes, boolean shouldVerify) {
		return (bytes != null && bytes.length > 0) ? nativeDeCryptBytes2Bytes(bytes, shouldVerify) : null;
	}

	/**
	 * Decrypt file as string
	 *
	 * @param file         file path
	 * @param shouldVerify whether to verify
	 * @return string string decrypted
	 */
	public static String deCryptFile2String(String file, boolean shouldVerify) {
		// Only null is filtered here. An empty or missing path still goes to native code.
		if (file != null) {
			return nativeDeCryptFile2String(file, shouldVerify);
		} else {
			return null;
		}
	}

	/**
	 * Decrypt file as bytes
	 *
	 * @param file         file path
	 * @param shouldVerify whether to verify
	 * @return bytes bytes decrypted
	 */
	public static byte[] deCryptFile2Bytes(String file, boolean shouldVerify) {
		if (file != null) {
			return nativeDeCryptFile2Bytes(file, shouldVerify);
		} else {
			return null;
		}
	}

	/**
	 * Decrypt file from assets as string
	 *
	 * @param file         file path
	 * @param shouldVerify whether to verify
	 * @return string string decrypted
	 */
	public static String deCryptFile2StringFromAssets(String file, boolean shouldVerify, AssetManager assetManager) {
		// Both the path and the AssetManager must be non-null. Otherwise the call is logged and
		// returns null.
		if (file != null && assetManager != null) {
			return nativeDeCryptFile2StringFromAssets(file, shouldVerify, assetManager);
		} else {
			NDebug.e("lier", "ERROR:file = " + file + "; assetManager = " + assetManager);
			return null;
		}
	}


	/**
	 * Decrypt file in assets as bytes
	 *
	 * @param file         file path
	 * @param shouldVerify whether to verify
	 * @return bytes bytes decrypted
	 */
	public static byte[] deCryptFile2BytesAssets(String file, boolean shouldVerify, AssetManager assetManager) {
		// Same guard as the string variant: a null path or null AssetManager logs and returns
		// null.
		if (file != null && assetManager != null) {
			return nativeDeCryptFile2BytesFromAssets(file, shouldVerify, assetManager);
		} else {
			NDebug.e("lier", "ERROR:file = " + file + "; assetManager = " + assetManager);
			return null;
		}
	}
}
