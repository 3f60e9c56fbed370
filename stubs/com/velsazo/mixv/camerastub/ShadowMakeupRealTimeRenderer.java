// Stands in for the native AR/makeup renderer's frame drawing (MakeupRealTimeRenderer): no makeup
// material can load without the engine, so each frame is left in its input texture, which it returns.
package com.velsazo.mixv.camerastub;

import com.renvozo.makeup.render.MakeupRealTimeRenderer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MakeupRealTimeRenderer.class)
public class ShadowMakeupRealTimeRenderer {

    @Implementation
    protected static int nativeOnDrawFrame(long instance, int textureId, int cameraFrameTextureId, int width, int height,
                                           int offsetX, int offsetY) {
        return textureId;
    }
}
