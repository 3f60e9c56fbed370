/*
 * Forwards a support Fragment's lifecycle to a single MTMVPlayerViewManager. The manager is
 * created on the first onAttach, and later attaches only point it at the new activity.
 * attachFragment must be called so that the fragment reports here. onAttach must also run before
 * any other method, because every other method uses the manager without a null check.
 */
package com.renvozo.mtmvcore.backend.android;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.renvozo.flymedia.glx.ApplicationListener;
import com.renvozo.flymedia.glx.Graphics;
import com.renvozo.library.media.util.ActivityLifecycleUtil;

/**
 * Runs an application inside a support Fragment that implements
 * {@link ApplicationLifecycleAdapter}: the fragment forwards its lifecycle here, and this hands it
 * on to an {@link MTMVPlayerViewManager}.
 */
public class AndroidFragmentApplication implements AndroidFragmentLifecycleListener {

    /**
     * Kept across detach and reattach, so a fragment that is attached again reuses the same
     * manager.
     */
    private MTMVPlayerViewManager mMTMVPlayerViewManager;

    public <T extends Fragment & ApplicationLifecycleAdapter> void attachFragment(T fragment) {
        fragment.setLifecycleListener(this);
    }

    @Override
    public void onAttach(Fragment fragment, Context context) {
        if (mMTMVPlayerViewManager == null) {
            mMTMVPlayerViewManager = new MTMVPlayerViewManager(fragment.getActivity());
        } else {
            // A reattach keeps the manager and only swaps in the fragment's new activity.
            mMTMVPlayerViewManager.setAttachActivity(fragment.getActivity());
        }
    }

    @Override
    public void onResume(Fragment fragment) {
        mMTMVPlayerViewManager.resume();
    }

    /**
     * Keeps the graphics unless the fragment is being removed.
     */
    @Override
    public void onPause(Fragment fragment) {
        // The manager is told to keep its current lifecycle only when the fragment is paused
        // without being removed.
        if (!ActivityLifecycleUtil.isFragmentRemoving(fragment)) {
            mMTMVPlayerViewManager.setCurrLifecycleKeep();
        }
        // Both pause steps run here, one after the other, on every pause.
        mMTMVPlayerViewManager.pauseBeforeSuper();
        mMTMVPlayerViewManager.pauseAfterSuper();
    }

    @Override
    public void onDestroy(Fragment fragment) {
        mMTMVPlayerViewManager.destroy();
    }

    /**
     * Detaching leaves the manager in place for a later onAttach.
     */
    @Override
    public void onDetach(Fragment fragment) {
    }

    public View initializeForView(ApplicationListener listener) {
        return mMTMVPlayerViewManager.initializeForView(listener);
    }

    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        return mMTMVPlayerViewManager.initializeForView(listener, config);
    }

    public void postRunnable(Runnable runnable) {
        mMTMVPlayerViewManager.postRunnable(runnable);
    }

    public Graphics getGraphics() {
        return mMTMVPlayerViewManager.getGraphics();
    }
}
