/*
 * Wraps a native framebuffer cache handle, set once by the package-private constructor, and turns
 * Java texture settings into native framebuffer requests. Each fetch passes the TextureOptions
 * fields to native code as separate ints and wraps the returned native handle in a new
 * GPUImageFramebuffer.
 */
package com.renvozo.gpuimagex;

public class GPUImageFramebufferCache {

    private long mFramebufferCacheAddress = 0;

    /* package */ GPUImageFramebufferCache(long framebufferCacheAddress) {
        this.mFramebufferCacheAddress = framebufferCacheAddress;
    }

    public GPUImageFramebuffer fetchFramebuffer(int width, int height, boolean onlyTexture, TextureOptions textureOptions) {
        // This resolves to the private native overload by its leading long argument, so the ints
        // must keep this order to match that signature.
        long nativeFramebuffer = fetchFramebuffer(mFramebufferCacheAddress,
                width, height, onlyTexture,
                textureOptions.minFilter, textureOptions.magFilter,
                textureOptions.wrapS, textureOptions.wrapT,
                textureOptions.internalFormat, textureOptions.format, textureOptions.type);

        return new GPUImageFramebuffer(nativeFramebuffer);
    }


    private native long fetchFramebuffer(
            long cacheAddress,
            int width,
            int height,
            boolean onlyTexture,
            int minFilter,
            int magFilter,
            int wrapS,
            int wrapT,
            int internalFormat,
            int format,
            int type
    );

}
