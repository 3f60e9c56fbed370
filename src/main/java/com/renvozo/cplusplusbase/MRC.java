/*
 * Base for objects whose native memory handle is passed to native retain and release calls.
 */
package com.renvozo.cplusplusbase;

public abstract class MRC {

	protected long mNativeMemory = 0;

	protected native void release(long nativeMemory);

	protected native long retain(long nativeMemory);

	public MRC retain() {
		retain(mNativeMemory);
		return this;
	}

	public void release(){
		release(mNativeMemory);
	}
}
