/*
 * Draws this SurfaceView from its own thread, which owns one EGL14 display and context and renders
 * only when asked. UI-thread calls such as the surface callbacks, onPause, onResume, requestRender
 * and queueEvent set flags on that thread under mLock and wake it. Each pass of the thread's loop
 * runs one queued event or, once the window has a positive size and a frame or resize is pending,
 * creates the context and window surface if needed. It then calls the renderer, swaps, and draws
 * every target surface in the same context. The target list has its own lock. onPause and
 * surfaceDestroyed block until the thread has acted on them.
 */
package com.renvozo.flycamera;

import android.annotation.TargetApi;
import android.content.Context;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

/**
 * A SurfaceView drawn by its own GL thread on EGL14 (android.opengl.GLSurfaceView only offers
 * EGL10). The renderer draws the window surface whenever a render is requested; each extra target
 * surface (an encoder's input surface) is then drawn by its own renderer in the same context.
 */
@TargetApi(18)
public class GLSurfaceViewEGL14 extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "FLY_GLSurfaceViewEGL14";
    /**
     * Attribute key for eglCreateContext; it is paired with 2 in the attribute list, so the
     * context asks for client version 2.
     */
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

    /**
     * Guards every flag of mGLThread except mTargets. Each change is followed by notifyAll,
     * because the thread waits on it with no timeout.
     */
    private final Object mLock = new Object();
    GLThreadEGL14 mGLThread;
    private IRendererEGL14 mRenderer;
    /**
     * Written on the caller's thread and read by the GL thread when it pauses.
     */
    private volatile boolean mPreserveEGLContextOnPause;

    public GLSurfaceViewEGL14(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public GLSurfaceViewEGL14(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * Sets the renderer and starts the GL thread; it draws once the window surface exists.
     */
    public void setRenderer(IRendererEGL14 renderer) {
        // The renderer is fixed for the view's life; only onAttachedToWindow makes another thread,
        // and only after this one has exited.
        if (mGLThread != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
        mRenderer = renderer;
        mGLThread = new GLThreadEGL14();
        mGLThread.start();
    }

    public void setPreserveEGLContextOnPause(boolean preserveOnPause) {
        mPreserveEGLContextOnPause = preserveOnPause;
    }

    /**
     * Runs r on the GL thread, before the next frame.
     */
    public void queueEvent(Runnable r) {
        // Events run in FIFO order, one per loop pass and ahead of any frame, so a burst of events
        // all run before the next draw. They run even while paused or without a surface.
        synchronized (mLock) {
            mGLThread.mEventQueue.add(r);
            mLock.notifyAll();
        }
    }

    public void requestRender() {
        synchronized (mLock) {
            mGLThread.mRequestRender = true;
            mLock.notifyAll();
        }
    }

    public void onResume() {
        synchronized (mLock) {
            mGLThread.mRequestPaused = false;
            // Also requests a frame, so the view redraws as soon as a surface and size are
            // available.
            mGLThread.mRequestRender = true;
            mLock.notifyAll();
        }
    }

    public void onPause() {
        synchronized (mLock) {
            mGLThread.mRequestPaused = true;
            mLock.notifyAll();
            // Waits in 100 ms slices and rechecks mExited and isAlive, so a thread that died
            // cannot hang the caller. The loop ends once the GL thread has copied the request into
            // mPaused and released its surface.
            while (!mGLThread.mExited && !mGLThread.mPaused && mGLThread.isAlive()) {
                try {
                    mLock.wait(100);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and gives up waiting.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /**
     * After each window frame, renderer draws into surface (made current in the view's context).
     */
    public void addTargetSurface(Surface surface, IRendererEGL14 renderer) {
        // Uses the targets' lock, not mLock. The GL thread holds it through the whole target pass,
        // so this blocks while a target frame is drawn. No wakeup is sent: a new target is first
        // drawn with the next window frame.
        synchronized (mGLThread.mTargets) {
            mGLThread.mTargets.add(new Target(surface, renderer));
        }
    }

    /**
     * Once this returns, nothing more is drawn into surface; its EGL surface is destroyed on the GL
     * thread with the next frame.
     */
    public void removeTargetSurface(Surface surface) {
        synchronized (mGLThread.mTargets) {
            for (Target target : mGLThread.mTargets) {
                // Matches by identity, and every entry holding the same Surface is flagged. The
                // EGL surface is destroyed and the entry is dropped later, on the GL thread, in
                // drawTargets.
                if (target.surface == surface) {
                    target.removed = true;
                }
            }
        }
    }

    /**
     * Stamps the target surface being drawn with the frame's time in nanoseconds.
     */
    public void setPresentationTime(long nsecs) {
        // mCurrentExtraSurface is set only while a target renderer's onDrawFrame runs. This call
        // therefore has its effect only from inside that callback on the GL thread; anywhere else
        // it passes EGL_NO_SURFACE.
        EglHelper helper = mGLThread.mEglHelper;
        EGLExt.eglPresentationTimeANDROID(helper.mEglDisplay, helper.mCurrentExtraSurface, nsecs);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        synchronized (mLock) {
            // Drawing also needs a positive size, which comes from surfaceChanged.
            mGLThread.mHasSurface = true;
            mLock.notifyAll();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        synchronized (mLock) {
            mGLThread.mWidth = width;
            mGLThread.mHeight = height;
            // Makes the GL thread call onSurfaceChanged with this size on its next frame.
            mGLThread.mSizeChanged = true;
            mGLThread.mRequestRender = true;
            mLock.notifyAll();
        }
    }

    /**
     * Waits until the GL thread has let go of the window surface.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (mLock) {
            mGLThread.mHasSurface = false;
            mLock.notifyAll();
            // The GL thread sets mEglSurface to EGL_NO_SURFACE under mLock when it sees
            // mHasSurface cleared, and that ends this wait. A thread that has exited or died also
            // ends it.
            while (mGLThread.mEglHelper.mEglSurface != EGL14.EGL_NO_SURFACE && !mGLThread.mExited
                    && mGLThread.isAlive()) {
                try {
                    mLock.wait(100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /**
     * A view attached again after its GL thread ended gets a new one.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The new thread starts with fresh EGL state and its default flags: mRequestRender and
        // mSizeChanged are true, and mHasSurface is false until surfaceCreated arrives. It keeps
        // the same renderer.
        if (mGLThread != null && mGLThread.mExited) {
            mGLThread = new GLThreadEGL14();
            mGLThread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mGLThread != null) {
            synchronized (mLock) {
                // The GL loop checks mShouldExit first and releases the surface and context before
                // returning.
                mGLThread.mShouldExit = true;
                mLock.notifyAll();
            }
            try {
                // Waits at most one second; if the thread is still busy, for example inside an
                // event, detaching goes on without it.
                mGLThread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        super.onDetachedFromWindow();
    }

    /**
     * One extra surface drawn after each window frame. eglSurface is made lazily on the GL thread,
     * and removed is set under the targets' lock.
     */
    static class Target {
        final Surface surface;
        final IRendererEGL14 renderer;
        EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
        boolean removed;

        Target(Surface surface, IRendererEGL14 renderer) {
            this.surface = surface;
            this.renderer = renderer;
        }
    }

    /**
     * The EGL14 display, config, context and window surface of the view's GL thread.
     */
    static class EglHelper {
        EGLDisplay mEglDisplay = EGL14.EGL_NO_DISPLAY;
        EGLConfig mEglConfig;
        EGLContext mEglContext = EGL14.EGL_NO_CONTEXT;
        EGLSurface mEglSurface = EGL14.EGL_NO_SURFACE;
        /**
         * Holds a target's EGL surface only during that target's draw.
         */
        EGLSurface mCurrentExtraSurface = EGL14.EGL_NO_SURFACE;
        /**
         * Set while an encoder's surface is attached as a target.
         */
        volatile boolean mExtraSurfaceValid;

        void start() {
            mEglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            // The major and minor version are written to offsets 0 and 1 of the same array.
            if (!EGL14.eglInitialize(mEglDisplay, version, 0, version, 1)) {
                throw new RuntimeException("eglInitialize failed: " + EGL14.eglGetError());
            }
            // recordable, so the same config also draws into an encoder's input surface
            mEglConfig = EGL14Config.chooseConfig(mEglDisplay, true);
            mEglContext = EGL14.eglCreateContext(mEglDisplay, mEglConfig, EGL14.EGL_NO_CONTEXT,
                    new int[]{EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
            if (mEglContext == null || mEglContext == EGL14.EGL_NO_CONTEXT) {
                // run catches only InterruptedException, so this exception ends the GL thread. Its
                // finally block still sets mExited.
                mEglContext = EGL14.EGL_NO_CONTEXT;
                throw new RuntimeException("eglCreateContext failed: " + EGL14.eglGetError());
            }
        }

        EGLSurface createWindowSurface(Object nativeWindow) {
            EGLSurface surface = EGL14.eglCreateWindowSurface(mEglDisplay, mEglConfig, nativeWindow,
                    new int[]{EGL14.EGL_NONE}, 0);
            // Failure is reported as EGL_NO_SURFACE, the one sentinel that callers test for.
            if (surface == null) {
                Log.e(TAG, "eglCreateWindowSurface failed: " + EGL14.eglGetError());
                return EGL14.EGL_NO_SURFACE;
            }
            return surface;
        }

        /**
         * The same surface is used for drawing and for reading.
         */
        boolean makeCurrent(EGLSurface surface) {
            return EGL14.eglMakeCurrent(mEglDisplay, surface, surface, mEglContext);
        }

        void destroySurface(EGLSurface surface) {
            // Unbinding first means the surface is not current when destroyed. It also leaves no
            // context current, so callers must call makeCurrent before drawing again.
            EGL14.eglMakeCurrent(mEglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE,
                    EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(mEglDisplay, surface);
        }

        void finish() {
            EGL14.eglMakeCurrent(mEglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE,
                    EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroyContext(mEglDisplay, mEglContext);
            // After terminate, the next start reinitialises the display from scratch.
            EGL14.eglTerminate(mEglDisplay);
            mEglContext = EGL14.EGL_NO_CONTEXT;
            mEglDisplay = EGL14.EGL_NO_DISPLAY;
        }
    }

    /**
     * Runs queued events first, then draws when a render is requested and the surface is ready.
     * Losing the surface releases the EGL surface; pausing also releases the context (and the
     * renderer's GL objects) unless the context is preserved.
     */
    class GLThreadEGL14 extends Thread {
        final EglHelper mEglHelper = new EglHelper();
        final ArrayList<Runnable> mEventQueue = new ArrayList<>();
        final ArrayList<Target> mTargets = new ArrayList<>();
        /**
         * Read only under mLock by the GL loop.
         */
        boolean mShouldExit;
        /**
         * Volatile because onAttachedToWindow reads it without the lock.
         */
        volatile boolean mExited;
        boolean mRequestPaused;
        boolean mPaused;
        boolean mHasSurface;
        /**
         * Set when a new context is made, so onSurfaceCreated runs once, after that context is
         * first made current.
         */
        boolean mCreatePending;
        /**
         * Both start true, so the first frame after a surface gets its size calls onSurfaceChanged
         * and draws with no request.
         */
        boolean mSizeChanged = true;
        boolean mRequestRender = true;
        int mWidth;
        int mHeight;

        GLThreadEGL14() {
            super("GLThreadEGL14");
        }

        @Override
        public void run() {
            try {
                guardedRun();
            } catch (InterruptedException e) {
                // Interruption while waiting ends the thread; the finally block still marks it
                // exited.
                Log.w(TAG, "GL thread interrupted");
            } finally {
                // Also runs after a renderer exception, so threads waiting in onPause or
                // surfaceDestroyed wake and see mExited.
                synchronized (mLock) {
                    mExited = true;
                    mLock.notifyAll();
                }
            }
        }

        private void guardedRun() throws InterruptedException {
            while (true) {
                Runnable event = null;
                boolean sizeChanged = false;
                int width = 0;
                int height = 0;
                // All decisions are made under the lock, but GL work happens after it is dropped,
                // so UI-thread calls are not held up by a draw.
                synchronized (mLock) {
                    while (true) {
                        if (mShouldExit) {
                            releaseSurface();
                            releaseContext();
                            return;
                        }
                        // Events beat everything but exit. Pause and surface changes are seen only
                        // once the queue is empty.
                        if (!mEventQueue.isEmpty()) {
                            event = mEventQueue.remove(0);
                            break;
                        }
                        // Pausing releases the window surface and, unless preserved, the context.
                        // Resuming only flips mPaused; the context and surface are rebuilt lazily
                        // by the next frame.
                        if (mPaused != mRequestPaused) {
                            mPaused = mRequestPaused;
                            if (mPaused) {
                                releaseSurface();
                                if (!mPreserveEGLContextOnPause) {
                                    releaseContext();
                                }
                            }
                            // Wakes onPause, which waits for mPaused to match the request.
                            mLock.notifyAll();
                        }
                        // Wakes surfaceDestroyed, which waits for mEglSurface to become
                        // EGL_NO_SURFACE.
                        if (!mHasSurface && mEglHelper.mEglSurface != EGL14.EGL_NO_SURFACE) {
                            releaseSurface();
                            mLock.notifyAll();
                        }
                        // Example: after surfaceCreated but before surfaceChanged, mWidth is 0, so
                        // the thread keeps waiting even though mRequestRender is true.
                        if (!mPaused && mHasSurface && mWidth > 0 && mHeight > 0
                                && (mRequestRender || mSizeChanged)) {
                            // The size is copied under the lock and the flags are cleared, so
                            // another frame needs a new request.
                            sizeChanged = mSizeChanged;
                            width = mWidth;
                            height = mHeight;
                            mSizeChanged = false;
                            mRequestRender = false;
                            break;
                        }
                        mLock.wait();
                    }
                }

                if (event != null) {
                    // Runs outside the lock. The context is current only while the window surface
                    // exists, so an event that runs before the first frame or during a pause has
                    // no current context.
                    event.run();
                    continue;
                }

                // This happens on the first frame and after a pause that released the context.
                if (mEglHelper.mEglContext == EGL14.EGL_NO_CONTEXT) {
                    mEglHelper.start();
                    mCreatePending = true;
                }
                if (mEglHelper.mEglSurface == EGL14.EGL_NO_SURFACE) {
                    // The SurfaceHolder itself is given as the native window. If creation fails,
                    // the loop goes back to waiting; the request was already cleared, so another
                    // request is needed to retry.
                    mEglHelper.mEglSurface = mEglHelper.createWindowSurface(getHolder());
                    if (mEglHelper.mEglSurface == EGL14.EGL_NO_SURFACE) {
                        continue;
                    }
                    // A new window surface always gets onSurfaceChanged, even when the size is
                    // unchanged.
                    sizeChanged = true;
                }
                if (!mEglHelper.makeCurrent(mEglHelper.mEglSurface)) {
                    Log.e(TAG, "eglMakeCurrent failed: " + EGL14.eglGetError());
                    // This frame is skipped, and the next request retries.
                    continue;
                }
                if (mCreatePending) {
                    mCreatePending = false;
                    // Called after makeCurrent, so the renderer can create GL objects in the new
                    // context.
                    mRenderer.onSurfaceCreated();
                }
                if (sizeChanged) {
                    mRenderer.onSurfaceChanged(width, height);
                }
                // The window swaps only if the renderer reports that it drew.
                if (mRenderer.onDrawFrame()) {
                    EGL14.eglSwapBuffers(mEglHelper.mEglDisplay, mEglHelper.mEglSurface);
                }
                // Targets are drawn with every window frame, whether or not the window swapped.
                drawTargets();
            }
        }

        /**
         * Draws each target surface; drawn under the targets' lock, so removeTargetSurface returns
         * only between draws.
         */
        private void drawTargets() {
            synchronized (mTargets) {
                // Walking backwards lets remove(i) run without skipping the next entry. The
                // renderer of a removed target gets no onDestroy here.
                for (int i = mTargets.size() - 1; i >= 0; i--) {
                    Target target = mTargets.get(i);
                    if (target.removed) {
                        if (target.eglSurface != EGL14.EGL_NO_SURFACE) {
                            EGL14.eglDestroySurface(mEglHelper.mEglDisplay, target.eglSurface);
                        }
                        mTargets.remove(i);
                    }
                }
                for (Target target : mTargets) {
                    // Made lazily in the current context. A failure leaves EGL_NO_SURFACE, and
                    // creation is retried on the next frame.
                    if (target.eglSurface == EGL14.EGL_NO_SURFACE) {
                        target.eglSurface = mEglHelper.createWindowSurface(target.surface);
                        if (target.eglSurface == EGL14.EGL_NO_SURFACE) {
                            continue;
                        }
                        mEglHelper.makeCurrent(target.eglSurface);
                        // This runs once per EGL surface. After releaseContext clears eglSurface,
                        // it runs again in the next context.
                        target.renderer.onSurfaceCreated();
                    }
                    mEglHelper.makeCurrent(target.eglSurface);
                    // This is what setPresentationTime reads during the target's draw.
                    mEglHelper.mCurrentExtraSurface = target.eglSurface;
                    if (target.renderer.onDrawFrame()) {
                        EGL14.eglSwapBuffers(mEglHelper.mEglDisplay, target.eglSurface);
                    }
                    mEglHelper.mCurrentExtraSurface = EGL14.EGL_NO_SURFACE;
                }
            }
            // Makes the window surface current again, so queued events and the next frame find it
            // bound.
            mEglHelper.makeCurrent(mEglHelper.mEglSurface);
        }

        private void releaseSurface() {
            // Does nothing when the surface is already gone, so pause, surface loss and exit can
            // each call it.
            if (mEglHelper.mEglSurface != EGL14.EGL_NO_SURFACE) {
                mEglHelper.destroySurface(mEglHelper.mEglSurface);
                mEglHelper.mEglSurface = EGL14.EGL_NO_SURFACE;
            }
        }

        /**
         * The renderer frees its GL objects while the context is still current (on a pbuffer when
         * the window surface is gone).
         */
        private void releaseContext() {
            if (mEglHelper.mEglContext == EGL14.EGL_NO_CONTEXT) {
                return;
            }
            // A 1x1 pbuffer gives the context a surface to be current on after the window surface
            // is gone.
            EGLSurface pbuffer = EGL14.eglCreatePbufferSurface(mEglHelper.mEglDisplay,
                    mEglHelper.mEglConfig, new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1,
                            EGL14.EGL_NONE}, 0);
            mEglHelper.makeCurrent(pbuffer);
            // The view's renderer is always told. A target's renderer is told only if its EGL
            // surface exists, which means its onSurfaceCreated ran. Targets stay in the list and
            // get new surfaces in the next context.
            mRenderer.onDestroy();
            synchronized (mTargets) {
                for (Target target : mTargets) {
                    if (target.eglSurface != EGL14.EGL_NO_SURFACE) {
                        target.renderer.onDestroy();
                        EGL14.eglDestroySurface(mEglHelper.mEglDisplay, target.eglSurface);
                        target.eglSurface = EGL14.EGL_NO_SURFACE;
                    }
                }
            }
            mEglHelper.destroySurface(pbuffer);
            // Leaves mEglContext as EGL_NO_CONTEXT, so the next frame calls start and then
            // onSurfaceCreated again.
            mEglHelper.finish();
        }
    }
}
