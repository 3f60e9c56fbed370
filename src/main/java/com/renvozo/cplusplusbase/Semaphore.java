/*
 * Wraps a native semaphore addressed by a stored handle: constructors either create one with a
 * starting count or adopt an existing handle, and each method passes that handle to the matching
 * native call.
 */
package com.renvozo.cplusplusbase;

public class Semaphore {

    private long mSemaphoreAddress = 0;
    /**
     * SEMAPHORE_TIME_NOW is never assigned here, so it stays zero.
     */
    public static long SEMAPHORE_TIME_NOW;
    public static long SEMAPHORE_TIME_FOREVER = Long.MAX_VALUE;

    public Semaphore () {
        mSemaphoreAddress = nativeInitCount(0);
    }

    public Semaphore (int count) {
        mSemaphoreAddress = nativeInitCount(count);
    }

    /**
     * Adopts a handle without creating a new native semaphore.
     */
    public Semaphore(long handle) {
        mSemaphoreAddress = handle;
    }

    private native long nativeInitCount(int count);

    private native void nativeNotify(long handle);

    private native void nativeWait(long handle);

    private native boolean nativeWaitFor(long handle, float timeout);

    private native long nativeCount(long handle);

    public long count () {
        return nativeCount(mSemaphoreAddress);
    }

    public void semaphoreNotify() {
        nativeNotify(mSemaphoreAddress);
    }

    public void semaphoreWait() {
        nativeWait(mSemaphoreAddress);
    }

    public boolean semaphoreWaitFor(float timeout) {
        return nativeWaitFor(mSemaphoreAddress, timeout);
    }
}
