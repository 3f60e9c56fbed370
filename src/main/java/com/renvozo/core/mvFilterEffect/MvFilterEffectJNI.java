/*
 * Static entry points into the filter-effect native library: create a shader factory, register
 * shader parameters from a material string or a parameter model, build a timeline from paths, and
 * supply an AssetManager. Extending NativeBaseClass means the superclass's static initializer
 * loads the library before any of these natives run.
 */
package com.renvozo.core.mvFilterEffect;

import android.content.Context;
import android.content.res.AssetManager;

import com.renvozo.media.mtmvcore.MTMVTimeLine;

public class MvFilterEffectJNI extends NativeBaseClass {
    private static Context applicationContext;

    /**
     * Keeps the application context rather than the one passed in; a null argument leaves any
     * earlier value in place.
     */
    public static void ndkInit(Context context) {
        if (context != null){
            applicationContext = context.getApplicationContext();
        }
    }
    public static long CreateShaderFactory() {
       return nativeCreateShaderFactory();
    }

    @Deprecated
    public static int[] registerShaderParamWithFilterConfig(String marterial, int filterID, int videoSize) {
        if (marterial == null) {
            return null;
        }
        // The auto and send_func_config flags are always false on this path.
        return nativeRegisterShaderParamWithFilterConfig(marterial, filterID,videoSize, false, false);
    }

    public static int[] registerShaderParamWithFilterModel(MvFilterParameterJNI instanceFilterInfo) {
        if (instanceFilterInfo == null) {
            return null;
        }
        // Only the model's native handle crosses to native code, not the Java object.
        return nativeRegisterShaderParamWithFilterModel(instanceFilterInfo.getInstanceFilterInfo());
    }

    private static native int[] nativeRegisterShaderParamWithFilterModel(long instanceFilterInfo);

    private static native int[] nativeRegisterShaderParamWithFilterConfig(String marterial, int filterID, int videoSize, boolean auto, boolean send_func_config);

    private static native long nativeCreateShaderFactory();

    private static native long nativeCreateTimeline(String[] airPaths);

    /**
     * Prefers the context from ndkInit, falls back to MTFilterEffectConfig.sContext, and returns
     * null if neither is set.
     */
    public static AssetManager getAssetManager() {
        if (applicationContext == null) {
            if (MTFilterEffectConfig.sContext != null) {
                return MTFilterEffectConfig.sContext.getAssets();
            } else {
                return null;
            }
        }
        return applicationContext.getAssets();
    }

    /**
     * Null paths, or a zero handle from a failed native creation, give null.
     */
    public static MTMVTimeLine CreateMTMVTimeLine(String[] airPaths) {
        if(airPaths == null) return null;
        long native_timline = nativeCreateTimeline(airPaths);
        return native_timline == 0 ? null : new MTMVTimeLine(native_timline);
    }
}
