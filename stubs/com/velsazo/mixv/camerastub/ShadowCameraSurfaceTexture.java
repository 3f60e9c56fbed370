// Stands in for the frame queue of a SurfaceTexture that the camera feeds (the device's buffer
// queue): a frame the camera delivers is announced to the texture's frame listener and waits until
// updateTexImage latches it; the timestamp is the latched frame's (0 before any), and the transform
// of the camera's uncropped buffer is the identity.
package com.velsazo.mixv.camerastub;

import android.graphics.SurfaceTexture;
import android.opengl.Matrix;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceTexture;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.ref.WeakReference;

@Implements(SurfaceTexture.class)
public class ShadowCameraSurfaceTexture extends ShadowSurfaceTexture {
    @RealObject
    private SurfaceTexture realTexture;
    private volatile long queuedTimestamp;
    private volatile long latchedTimestamp;

    /**
     * A frame with the given time (ns) arrives from the camera.
     */
    public void queueFrame(long timestampNs) {
        queuedTimestamp = timestampNs;
        // SurfaceTexture's own entry for its producer's frame-available event
        ReflectionHelpers.callStaticMethod(SurfaceTexture.class, "postEventFromNative",
                ClassParameter.from(WeakReference.class, new WeakReference<>(realTexture)));
    }

    @Implementation
    protected void nativeUpdateTexImage() {
        latchedTimestamp = queuedTimestamp;
    }

    @Implementation
    protected long nativeGetTimestamp() {
        return latchedTimestamp;
    }

    @Implementation
    protected void nativeGetTransformMatrix(float[] mtx) {
        Matrix.setIdentityM(mtx, 0);
    }
}
