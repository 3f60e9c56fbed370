// Stands in for the native text-effect library (MTTextEffectJNI): a text effect goes on a timeline
// under a new id when its plist can be read (-1 otherwise) and can be removed by that id. A relative
// plist path names one of the app's assets, as the sticker catalogue gives them.
package com.velsazo.mixv.enginestub;

import com.renvozo.core.mvtexttemplate.MTTextEffectJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import android.app.ActivityThread;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

@Implements(MTTextEffectJNI.class)
public class ShadowMTTextEffectJNI {

    @Implementation
    protected static int nativeAddTextTemplateEffect(long timeLine, long effectInfo) {
        VideoEngineStub.Timeline timeline = VideoEngineStub.timeline(timeLine);
        VideoEngineStub.Model model = VideoEngineStub.model(effectInfo);
        Object plist = model == null ? null : model.values.get("plist");
        if (timeline == null || !(plist instanceof String) || !readable((String) plist)) {
            return -1;
        }
        int id = (int) VideoEngineStub.newHandle();
        timeline.textEffects.put(id, (String) plist);
        return id;
    }

    private static boolean readable(String path) {
        if (new File(path).canRead()) {
            return true;
        }
        if (path.startsWith("/")) {
            return false;
        }
        try (InputStream in = ActivityThread.currentApplication().getAssets().open(path)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Implementation
    protected static boolean removeTextTemplateEffect(long timeLine, int id) {
        VideoEngineStub.Timeline timeline = VideoEngineStub.timeline(timeLine);
        return timeline != null && timeline.textEffects.remove(id) != null;
    }
}
