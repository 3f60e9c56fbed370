/*
 * Runs GL work on its own HandlerThread, which owns an EGL14 context shared with a given context
 * and made current on a 2x2 pbuffer. The constructor posts context creation to that thread and
 * spins until it finishes, so the context exists once construction returns. postRunnable() queues
 * tasks on the thread. If making the context current failed, each task is forwarded to the view's
 * queueEvent instead. release() posts the EGL teardown and then quits the thread after the
 * messages already queued.
 */
package com.renvozo.flycamera;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;

public class GLThread implements BaseGLThread {

    private static final String TAG = "FLY_GLThread";

    Handler mHandler;
    HandlerThread mThread;

    EGLContext mContext;
    EGLSurface mEglSurface;
    EGLDisplay mDisplay;

    GLSurfaceViewEGL14 mView;

    boolean mIsSharedContextWork;
    /**
     * Volatile so that the constructor's spin loop sees the write made on the handler thread.
     */
    volatile boolean mSharedContextCreated = false;

    public GLThread(final EGLContext sharedContext, final EGLDisplay display,
                    final EGLConfig config, GLSurfaceViewEGL14 view, final int eglVersion) {
        Log.d(TAG, "new GLThread");
        mView = view;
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
                        EGL14.EGL_NONE
                };

                mContext = EGL14.eglCreateContext(
                        display,
                        config,
                        sharedContext == null ? EGL14.EGL_NO_CONTEXT : sharedContext,
                        contextAttrs, 0);
                mDisplay = display;

                // The tiny pbuffer only gives the context a surface to be made current on.
                mEglSurface = EGL14.eglCreatePbufferSurface(mDisplay, config, new int[]{
                        EGL14.EGL_WIDTH, 2, EGL14.EGL_HEIGHT, 2, EGL14.EGL_NONE
                }, 0);

                // This result decides whether posted tasks run here or are forwarded to the view.
                mIsSharedContextWork = EGL14.eglMakeCurrent(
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
            // Removes only messages whose token is r; the wrapped runnables posted below carry r
            // as their token, so earlier pending posts of r are removed by this.
            mHandler.removeCallbacksAndMessages(r);
        }
        // Posting at the current uptime queues the task like post(), but with r attached as its
        // token.
        mHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (mIsSharedContextWork) {
                    r.run();
                } else {
                    mView.queueEvent(r);
                }
            }
        }, r, SystemClock.uptimeMillis());
    }

    @Override
    public void postRunnable(final Runnable r) {
        postRunnable(r, false);
    }

    @Override
    public void release() {
        Log.d(TAG, "release");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "destroy context");
                // EGL objects are unbound and destroyed only if the context was made current;
                // otherwise only the fields are reset.
                if (mIsSharedContextWork) {
                    EGL14.eglMakeCurrent(mDisplay, EGL14.EGL_NO_SURFACE,
                            EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                    EGL14.eglDestroySurface(mDisplay, mEglSurface);
                    EGL14.eglDestroyContext(mDisplay, mContext);
                }
                mContext = EGL14.EGL_NO_CONTEXT;
                mEglSurface = EGL14.EGL_NO_SURFACE;
                mDisplay = EGL14.EGL_NO_DISPLAY;
            }
        });
        // quitSafely lets the teardown posted just above run before the looper stops.
        mThread.quitSafely();
        mThread = null;
        // The handler reference is dropped, so release() has to be the last call on this object.
        mHandler = null;
    }
}
