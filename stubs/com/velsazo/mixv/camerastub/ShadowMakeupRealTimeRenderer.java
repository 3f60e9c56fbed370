// Stands in for the native AR/makeup renderer (MakeupRealTimeRenderer): it holds the effects it is
// given that the makeup parser loaded (see ShadowMakeupDataHelper); the renderer is not rebuilt, so
// each frame is left in its input texture, which it returns.
package com.velsazo.mixv.camerastub;

import com.renvozo.makeup.render.MakeupRealTimeRenderer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(MakeupRealTimeRenderer.class)
public class ShadowMakeupRealTimeRenderer {
    private static final AtomicLong sNextInstance = new AtomicLong(1);
    private static final Map<Long, List<String>> sEffects = new ConcurrentHashMap<>();

    @RealObject
    private MakeupRealTimeRenderer realRenderer;

    @Implementation
    protected static long nativeCreate() {
        return sNextInstance.getAndIncrement();
    }

    @Implementation
    protected static void nativeLoadMakeupEffect(long instance, long[] makeupData, int folder) {
        List<String> configs = new ArrayList<>();
        for (long data : makeupData) {
            String config = ShadowMakeupDataHelper.configOf(data);
            if (config != null) {
                configs.add(config);
            }
        }
        sEffects.put(instance, configs);
    }

    @Implementation
    protected static int nativeOnDrawFrame(long instance, int textureId, int cameraFrameTextureId, int width, int height,
                                           int offsetX, int offsetY) {
        return textureId;
    }

    /** The configuration paths of the effects this renderer holds. */
    public List<String> getEffectConfigs() {
        List<String> configs = sEffects.get((long) ReflectionHelpers.getField(realRenderer, "nativeInstance"));
        return configs != null ? configs : Collections.<String>emptyList();
    }
}
