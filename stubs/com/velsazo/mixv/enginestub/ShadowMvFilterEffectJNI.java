// Stands in for the native filter-effect library (MvFilterEffectJNI): a shader factory handle, and
// the registration of a filter model, which gives the filter's shader id when its material plist
// can be read and nothing otherwise.
package com.velsazo.mixv.enginestub;

import com.renvozo.core.mvFilterEffect.MvFilterEffectJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

@Implements(MvFilterEffectJNI.class)
public class ShadowMvFilterEffectJNI {

    @Implementation
    protected static long nativeCreateShaderFactory() {
        return VideoEngineStub.newHandle();
    }

    @Implementation
    protected static int[] nativeRegisterShaderParamWithFilterModel(long model) {
        VideoEngineStub.Model m = VideoEngineStub.model(model);
        if (m == null) {
            return null;
        }
        Object plist = m.values.get("plist");
        Object filterId = m.values.get("filterId");
        if (!(plist instanceof String) || filterId == null || !new File((String) plist).canRead()) {
            return null;
        }
        return new int[]{(Integer) filterId};
    }
}
