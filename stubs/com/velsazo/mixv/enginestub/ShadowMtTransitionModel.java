// Stands in for the native transition model of the transition library (MtTransitionModel): keeps
// the transition type, the index of the clip joint it goes to, and its materials.
package com.velsazo.mixv.enginestub;

import com.renvozo.core.mvTransition.MtTransitionModel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MtTransitionModel.class)
public class ShadowMtTransitionModel {

    @Implementation
    protected long nCreateTransModel() {
        return VideoEngineStub.newModel();
    }

    @Implementation
    protected void nTransitionIndexType(long model, int transType, int transIndex) {
        VideoEngineStub.put(model, "type", transType);
        VideoEngineStub.put(model, "index", transIndex);
    }

    @Implementation
    protected void nTransitionMaterial(long model, String[] materials) {
        VideoEngineStub.put(model, "materials", materials);
    }
}
