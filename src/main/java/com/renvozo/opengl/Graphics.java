/*
 * Static entry points register shader-parameter objects with native code by passing each object's
 * native context. The list and varargs forms funnel into the single-object form.
 */
package com.renvozo.opengl;

import android.support.annotation.Keep;

import com.renvozo.debug.Logger;

import java.security.InvalidParameterException;
import java.util.List;

@Keep
public final class Graphics {

    private static final String TAG = "Graphics";

    public static native void unregisterShaderParam(int shaderId);

    public static native long createBaseShaderFactory();
    private static native boolean registerShaderParam(long context);

    public static boolean registerShaderParam(List<GLShaderParam> params) {
        // The list is copied into an array so it can go through the varargs overload.
        GLShaderParam[] array = new GLShaderParam[params.size()];
        params.toArray(array);

        return Graphics.registerShaderParam(array);
    }

    public static boolean registerShaderParam(GLShaderParam... shaderParam) {
        boolean success = false;
        // Null entries are skipped, and the result reflects only the last non-null element: for
        // ok, fail, ok it returns true with the failure logged. It returns false when the array is
        // empty or all null.
        for (GLShaderParam s : shaderParam) {
            if (s != null) {
                success = registerShaderParam(s);
                if (!success) {
                    Logger.e(TAG, "registerShaderParam " +
                            s.getShaderId() + " fail!");
                }
            }
        }
        return success;
    }

    public static boolean registerShaderParam(GLShaderParam shaderParam) throws NullPointerException, InvalidParameterException {
        if (shaderParam == null) {
            // A null argument throws before any native call is made.
            throw new NullPointerException("parse param must not be null");
        }

        return registerShaderParam(shaderParam.getNativeContext());
    }
}
