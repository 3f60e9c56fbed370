// Stands in for the native filter-effect library (MvFilterEffectJNI): a shader factory handle, and
// the registration of a filter model, which gives the filter's shader id when its material plist
// can be read and nothing otherwise. A relative plist path names one of the app's assets, as
// MvFilterParameterJNI hands them on with their "assets/" cut off.
package com.velsazo.mixv.enginestub;

import com.renvozo.core.mvFilterEffect.MvFilterEffectJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import android.app.ActivityThread;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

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
        if (!(plist instanceof String) || filterId == null || !readable((String) plist)) {
            return null;
        }
        return new int[]{(Integer) filterId};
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
}
