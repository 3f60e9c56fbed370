/*
 * Wraps an effect render whose material-based filter can be swapped at run time as a RenderFilter.
 * The effect strength starts from a percentage in the config. setFilter parses the material on the
 * processing queue and installs it. The same call records whether that material needs face data,
 * and isNeedFaceDetect reports it to the camera pipeline.
 */
package com.renvozo.mtcameracore.filter;

import android.support.annotation.FloatRange;

import com.renvozo.core.MTFilterGLRender;
import com.renvozo.parse.FilterData;
import com.renvozo.parse.FilterDataHelper;
import com.renvozo.render.MTEffectRender;

import java.util.HashMap;
import java.util.Map;

public class EffectRenderFilter extends RenderFilter {

    public static final String kBeautyRenderFilterEffectAlphaKey = "EffectAlpha";

    public EffectRenderFilter(Map<String, Object> renderFilterConfig) {
        super(renderFilterConfig);
    }

    public static HashMap<String, Object> defaultConfig() {
        HashMap<String, Object> config = (HashMap<String, Object>)RenderFilter.defaultConfig();
        config.put(kBeautyRenderFilterEffectAlphaKey, 100);
        return config;
    }

    public static EffectRenderFilter defaultEffectRenderFilter() {
        EffectRenderFilter effectRenderFilter = new EffectRenderFilter(defaultConfig());
        return effectRenderFilter;
    }

    @Override
    protected MTFilterGLRender createFilterGLRender() {
        MTEffectRender effectRender = new MTEffectRender();
        // The config stores an Integer percent, so the default of 100 becomes full strength 1.0f.
        int effectAlphaConfig = (int)mRenderFilterConfig.get(kBeautyRenderFilterEffectAlphaKey);
        effectRender.setEffectAlpha(effectAlphaConfig / 100.f);
        return effectRender;
    }

    private MTEffectRender effectRender() {
        return (MTEffectRender)mFilterGLRender;
    }

    /**
     * Unlike the config and setFilter, this takes a fraction from 0 to 1 directly, not a percent.
     */
    public void setEffectAlpha(@FloatRange(from = 0.0f, to = 1.0f) float effectAlpha) {
        if (mFilterGLRender != null) {
            effectRender().setEffectAlpha(effectAlpha);
        }
    }

    /**
     * Written only inside setFilter's queued task and read through isNeedFaceDetect. It stays
     * false until a material that needs face data is loaded.
     */
    boolean mNeedFaceDetect = false;
    @Override
    public boolean isNeedFaceDetect() {
        return mNeedFaceDetect;
    }

    /**
     * The task blocks the caller until it has run on the processing queue. A filterId of 0 clears
     * the filter data and turns face detection off. Any other id parses the material and config
     * paths into filter data. Either way, filterAlpha is a percent, so 75 becomes 0.75f.
     */
    public void setFilter(final int filterId, final int randomId, final String configPath,
            final String materialPath, final int filterAlpha) {
        runSynchronouslyOnGPUImageXProcessingQueue(new Runnable() {
            @Override
            public void run() {
                if (filterId != 0) {
                    FilterData filterData = FilterDataHelper.parserFilterData(materialPath, configPath, filterId, randomId);
                    effectRender().setFilterData(filterData);

                    mNeedFaceDetect = filterData.isNeedFaceData();
                } else {
                    effectRender().setFilterData(null);

                    mNeedFaceDetect = false;
                }
                effectRender().setEffectAlpha(filterAlpha / 100.f);
            }
        });
    }
}
