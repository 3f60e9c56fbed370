/*
 * Configures the face beauty render as a RenderFilter. The render's settings come from a
 * string-keyed config map. Skin and whitening strengths are kept as integer percentages there and
 * become 0–1 fractions when passed to the render. The base constructor runs createFilterGLRender
 * on the processing queue, and the setters afterwards adjust the live render.
 */
package com.renvozo.mtcameracore.filter;

import android.support.annotation.IntRange;

import com.renvozo.core.MTFilterGLRender;
import com.renvozo.render.MTBeautyRender;

import java.util.HashMap;
import java.util.Map;

public class BeautyRenderFilter extends RenderFilter {

    static final String kBeautyRenderFilterBeautyTypeKey = "BeautyType";
    static final String kBeautyRenderFilterSkinAlphaKey = "SkinAlpha";
    static final String kBeautyRenderFilterWhiteLevelKey = "WhiteLevel";

    public BeautyRenderFilter(Map<String, Object> renderFilterConfig) {
        super(renderFilterConfig);
    }

    /**
     * Extends the base config, which already asks for the eye/mouth mask, with a scale-level
     * beauty type and strengths of 42 and 60 percent.
     */
    public static HashMap<String, Object> defaultConfig() {
        HashMap<String, Object> config = (HashMap<String, Object>)RenderFilter.defaultConfig();
        config.put(kBeautyRenderFilterBeautyTypeKey, MTBeautyRender.BeautyType.Beauty_ScaleBeautyLevel);
        config.put(kBeautyRenderFilterSkinAlphaKey, 42);
        config.put(kBeautyRenderFilterWhiteLevelKey, 60);
        return config;
    }

    public static BeautyRenderFilter defaultBeautyRenderFilter() {
        BeautyRenderFilter beautyRenderFilter = new BeautyRenderFilter(defaultConfig());
        return beautyRenderFilter;
    }

    private MTBeautyRender beautyRender() {
        return (MTBeautyRender)mFilterGLRender;
    }

    @Override
    protected MTFilterGLRender createFilterGLRender() {
        MTBeautyRender beautyRender = new MTBeautyRender();
        // The casts unbox Integer values, so a config built without these keys, or with
        // non-Integer values, throws here.
        int skinAlphaConfig = (int)mRenderFilterConfig.get(kBeautyRenderFilterSkinAlphaKey);
        int whiteLevelConfig = (int)mRenderFilterConfig.get(kBeautyRenderFilterWhiteLevelKey);
        MTBeautyRender.BeautyType beautyTypeConfig = (MTBeautyRender.BeautyType)mRenderFilterConfig.get(kBeautyRenderFilterBeautyTypeKey);
        beautyRender.initGLFilter(beautyTypeConfig);
        // Percentages become fractions, e.g. a skin alpha of 42 gives 0.42f and a white level of
        // 60 gives 0.6f.
        beautyRender.setSkinAlpha(skinAlphaConfig / 100.0f);
        beautyRender.setWhiteAlpha(whiteLevelConfig / 100.0f);
        return beautyRender;
    }

    /**
     * These setters do nothing until the render exists or after destroy has cleared it. Integer
     * division is avoided by dividing by 100.0f, so 35 gives 0.35f rather than 0.
     */
    public void setSkinAlpha(@IntRange(from = 0, to = 100) int skinAlpha) {
        if (mFilterGLRender != null) {
            beautyRender().setSkinAlpha(skinAlpha / 100.0f);
        }
    }

    public void setWhiteLevel(@IntRange(from = 0, to = 100) int whiteLevel) {
        if (mFilterGLRender != null) {
            beautyRender().setWhiteAlpha(whiteLevel / 100.0f);
        }
    }

    public void setBeautyEnable(boolean enable) {
        if (mFilterGLRender != null) {
            beautyRender().setBeautyEnable(enable);
        }
    }

}
