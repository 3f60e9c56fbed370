package com.renvozo.mtmvcore.backend.android;

import android.app.Activity;
import android.view.View;

import com.renvozo.flymedia.glx.ApplicationListener;
import com.renvozo.flymedia.glx.Glx;
import com.renvozo.flymedia.glx.Graphics;
import com.renvozo.flymedia.glx.utils.Array;
import com.renvozo.mtmvcore.backend.android.surfaceview.FillResolutionStrategy;

/**
 * Runs an application in a view of the attached activity and follows the host's lifecycle:
 * resume, pause (split around the host's own pause) and destroy. A pause destroys the graphics
 * unless {@link #setCurrLifecycleKeep()} asked to keep them for this pause.
 */
public class MTMVPlayerViewManager extends AbsBaseMTMVPlayerManager {

    private AndroidGraphics mGraphics;
    private final Array<Runnable> mRunnables = new Array<>();
    private boolean mFirstResume = true;
    private boolean mIsCurrLifecycleKeep;
    private boolean mWasContinuous;
    private boolean mWasContinuousEnforced;

    public MTMVPlayerViewManager(Activity context) {
        super(context);
    }

    public View initializeForView(ApplicationListener listener) {
        return initializeForView(listener, new AndroidApplicationConfiguration());
    }

    /**
     * Creates the graphics and makes this the process-wide application.
     *
     * @return the view to put into the host's hierarchy
     */
    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        setApplicationListener(listener);
        mGraphics = new AndroidGraphics(this, config,
                config.resolutionStrategy == null ? new FillResolutionStrategy() : config.resolutionStrategy);
        // These are process-wide, so the view initialized last wins.
        Glx.app = this;
        Glx.graphics = mGraphics;
        return mGraphics.getView();
    }

    public void resume() {
        if (mGraphics == null) {
            return;
        }
        mGraphics.onResumeGLSurfaceView();
        // the first resume follows the creation of the graphics, only later ones resume the listener
        if (!mFirstResume) {
            mGraphics.resume();
        } else {
            mFirstResume = false;
        }
    }

    public void setCurrLifecycleKeep() {
        mIsCurrLifecycleKeep = true;
    }

    public void pauseBeforeSuper() {
        if (mGraphics == null) {
            return;
        }
        // Saved so pauseAfterSuper can restore them. Until then rendering is forced continuous
        // while the host's own pause runs.
        mWasContinuous = mGraphics.isContinuousRendering();
        mWasContinuousEnforced = AndroidGraphics.enforceContinuousRendering;
        AndroidGraphics.enforceContinuousRendering = true;
        mGraphics.setContinuousRendering(true);
        if (!mIsCurrLifecycleKeep) {
            // destroy joins the render thread, so this blocks until the listener is disposed.
            mGraphics.destroy();
        }
    }

    public void pauseAfterSuper() {
        // A keep request covers a single pause and is cleared even when there are no graphics.
        mIsCurrLifecycleKeep = false;
        if (mGraphics == null) {
            return;
        }
        AndroidGraphics.enforceContinuousRendering = mWasContinuousEnforced;
        mGraphics.setContinuousRendering(mWasContinuous);
        // If the graphics were destroyed above, the thread has ended and this flag has no effect.
        mGraphics.onPauseGLSurfaceView();
    }

    @Override
    public void destroy() {
        if (mGraphics != null) {
            mGraphics.destroy();
        }
        super.destroy();
    }

    @Override
    public Graphics getGraphics() {
        return mGraphics;
    }

    @Override
    public void postRunnable(Runnable runnable) {
        // The same lock the render thread holds while taking the queue.
        synchronized (mRunnables) {
            mRunnables.add(runnable);
            if (mGraphics != null) {
                // Wakes the render thread, so the runnable runs even when rendering is not
                // continuous.
                mGraphics.requestRendering();
            }
        }
    }

    @Override
    public Array<Runnable> getRunnables() {
        return mRunnables;
    }

    /**
     * The host owns its window flags; nothing is changed here.
     */
    @Override
    public void useImmersiveMode(boolean use) {
    }
}
