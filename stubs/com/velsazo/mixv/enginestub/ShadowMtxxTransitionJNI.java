// Stands in for the native transition library (MtxxTransitionJNI): applying transition models to a
// timeline records them on it. Index 0 is the head, i the joint before clip i and the clip count
// the tail; a model whose index is outside these fails.
package com.velsazo.mixv.enginestub;

import com.renvozo.core.mvTransition.MtxxTransitionJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MtxxTransitionJNI.class)
public class ShadowMtxxTransitionJNI {

    @Implementation
    protected static boolean nMTMVTransitionEffect(long timeLine, long[] models) {
        VideoEngineStub.Timeline timeline = VideoEngineStub.timeline(timeLine);
        if (timeline == null) {
            return false;
        }
        for (long model : models) {
            VideoEngineStub.Model m = VideoEngineStub.model(model);
            Object index = m == null ? null : m.values.get("index");
            if (!(index instanceof Integer) || (Integer) index < 0 || (Integer) index > timeline.groups.size()) {
                return false;
            }
        }
        for (long model : models) {
            timeline.transitions.add(model);
        }
        return true;
    }
}
