// Stands in for the camera device's preview stream (android.hardware.Camera, on Robolectric's
// ShadowCamera): each preview frame handed to the camera also reaches the preview texture the app
// gave it, stamped with the time it arrives, as a camera writes every frame to both.
package com.velsazo.mixv.camerastub;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;

@Implements(Camera.class)
public class ShadowPreviewCamera extends ShadowCamera {
    private volatile SurfaceTexture previewTexture;

    @Implementation
    protected void setPreviewTexture(SurfaceTexture surfaceTexture) {
        previewTexture = surfaceTexture;
    }

    @Override
    public void invokePreviewCallback(byte[] data) {
        super.invokePreviewCallback(data);
        SurfaceTexture texture = previewTexture;
        if (texture != null && isPreviewing()) {
            ShadowCameraSurfaceTexture shadow = Shadow.extract(texture);
            shadow.queueFrame(System.nanoTime());
        }
    }
}
