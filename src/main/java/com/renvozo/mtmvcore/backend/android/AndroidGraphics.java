/*
 * Hosts an application's rendering. The SurfaceView callbacks and the public pause, resume and
 * destroy calls only set flags under one lock and notify. A render thread waits on that lock,
 * turns the flags into actions and calls the listener with its own EGL context current. The first
 * sized, unpaused surface makes a window surface current and triggers create followed by a resize;
 * later size changes trigger a resize. Each frame then drains the posted runnables before render
 * and a buffer swap. Touches are posted as runnables rather than handed to the listener on the UI
 * thread.
 */
package com.renvozo.mtmvcore.backend.android;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.renvozo.flymedia.glx.ApplicationListener;
import com.renvozo.flymedia.glx.Graphics;
import com.renvozo.flymedia.glx.LifecycleListener;
import com.renvozo.flymedia.glx.utils.Array;
import com.renvozo.flymedia.glx.utils.TimeUtils;
import com.renvozo.mtmvcore.backend.android.surfaceview.FillResolutionStrategy;

/**
 * The graphics of an Android application: a SurfaceView to host and a render thread with an
 * OpenGL ES 2 context on its surface. Once the surface exists the thread calls the listener's
 * create, then resize on every size change, and for every frame runs the posted runnables and
 * render. It hands on pause, resume and dispose of the host, running what was posted before them.
 */
public class AndroidGraphics implements Graphics, SurfaceHolder.Callback {

    private static final String TAG = "AndroidGraphics";

    /** while true, rendering stays continuous whatever setContinuousRendering asks */
    public static volatile boolean enforceContinuousRendering = false;

    private final AndroidApplicationBase app;
    private final AndroidApplicationConfiguration config;
    private final GraphicsView view;
    private final RenderThread renderThread;
    /**
     * Monitor for the shared state below; each change made from outside the render thread calls
     * notifyAll, so the render thread, and surfaceDestroyed while it waits, re-check their
     * conditions.
     */
    private final Object lock = new Object();

    // state shared with the render thread, guarded by lock
    private boolean hasSurface;
    /**
     * The holder's Surface; the render thread binds it only while surfaceReleased says it holds no
     * window surface.
     */
    private Object surface;
    private int width;
    private int height;
    /**
     * Set on every surfaceChanged, even when the size is the same, and cleared when the render
     * thread schedules a resize.
     */
    private boolean sizeChanged;
    /**
     * Blocks frames until onResumeGLSurfaceView clears it, whereas pauseRequested below is a
     * one-shot request for the listener's pause.
     */
    private boolean paused;
    private boolean pauseRequested;
    /**
     * One-shot; consumed only at a frame that can be drawn.
     */
    private boolean resumeRequested;
    /**
     * Never cleared; once set, the render thread leaves its loop.
     */
    private boolean destroyRequested;
    /**
     * Wakes a single frame when rendering is not continuous.
     */
    private boolean renderRequested;
    /**
     * True while the render thread holds no window surface. It starts true because nothing is
     * bound yet, and surfaceDestroyed waits for it to become true.
     */
    private boolean surfaceReleased = true;
    /**
     * When true, a frame is drawn whenever one can be, without waiting for requestRendering.
     */
    private boolean continuousRendering = true;

    /**
     * Volatile because onTouch reads it on the UI thread while another thread may set it.
     */
    private volatile boolean isEnableNativeTouch;
    /**
     * Written by the render thread about once a second.
     */
    private int framesPerSecond;

    /**
     * The thread starts at once but waits on the lock until a sized, unpaused surface exists, so
     * nothing is drawn before the view has a surface and a size.
     */
    public AndroidGraphics(AndroidApplicationBase app, AndroidApplicationConfiguration config, FillResolutionStrategy resolutionStrategy) {
        this.app = app;
        this.config = config;
        this.view = new GraphicsView(app.getContext(), resolutionStrategy);
        this.view.getHolder().addCallback(this);
        this.renderThread = new RenderThread();
        this.renderThread.start();
    }

    public View getView() {
        return view;
    }

    public void setIsEnableNativeTouch(boolean isEnable) {
        isEnableNativeTouch = isEnable;
    }

    @Override
    public int getWidth() {
        synchronized (lock) {
            return width;
        }
    }

    @Override
    public int getHeight() {
        synchronized (lock) {
            return height;
        }
    }

    @Override
    public int getFramesPerSecond() {
        return framesPerSecond;
    }

    @Override
    public void setContinuousRendering(boolean isContinuous) {
        synchronized (lock) {
            // enforceContinuousRendering is read only at this point. For example, while it is
            // true, setContinuousRendering(false) still stores true, and turning it on later takes
            // effect only at the next call.
            continuousRendering = isContinuous || enforceContinuousRendering;
            lock.notifyAll();
        }
    }

    @Override
    public boolean isContinuousRendering() {
        synchronized (lock) {
            return continuousRendering;
        }
    }

    @Override
    public void requestRendering() {
        synchronized (lock) {
            // Consumed by the next frame, so several requests made before that frame give a single
            // render.
            renderRequested = true;
            lock.notifyAll();
        }
    }

    /**
     * Stops rendering; the listener is paused on the render thread.
     */
    public void onPauseGLSurfaceView() {
        synchronized (lock) {
            // Only the first call after a resume requests the listener's pause; repeated calls
            // while paused do nothing. If the listener was never created, the render thread drops
            // the request.
            if (!paused) {
                paused = true;
                pauseRequested = true;
                lock.notifyAll();
            }
        }
    }

    /**
     * Lets rendering go on after {@link #onPauseGLSurfaceView()}.
     */
    public void onResumeGLSurfaceView() {
        synchronized (lock) {
            // Does not call the listener's resume, which needs resume(); frames start again only
            // once paused is false.
            paused = false;
            lock.notifyAll();
        }
    }

    /**
     * The listener's resume is called before the next frame.
     */
    public void resume() {
        synchronized (lock) {
            // Acted on only at a frame that can be drawn. If that frame is the first one, create
            // runs instead and the resume is dropped.
            resumeRequested = true;
            lock.notifyAll();
        }
    }

    /**
     * Disposes the listener on the render thread and ends the thread; returns once it has ended.
     */
    public void destroy() {
        synchronized (lock) {
            // Checked first in the render loop, so it overrides any pending pause, resume or
            // frame.
            destroyRequested = true;
            lock.notifyAll();
        }
        // A join from the render thread itself would never return, so it is skipped there.
        if (Thread.currentThread() != renderThread) {
            try {
                renderThread.join();
            } catch (InterruptedException e) {
                app.error(TAG, "interrupted while waiting for the render thread", e);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        synchronized (lock) {
            // A first surface draws nothing until surfaceChanged gives it a size, because width
            // and height start at 0.
            surface = holder.getSurface();
            hasSurface = true;
            lock.notifyAll();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        synchronized (lock) {
            surface = holder.getSurface();
            hasSurface = true;
            this.width = width;
            this.height = height;
            // Set even when the size is unchanged, so every surfaceChanged leads to a resize.
            sizeChanged = true;
            lock.notifyAll();
        }
    }

    /**
     * Returns once the render thread has let go of the surface.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (lock) {
            // Stops the render thread from binding this surface; the thread then destroys its EGL
            // window surface and sets surfaceReleased.
            hasSurface = false;
            lock.notifyAll();
            // Waits so the Surface is not torn down while EGL may still draw to it. The wait is
            // skipped once the thread has ended, or when called on the render thread, which would
            // be waiting on itself.
            while (!surfaceReleased && renderThread.isAlive() && Thread.currentThread() != renderThread) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and returns without waiting any longer.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    private void postTouch(Runnable touch) {
        // Touches are queued through the application instead of being run on the UI thread.
        app.postRunnable(touch);
    }

    private boolean onTouch(MotionEvent event) {
        // With native touch off, false is returned and the event goes on to SurfaceView's own
        // handling.
        if (!isEnableNativeTouch) {
            return false;
        }
        final ApplicationListener listener = app.getApplicationListener();
        if (listener == null) {
            return false;
        }
        // Values are copied out now because the MotionEvent is recycled after dispatch, while the
        // runnable runs later.
        int action = event.getActionMasked();
        final int index = event.getActionIndex();
        final int pointerId = event.getPointerId(index);
        final float x = event.getX(index);
        final float y = event.getY(index);
        int count = event.getPointerCount();
        // Move and cancel carry every pointer, while down and up carry only the pointer at the
        // action index. For example, a second finger going down gives index 1, and the listener
        // gets that finger's id and position.
        final int[] ids = new int[count];
        final float[] xs = new float[count];
        final float[] ys = new float[count];
        for (int i = 0; i < count; i++) {
            ids[i] = event.getPointerId(i);
            xs[i] = event.getX(i);
            ys[i] = event.getY(i);
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                postTouch(new Runnable() {
                    @Override
                    public void run() {
                        listener.touchDown(pointerId, x, y);
                    }
                });
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                postTouch(new Runnable() {
                    @Override
                    public void run() {
                        listener.touchUp(pointerId, x, y);
                    }
                });
                break;
            case MotionEvent.ACTION_MOVE:
                postTouch(new Runnable() {
                    @Override
                    public void run() {
                        listener.touchMove(ids, xs, ys);
                    }
                });
                break;
            case MotionEvent.ACTION_CANCEL:
                postTouch(new Runnable() {
                    @Override
                    public void run() {
                        listener.touchCancel(ids, xs, ys);
                    }
                });
                break;
            // Other actions are still reported as handled, because the method returns true.
            default:
                break;
        }
        return true;
    }

    private class GraphicsView extends SurfaceView {

        private final FillResolutionStrategy resolutionStrategy;

        GraphicsView(Context context, FillResolutionStrategy resolutionStrategy) {
            super(context);
            this.resolutionStrategy = resolutionStrategy;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // measures[0] is the width and measures[1] the height that the strategy picks from the
            // parent's specs.
            int[] measures = resolutionStrategy.calcMeasures(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(measures[0], measures[1]);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Falls back to SurfaceView's handling only when onTouch declines the event.
            return onTouch(event) || super.onTouchEvent(event);
        }
    }

    private class RenderThread extends Thread {

        /**
         * EGL state is touched only on this thread. The display and context are made once and kept
         * across surfaces, while a window surface is made for each bound Surface.
         */
        private EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
        private EGLConfig eglConfig;
        private EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
        private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
        /**
         * True once create has been scheduled; pause and dispose reach the listener only after
         * that.
         */
        private boolean created;
        /**
         * Start of the current frame-counting window.
         */
        private long frameStart = TimeUtils.nanoTime();
        private int frames;

        RenderThread() {
            super("GlxRenderThread");
            // the process does not wait for rendering to end
            setDaemon(true);
        }

        /**
         * However the loop ends, EGL is torn down and surfaceReleased is set, which releases a
         * surfaceDestroyed waiting on the lock.
         */
        @Override
        public void run() {
            try {
                loop();
            } catch (InterruptedException e) {
                app.error(TAG, "render thread interrupted", e);
            } finally {
                releaseEgl();
                synchronized (lock) {
                    surfaceReleased = true;
                    lock.notifyAll();
                }
            }
        }

        private void loop() throws InterruptedException {
            while (true) {
                // Actions are chosen under the lock and carried out after it, so listener calls
                // never run while holding the lock that the UI thread needs.
                boolean doCreate = false;
                boolean doResize = false;
                boolean doResume = false;
                boolean doPause = false;
                Object newSurface = null;
                int w = 0;
                int h = 0;
                synchronized (lock) {
                    // Runs until there is something to do; after each wake-up every flag is
                    // checked again.
                    while (true) {
                        if (destroyRequested) {
                            break;
                        }
                        // A pause that comes before create only clears the request, since there is
                        // nothing to pause.
                        if (pauseRequested) {
                            pauseRequested = false;
                            if (created) {
                                doPause = true;
                                break;
                            }
                        }
                        // Frees the EGL window surface as soon as the Surface is gone, even while
                        // paused, and then wakes surfaceDestroyed.
                        if (!hasSurface && !surfaceReleased) {
                            releaseSurface();
                            surfaceReleased = true;
                            lock.notifyAll();
                        }
                        // A frame needs a surface, no pause and a positive size; without all three
                        // the thread only waits.
                        if (hasSurface && !paused && width > 0 && height > 0) {
                            // A Surface is bound only after the previous one has been released, so
                            // the same Surface is never bound twice.
                            if (surfaceReleased) {
                                newSurface = surface;
                                surfaceReleased = false;
                            }
                            if (!created) {
                                doCreate = true;
                                created = true;
                            }
                            if (resumeRequested) {
                                resumeRequested = false;
                                // Create already starts the listener, so a resume asked for before
                                // the first frame is dropped. For example, calling resume() and
                                // then getting a ready surface gives doCreate true and doResume
                                // false.
                                doResume = !doCreate;
                            }
                            if (sizeChanged) {
                                sizeChanged = false;
                                doResize = true;
                            }
                            w = width;
                            h = height;
                            // Without any of these, and with rendering not continuous, the thread
                            // waits. renderRequested is cleared because this frame answers it.
                            if (doCreate || doResize || doResume || continuousRendering || renderRequested) {
                                renderRequested = false;
                                break;
                            }
                        }
                        lock.wait();
                    }
                }
                ApplicationListener listener = app.getApplicationListener();
                if (destroyRequested || doPause) {
                    // what was posted before still runs: its poster may be waiting for it
                    runPostedRunnables();
                }
                if (destroyRequested) {
                    // A listener that was never created is not disposed.
                    if (created) {
                        Array<LifecycleListener> lifecycleListeners = app.getLifecycleListeners();
                        synchronized (lifecycleListeners) {
                            for (LifecycleListener lifecycleListener : lifecycleListeners) {
                                lifecycleListener.dispose();
                            }
                        }
                        if (listener != null) {
                            listener.dispose();
                        }
                    }
                    // Leaving the loop lets run() release EGL and mark the surface released.
                    return;
                }
                if (doPause) {
                    Array<LifecycleListener> lifecycleListeners = app.getLifecycleListeners();
                    synchronized (lifecycleListeners) {
                        for (LifecycleListener lifecycleListener : lifecycleListeners) {
                            lifecycleListener.pause();
                        }
                    }
                    if (listener != null) {
                        listener.pause();
                        listener.onPaused();
                    }
                    // A pause draws no frame, and the loop goes back to its checks.
                    continue;
                }
                if (newSurface != null) {
                    // Must come before create so that the listener's GL calls have a current
                    // context.
                    makeCurrent(newSurface);
                }
                // Without a listener the frame is skipped, although its flags have already been
                // consumed.
                if (listener == null) {
                    continue;
                }
                if (doCreate) {
                    listener.create();
                    // A freshly created listener gets its first size right after create.
                    doResize = true;
                }
                if (doResume) {
                    Array<LifecycleListener> lifecycleListeners = app.getLifecycleListeners();
                    synchronized (lifecycleListeners) {
                        for (LifecycleListener lifecycleListener : lifecycleListeners) {
                            lifecycleListener.resume();
                        }
                    }
                    listener.resume();
                    listener.onResumed();
                }
                if (doResize) {
                    listener.resize(w, h);
                }
                // Posted runnables, touches included, run after any resize and before render, with
                // the GL context current.
                runPostedRunnables();
                listener.render();
                // No swap is made while no window surface is bound.
                if (eglSurface != EGL14.EGL_NO_SURFACE) {
                    EGL14.eglSwapBuffers(eglDisplay, eglSurface);
                }
                countFrame();
            }
        }

        private void runPostedRunnables() {
            // Moves the queue into a second array under the queue's lock and runs the runnables
            // outside it. A runnable can therefore post more without blocking, and those run on
            // the next frame.
            Array<Runnable> runnables = app.getRunnables();
            Array<Runnable> executed = app.getExecutedRunnables();
            synchronized (runnables) {
                executed.clear();
                executed.addAll(runnables);
                runnables.clear();
            }
            for (Runnable runnable : executed) {
                runnable.run();
            }
            executed.clear();
        }

        private void countFrame() {
            frames++;
            long now = TimeUtils.nanoTime();
            // Counts frames over at least one second. For example, 58 frames by 1.02 s gives 58
            // fps, and the count then restarts from that moment.
            if (now - frameStart >= 1000000000L) {
                framesPerSecond = frames;
                frames = 0;
                frameStart = now;
            }
        }

        private void makeCurrent(Object windowSurface) {
            // The display, config and context are made only on the first bind and are reused for
            // later surfaces.
            if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
                eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
                int[] version = new int[2];
                // The major version goes to index 0 and the minor version to index 1.
                EGL14.eglInitialize(eglDisplay, version, 0, version, 1);
                // Channel sizes come from the configuration, which defaults to 5-6-5 with no
                // alpha, and the config must support OpenGL ES 2.
                int[] attributes = {
                        EGL14.EGL_RED_SIZE, config.r,
                        EGL14.EGL_GREEN_SIZE, config.g,
                        EGL14.EGL_BLUE_SIZE, config.b,
                        EGL14.EGL_ALPHA_SIZE, config.a,
                        EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                        EGL14.EGL_NONE};
                EGLConfig[] configs = new EGLConfig[1];
                int[] count = new int[1];
                // Asks for a single config and takes the first match.
                EGL14.eglChooseConfig(eglDisplay, attributes, 0, configs, 0, 1, count, 0);
                eglConfig = configs[0];
                eglContext = EGL14.eglCreateContext(eglDisplay, eglConfig, EGL14.EGL_NO_CONTEXT,
                        new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
            }
            // A new window surface is made for each Surface bound.
            eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, eglConfig, windowSurface, new int[]{EGL14.EGL_NONE}, 0);
            EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
        }

        private void releaseSurface() {
            if (eglSurface != EGL14.EGL_NO_SURFACE) {
                // Unbinds first so that the surface is no longer current when it is destroyed.
                EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                EGL14.eglDestroySurface(eglDisplay, eglSurface);
                eglSurface = EGL14.EGL_NO_SURFACE;
            }
        }

        private void releaseEgl() {
            releaseSurface();
            // The context and display are freed only when the thread exits; between surfaces they
            // are kept.
            if (eglContext != EGL14.EGL_NO_CONTEXT) {
                EGL14.eglDestroyContext(eglDisplay, eglContext);
                eglContext = EGL14.EGL_NO_CONTEXT;
            }
            if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
                EGL14.eglTerminate(eglDisplay);
                eglDisplay = EGL14.EGL_NO_DISPLAY;
            }
        }
    }
}
