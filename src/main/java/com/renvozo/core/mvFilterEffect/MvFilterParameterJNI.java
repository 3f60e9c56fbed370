/*
 * Wraps a native filter-model handle that the constructor creates. Each setter forwards its values
 * together with that handle. getInstanceFilterInfo exposes the handle for
 * MvFilterEffectJNI.registerShaderParamWithFilterModel, and releaseFilterModel frees it through
 * nfinalizer.
 */
package com.renvozo.core.mvFilterEffect;

import android.graphics.Color;
import android.util.Log;

public class MvFilterParameterJNI extends NativeBaseClass {
    public static final int FilterOnline_VideoMaskTemplate = 4136;
    /**
     * releaseFilterModel does not reset this field, so later setters still receive the same value.
     */
    private long instanceFilterInfo;

    public MvFilterParameterJNI() {

        instanceFilterInfo = nCreateMvFilterModel();

        // Logs the new handle at verbose level.
        Log.v("xxw","MvFilterParameterJNI:instanceFilterInfo="+instanceFilterInfo);
    }

    public long getInstanceFilterInfo() {
        return instanceFilterInfo;
    }

    /**
     * Strips the prefix only when the path starts with "assets/" and is longer than it, so
     * "assets/" itself and null come back unchanged. replace removes every occurrence, so
     * "assets/a/assets/b" becomes "a/b".
     */
    private static String replaceAssetsString(String pathInAssets) {
        final String sAssetsPrefix = "assets/";
        if ((pathInAssets != null) && (pathInAssets.length() > sAssetsPrefix.length())) {
            String prefix = pathInAssets.substring(0, sAssetsPrefix.length());
            if (prefix.equals(sAssetsPrefix)) {
                return pathInAssets.replace(sAssetsPrefix, "");
            }
        }
        return pathInAssets;
    }

    private native long nCreateMvFilterModel();
    private native void nfinalizer(long instanceFilterInfo);
    private native void nSetMvFilterMaterialsPath(long instanceFilterInfo, String filterMaterialsPath, String filterModelsPath);
    private native void nSetMvFilterFilterID(long instanceFilterInfo, int MvFilter_FilterID, int filterTimeStart);
    private native void nSetMvFilterDark(long instanceFilterInfo, boolean filter_dark);
    private native void nSetMvFilterBlur(long instanceFilterInfo, boolean filter_blur);
    private native void nSetMvFiltervideoTemplateInfo(long instanceFilterInfo, float[] video_template_target_color, int video_template_tolerance, String video_template_name);

    public void setMvFilterMaterialsPath(String filterMaterialsPath, String filterModelsPath) {
        // Both paths lose a leading "assets/" before reaching native code.
        nSetMvFilterMaterialsPath(instanceFilterInfo, replaceAssetsString(filterMaterialsPath), replaceAssetsString(filterModelsPath));
    }

    public void setMvFilterFilterID(int MvFilter_FilterID, int filterTimeStart) {
        nSetMvFilterFilterID(instanceFilterInfo, MvFilter_FilterID, filterTimeStart);
    }

    public void setMvFilterDark(boolean filter_dark) {
        nSetMvFilterDark(instanceFilterInfo, filter_dark);
    }

    public void setMvFilterBlur(boolean filter_blur) {
        nSetMvFilterBlur(instanceFilterInfo, filter_blur);

    }

    /**
     * Splits a packed ARGB int into red, green and blue floats from 0 to 255 and drops alpha. For
     * example, 0xFF3366CC gives 51, 102 and 204.
     */
    public void setMvFiltervideoTemplateInfo(int video_template_target_color, int video_template_tolerance, String video_template_name) {
        float[] target_color = new float[3];

        target_color[0] = Color.red(video_template_target_color);
        target_color[1] = Color.green(video_template_target_color);
        target_color[2] = Color.blue(video_template_target_color);

        nSetMvFiltervideoTemplateInfo(instanceFilterInfo, target_color, video_template_tolerance, replaceAssetsString(video_template_name));
    }

    public void releaseFilterModel() {
        nfinalizer(instanceFilterInfo);
    }
}
