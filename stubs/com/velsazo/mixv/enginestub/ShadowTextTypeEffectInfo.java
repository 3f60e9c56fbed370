// Stands in for the native text effect model of the text-effect library (TextTypeEffectInfo):
// keeps its plist, start and duration.
package com.velsazo.mixv.enginestub;

import com.renvozo.core.mvtexttemplate.TextTypeEffectInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TextTypeEffectInfo.class)
public class ShadowTextTypeEffectInfo {

    @Implementation
    protected long nCreateTextTypeEffectInfo() {
        return VideoEngineStub.newModel();
    }

    @Implementation
    protected void setPlistPath(long model, String plist) {
        VideoEngineStub.put(model, "plist", plist);
    }

    @Implementation
    protected void setStartTime(long model, long start) {
        VideoEngineStub.put(model, "start", start);
    }

    @Implementation
    protected void setDurationTime(long model, long duration) {
        VideoEngineStub.put(model, "duration", duration);
    }
}
