// Stands in for EGLExt.eglPresentationTimeANDROID: the time is kept for the surface's next swap
// (ShadowEncoderEGL14).
package com.velsazo.mixv.camerastub;

import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(EGLExt.class)
public class ShadowEncoderEGLExt {

    @Implementation
    protected static boolean eglPresentationTimeANDROID(EGLDisplay display, EGLSurface surface, long timeNs) {
        if (surface == null) {
            return false;
        }
        ShadowEncoderEGL14.setPresentationTime(surface, timeNs);
        return true;
    }
}
