/*
 * Java handle for a native shader-parameter object whose pointer is held in mNativeContext, filled
 * by native_setup and handed to Graphics through getNativeContext. The static block loads the
 * native libraries and runs native_init before any instance exists, and finalize releases the
 * native side.
 */
package com.renvozo.opengl;

import android.support.annotation.Keep;

import com.renvozo.flymedia.glx.utils.GlxNativesLoader;

import java.security.InvalidParameterException;

public final class GLShaderParam {

    // Ids of supported shaders
    public static final int INVALID_SHADER_ID      = -1;
    public static final int ST_NONE                = 0;
    public static final int ST_MAPY2               = 1;
    public static final int ST_GENERAL_MAP         = 2;
    public static final int ST_BLOWOUT_OVERLAP_MAP = 3;
    public static final int ST_PSOVERLAY_ANJIAO_LUT = 4;
    public static final int ST_FEN_NEN_XI          = 5;
    public static final int ST_BAI_LU              = 6;
    public static final int ST_BLACK_AND_WHITE     = 7;

    @Keep
    private long mNativeContext;

    public GLShaderParam(int shaderId, int shaderType) throws InvalidParameterException {
        // Only negative ids are rejected, so INVALID_SHADER_ID fails while ST_NONE passes;
        // shaderType is not checked.
        if (shaderId < 0) {
            throw new InvalidParameterException("Shader ID is invalid !");
        }
        native_setup(shaderId, shaderType);
    }

    public void setInputSourceAtIndex(String filePath, int tex_id) {
        // The two-argument form always passes false for bCorrectPath.
        setInputSourceAtIndex(filePath, tex_id, false);
    }

    public native void setInputSourceAtIndex(String filePath, int tex_id, boolean bCorrectPath);
    public native void setInputSourceAtIndex(byte[] planar_Y, byte[] planar_U, byte[] planar_V,
                                             int w, int h, int align);
    public native int getShaderId();
    public native void setPercent(float percent);
    public native float getPercent();
    public native int getShaderType();

    /**
     * Package-private, read by Graphics when registering this parameter.
     */
    final long getNativeContext() {
        return mNativeContext;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        // The native object is released only when the garbage collector finalizes this instance.
        native_finalize();
    }

    private static native void native_init();
    private native void native_setup(int shaderId, int shaderType);
    private native void native_finalize();

    static {
        // The libraries must load before native_init, which is itself native.
        GlxNativesLoader.load();

        native_init();
    }
}
