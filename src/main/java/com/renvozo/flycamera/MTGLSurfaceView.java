/*
 * Installs its own EGLContextFactory, so the context GLSurfaceView creates is recorded in fields
 * along with the display, config and EGL10 used; destroyContext resets the context field.
 */
package com.renvozo.flycamera;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * A GLSurfaceView (EGL10, GLES 2) that keeps the EGL objects of its context, so a second thread
 * can make a context sharing the view's GL objects (GLThread10).
 */
public class MTGLSurfaceView extends GLSurfaceView {
    /**
     * EGL attribute key for the client API version; followed by 2, it requests an OpenGL ES 2
     * context.
     */
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

    /**
     * volatile because they are written on the view's GL thread and read from other threads.
     */
    volatile EGL10 mEgl;
    volatile EGLDisplay mEglDisplay;
    volatile EGLConfig mEglConfig;
    volatile EGLContext mEglContext = EGL10.EGL_NO_CONTEXT;

    public MTGLSurfaceView(Context context) {
        super(context);
        init();
    }

    public MTGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setEGLContextFactory(new EGLContextFactory() {
            @Override
            public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
                mEgl = egl;
                mEglDisplay = display;
                mEglConfig = config;
                // Passing EGL_NO_CONTEXT means this context shares with no other; other contexts
                // may share with it.
                mEglContext = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT,
                        new int[]{EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE});
                return mEglContext;
            }

            @Override
            public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
                egl.eglDestroyContext(display, context);
                // Lets readers tell that no live context remains.
                mEglContext = EGL10.EGL_NO_CONTEXT;
            }
        });
    }
}
