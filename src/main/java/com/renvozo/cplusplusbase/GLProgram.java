/*
 * Holds a native handle given at construction and passes it to native code on use().
 */
package com.renvozo.cplusplusbase;

public class GLProgram {
	private long mNativeHandle = 0;

	public GLProgram(long nativeHandle) {
		mNativeHandle = nativeHandle;
	}

	public void use() {
		nativeUse(mNativeHandle);
	}

	private native void nativeUse(long processor);

	public long nativeHandle() {
		return mNativeHandle;
	}
}
