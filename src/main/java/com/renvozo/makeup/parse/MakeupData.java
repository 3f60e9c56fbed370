package com.renvozo.makeup.parse;

/**
 * A makeup effect parsed by the native makeup engine (from a material's configuration, or the
 * makeup applied at one place of a face); Java keeps the handle.
 */
public class MakeupData {
    private final long mNativeInstance;

    public MakeupData(long nativeInstance) {
        mNativeInstance = nativeInstance;
    }

    public long nativeInstance() {
        return mNativeInstance;
    }
}
