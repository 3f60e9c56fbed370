package com.renvozo.gpuimagex;

/**
 * A framebuffer with its texture, owned by the native GPUImage framebuffer cache; Java keeps the
 * handle. Locks count its users; the cache reuses it once unlocked.
 */
public class GPUImageFramebuffer {
    /**
     * Address of the native framebuffer. This class never frees it; the native cache owns it.
     */
    private final long mNativeAddress;

    public GPUImageFramebuffer(long nativeAddress) {
        mNativeAddress = nativeAddress;
    }

    public long nativeAddress() {
        return mNativeAddress;
    }

    public int width() {
        return nativeWidth(mNativeAddress);
    }

    public int height() {
        return nativeHeight(mNativeAddress);
    }

    public int texture() {
        return nativeTexture(mNativeAddress);
    }

    public int framebuffer() {
        return nativeFramebuffer(mNativeAddress);
    }

    /**
     * Whether this is a texture only, without a framebuffer object.
     */
    public boolean missingFramebuffer() {
        return nativeMissingFramebuffer(mNativeAddress);
    }

    /**
     * Gives the defaults of TextureOptions unless native code returns exactly seven values. They
     * are read in this order: min filter, mag filter, wrap S, wrap T, internal format, format,
     * type.
     */
    public TextureOptions textureOptions() {
        TextureOptions options = new TextureOptions();
        int[] values = nativeTextureOptions(mNativeAddress);
        if (values != null && values.length == 7) {
            options.minFilter = values[0];
            options.magFilter = values[1];
            options.wrapS = values[2];
            options.wrapT = values[3];
            options.internalFormat = values[4];
            options.format = values[5];
            options.type = values[6];
        }
        return options;
    }

    /**
     * Binds the framebuffer and sets the viewport to its size.
     */
    public void activateFramebuffer() {
        nativeActivateFramebuffer(mNativeAddress);
    }

    /**
     * Each lock needs its own unlock before the cache may hand this framebuffer to another user.
     */
    public void lock() {
        nativeLock(mNativeAddress);
    }

    public void unlock() {
        nativeUnlock(mNativeAddress);
    }

    private static native int nativeWidth(long address);

    private static native int nativeHeight(long address);

    private static native int nativeTexture(long address);

    private static native int nativeFramebuffer(long address);

    private static native boolean nativeMissingFramebuffer(long address);

    private static native int[] nativeTextureOptions(long address);

    private static native void nativeActivateFramebuffer(long address);

    private static native void nativeLock(long address);

    private static native void nativeUnlock(long address);
}
