package com.renvozo.mtmvcore.backend.android;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.renvozo.flymedia.glx.ApplicationListener;
import com.renvozo.library.media.util.ActivityLifecycleUtil;

/**
 * Fragment that forwards its lifecycle to an {@link MTMVPlayerViewManager}.
 */
public class AndroidFragmentApplicaitonShell extends Fragment{

    private MTMVPlayerViewManager mMTMVPlayerViewManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mMTMVPlayerViewManager == null) {
            mMTMVPlayerViewManager = new MTMVPlayerViewManager(getActivity());
        } else {
            mMTMVPlayerViewManager.setAttachActivity(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMTMVPlayerViewManager.resume();
    }

    @Override
    public void onPause() {
        // Keep state unless this fragment is being removed, so pausing for other reasons can
        // restore on resume.
        if (!ActivityLifecycleUtil.isFragmentRemoving(this)) {
            mMTMVPlayerViewManager.setCurrLifecycleKeep();
        }
        // Pause work is split around super.onPause so the manager can act both before and after
        // the fragment's own pause.
        mMTMVPlayerViewManager.pauseBeforeSuper();
        super.onPause();
        mMTMVPlayerViewManager.pauseAfterSuper();
    }

    @Override
    public void onDestroy() {
        // The manager is destroyed after the fragment has destroyed, which releases its listener
        // and activity.
        super.onDestroy();
        mMTMVPlayerViewManager.destroy();
    }

    /**
     * This method is the starting point for your Application if you are using this Fragment to run your application.
     *
     * @param listener the ApplicationListener which will have its methods called for a rendering a new frame.
     * @return the {@link View} which you must have in your FragmentActivity's ViewHierarchy.
     */
    public View initializeForView (ApplicationListener listener) {
        return mMTMVPlayerViewManager.initializeForView(listener);
    }

    /**
     * This method is the starting point for your Application if you are using this Fragment to run your application.
     *
     * @param listener the ApplicationListener which will have its methods called for a rendering a new frame.
     * @param config the configuration to use
     * @return the {@link View} which you must have in your FragmentActivity's ViewHierarchy.
     */
    public View initializeForView (ApplicationListener listener, AndroidApplicationConfiguration config) {
        return mMTMVPlayerViewManager.initializeForView(listener, config);
    }


    /**
     * A fragment is removed with its ancestors, so any removing parent means this one will go too.
     */
    private boolean isAnyParentFragmentRemoving() {
        Fragment parent = getParentFragment();
        // 获取parent所有的parent，看一下有没有parent是正在被移除的，如果有就表示current将被移除，因为顶层的parent会影响它的子孙
        while (parent != null) {
            if (parent.isRemoving()) {
                return true;
            }
            parent = parent.getParentFragment();
        }
        return false;
    }

}
