// Stands in for the native filter model of the filter-effect library (MvFilterParameterJNI): keeps
// the material plist, its folder and the filter id it is given.
package com.velsazo.mixv.enginestub;

import com.renvozo.core.mvFilterEffect.MvFilterParameterJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MvFilterParameterJNI.class)
public class ShadowMvFilterParameterJNI {

    @Implementation
    protected long nCreateMvFilterModel() {
        return VideoEngineStub.newModel();
    }

    @Implementation
    protected void nSetMvFilterMaterialsPath(long model, String materialsPath, String modelsPath) {
        VideoEngineStub.put(model, "plist", materialsPath);
        VideoEngineStub.put(model, "dir", modelsPath);
    }

    @Implementation
    protected void nSetMvFilterFilterID(long model, int filterId, int childId) {
        VideoEngineStub.put(model, "filterId", filterId);
        VideoEngineStub.put(model, "childId", childId);
    }
}
