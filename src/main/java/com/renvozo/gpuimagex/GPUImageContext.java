package com.renvozo.gpuimagex;

import android.opengl.GLES20;

import com.renvozo.cplusplusbase.GLProgram;
import com.renvozo.cplusplusbase.Size;

/**
 * The GPUImage processing context: its native library, its GL context and shader state, and the
 * shared framebuffer cache.
 */
public class GPUImageContext {
    private static boolean sLibraryLoaded;
    private static GPUImageFramebufferCache sFramebufferCache;
    private static int sMaxTextureSize;

    /**
     * Synchronized with the flag so the libraries load once even when several threads call this
     * first. The C++ runtime is loaded before gpuimagex so it is already present when gpuimagex
     * loads.
     */
    public static synchronized void loadLibraryIfNeeded() {
        if (!sLibraryLoaded) {
            System.loadLibrary("gnustl_shared");
            System.loadLibrary("gpuimagex");
            sLibraryLoaded = true;
        }
    }

    /**
     * Made once and then shared. It wraps the handle of the native shared cache, so every caller
     * gets the same Java object.
     */
    public static synchronized GPUImageFramebufferCache sharedFramebufferCache() {
        if (sFramebufferCache == null) {
            sFramebufferCache = new GPUImageFramebufferCache(nativeSharedFramebufferCache());
        }
        return sFramebufferCache;
    }

    /**
     * Makes the processing GL context current on the calling thread.
     */
    public static void useProcessingContext() {
        nativeUseProcessingContext();
    }

    /**
     * Uses the program for the next draws; null forgets the active one.
     */
    public static void setActiveShaderProgram(GLProgram program) {
        // A null program is sent to native code as handle 0.
        nativeSetActiveShaderProgram(program != null ? program.nativeHandle() : 0);
    }

    /**
     * The size, scaled down keeping its aspect ratio when a side exceeds the GL texture limit.
     */
    public static Size sizeThatFitsWithinATextureForSize(Size size) {
        // The limit is queried once, which needs a GL context current on this thread. If the query
        // gives 0, the size is returned unchanged and the query runs again on the next call.
        if (sMaxTextureSize <= 0) {
            int[] max = new int[1];
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, max, 0);
            sMaxTextureSize = max[0];
        }
        int width = size.getWidth();
        int height = size.getHeight();
        if (sMaxTextureSize <= 0 || (width <= sMaxTextureSize && height <= sMaxTextureSize)) {
            return size;
        }
        // The longer side becomes the limit. With a limit of 2048, 4000x3000 gives 2048 x
        // round(3000*2048/4000) = 2048x1536. A square over the limit takes the second branch and
        // becomes limit x limit.
        if (width > height) {
            return new Size(sMaxTextureSize, Math.round(height * (float) sMaxTextureSize / width));
        }
        return new Size(Math.round(width * (float) sMaxTextureSize / height), sMaxTextureSize);
    }

    private static native long nativeSharedFramebufferCache();

    private static native void nativeUseProcessingContext();

    private static native void nativeSetActiveShaderProgram(long programHandle);
}
