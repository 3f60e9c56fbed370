/*
 * Does the same job as GLThread through the EGL10 API, using the egl object passed in and an
 * MTGLSurfaceView as the fallback target. It creates a shared context bound to a 2x2 pbuffer on
 * its own HandlerThread and spins in the constructor until that is done. postRunnable() runs tasks
 * on that thread, or forwards them to the view if making the context current failed. Unlike
 * GLThread, clearPrevious removes every pending message. release() also blocks until the teardown
 * task has destroyed the EGL objects and quit the thread.
 */
package com.renvozo.flycamera;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class GLThread10 implements BaseGLThread {

    private static final String TAG = "FLY_GLThread10";

    Handler mHandler;
    HandlerThread mThread;

    EGLContext mContext;
    EGLSurface mEglSurface;
    EGLDisplay mDisplay;

    EGL10 mEgl;
    MTGLSurfaceView mView;

    boolean mIsSharedContextWork;
    volatile boolean mSharedContextCreated = false;
    /**
     * Set by release() on the caller's thread and cleared by the teardown task on the handler
     * thread. Volatile so that release()'s wait loop sees the change.
     */
    volatile boolean mIsQuitting = false;

    public GLThread10(final EGL10 egl, final EGLContext sharedContext,
                      final EGLDisplay display,
                      final EGLConfig config, MTGLSurfaceView view, final int eglVersion) {
        Log.d(TAG, "new GLThread10");
        mView = view;
        mEgl = egl;
        mThread = new HandlerThread("myGLThread");
        mThread.start();
        mHandler = new Handler(mThread.getLooper());

        mSharedContextCreated = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "create context");
                final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

                int[] contextAttrs = new int[]{
                        EGL_CONTEXT_CLIENT_VERSION, eglVersion,
                        EGL10.EGL_NONE
                };

                // The EGL10 calls take the attribute arrays without an offset argument.
                mContext = egl.eglCreateContext(
                        display,
                        config,
                        sharedContext == null ? EGL10.EGL_NO_CONTEXT : sharedContext,
                        contextAttrs);
                mDisplay = display;

                mEglSurface = egl.eglCreatePbufferSurface(mDisplay, config, new int[]{
                        EGL10.EGL_WIDTH, 2, EGL10.EGL_HEIGHT, 2, EGL10.EGL_NONE
                });

                mIsSharedContextWork = egl.eglMakeCurrent(
                        display,
                        mEglSurface,
                        mEglSurface,
                        mContext);
                mSharedContextCreated = true;
            }
        });

        long startMillis = System.currentTimeMillis();
        long timeSum = 0;
        // Busy-waits without sleeping and logs the total wait about every 100 ms.
        while (!mSharedContextCreated) {
            long currentMillis = System.currentTimeMillis();
            long timeDelta = currentMillis - startMillis;
            if (timeDelta > 100) {
                timeSum += timeDelta;
                Log.d(TAG, "waitting shared context created:" + timeSum);
                startMillis = currentMillis;
            }
        }
    }

    @Override
    public void postRunnable(final Runnable r, boolean clearPrevious) {
        if (clearPrevious) {
            // A null token removes every pending callback and message, including tasks posted for
            // other runnables.
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // mIsSharedContextWork is written by the creation task, which runs on this same
                // thread before any task posted later.
                if (mIsSharedContextWork) {
                    Log.d(TAG, "runnable runs on shared context gl thread");
                    r.run();
                } else {
                    Log.w(TAG, "runnable queue to main gl thread");
                    mView.queueEvent(r);
                }
            }
        });
    }

    @Override
    public void postRunnable(final Runnable r) {
        postRunnable(r, false);
    }

    @Override
    public void release() {
        Log.d(TAG, "release");
        // Set before posting, so the wait loop below cannot miss the teardown clearing it.
        mIsQuitting = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "destroy context");
                if (mIsSharedContextWork) {
                    mEgl.eglMakeCurrent(mDisplay, EGL10.EGL_NO_SURFACE,
                            EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                    mEgl.eglDestroySurface(mDisplay, mEglSurface);
                    mEgl.eglDestroyContext(mDisplay, mContext);
                }
                mContext = EGL10.EGL_NO_CONTEXT;
                mEglSurface = EGL10.EGL_NO_SURFACE;
                mDisplay = EGL10.EGL_NO_DISPLAY;
                // Cleared before quitting so that release() returns once the EGL objects are gone.
                mIsQuitting = false;
                // quit() discards any messages still queued behind this teardown task.
                mThread.quit();
                mThread = null;
                mHandler = null;
            }
        });

        long startMillis = System.currentTimeMillis();
        long timeSum = 0;
        // release() returns only after the teardown has run on the handler thread.
        while (mIsQuitting) {
            long currentMillis = System.currentTimeMillis();
            long timeDelta = currentMillis - startMillis;
            if (timeDelta > 100) {
                timeSum += timeDelta;
                Log.d(TAG, "waitting shared context released:" + timeSum);
                startMillis = currentMillis;
            }
        }
    }
}
