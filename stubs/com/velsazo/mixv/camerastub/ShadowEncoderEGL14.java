// Stands in for EGL window surfaces made on an encoder's input surface (EGL14 and
// EGLExt.eglPresentationTimeANDROID, on Robolectric's ShadowEGL14): swapping such a surface hands
// the frame, with the presentation time last set on it, to the encoder (ShadowSurfaceInputCodec).
package com.velsazo.mixv.camerastub;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEGL14;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(EGL14.class)
public class ShadowEncoderEGL14 extends ShadowEGL14 {
    private static final Map<EGLSurface, ShadowSurfaceInputCodec> sEncoderSurfaces = new ConcurrentHashMap<>();
    private static final Map<EGLSurface, Long> sPresentationTimes = new ConcurrentHashMap<>();

    @Implementation
    protected static EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window,
                                                       int[] attribs, int offset) {
        EGLSurface surface = ShadowEGL14.eglCreateWindowSurface(display, config, window, attribs, offset);
        ShadowSurfaceInputCodec codec = ShadowSurfaceInputCodec.forInputSurface(window);
        if (surface != null && codec != null) {
            sEncoderSurfaces.put(surface, codec);
        }
        return surface;
    }

    @Implementation
    protected static boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
        ShadowSurfaceInputCodec codec = surface == null ? null : sEncoderSurfaces.get(surface);
        if (codec != null) {
            Long time = sPresentationTimes.get(surface);
            codec.onFrame(time != null ? time : 0L);
        }
        return ShadowEGL14.eglSwapBuffers(display, surface);
    }

    /**
     * This stub answers true for every surface, null and EGL_NO_SURFACE included, and does not
     * pass the call on to ShadowEGL14. Real EGL answers false and raises EGL_BAD_SURFACE for a
     * surface that is not valid.
     */
    @Implementation
    protected static boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
        if (surface != null) {
            sEncoderSurfaces.remove(surface);
            sPresentationTimes.remove(surface);
        }
        return true;
    }

    static void setPresentationTime(EGLSurface surface, long timeNs) {
        sPresentationTimes.put(surface, timeNs);
    }
}
