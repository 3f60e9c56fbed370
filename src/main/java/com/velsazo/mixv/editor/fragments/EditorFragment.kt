/*
 * Hosts an editor inside a bare FrameLayout and relays its own lifecycle to two receivers. The
 * first is the EditCallBack, which gets the container once the activity exists and is then told of
 * pause, resume and destroy. The second is an AndroidFragmentLifecycleListener handed in through
 * setLifecycleListener. Both are lateinit, so each must be assigned before the first callback that
 * touches it, or that access throws.
 */
package com.velsazo.mixv.editor.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.velsazo.mixv.editor.listeners.EditCallBack
import com.renvozo.mtmvcore.backend.android.AndroidFragmentLifecycleListener
import com.renvozo.mtmvcore.backend.android.AndroidLifecycleListener
import com.renvozo.mtmvcore.backend.android.ApplicationLifecycleAdapter

class EditorFragment : Fragment(), ApplicationLifecycleAdapter {
    private lateinit var mContainer: FrameLayout
    private lateinit var mAndroidFragmentLifecycleListener: AndroidFragmentLifecycleListener
    lateinit var mEditCallBack: EditCallBack


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is built in code rather than inflated, and the same FrameLayout is kept so
        // onActivityCreated can hand it to the editor.
        mContainer = FrameLayout(context)
        return mContainer
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // mEditCallBack must be assigned before this point, since it is read here for the first
        // time.
        mEditCallBack.initEditor(mContainer)
    }

    override fun onPause() {
        // In pause, resume and destroy the editor callback runs first, then the lifecycle
        // listener, and super last.
        mEditCallBack.onPause()
        mAndroidFragmentLifecycleListener.onPause(this)
        super.onPause()
    }

    override fun onResume() {
        mEditCallBack.onResume()
        mAndroidFragmentLifecycleListener.onResume(this)
        super.onResume()
    }

    override fun onDestroy() {
        mEditCallBack.onDestroy()
        mAndroidFragmentLifecycleListener.onDestroy(this)
        super.onDestroy()
    }

    override fun onDetach() {
        mAndroidFragmentLifecycleListener.onDetach(this)
        super.onDetach()
    }

    override fun setLifecycleListener(lifecycleListener: AndroidLifecycleListener<*>?) {
        // Any listener that is not an AndroidFragmentLifecycleListener, null included, makes this
        // cast throw. onAttach is reported to the new listener straight away.
        mAndroidFragmentLifecycleListener = lifecycleListener as AndroidFragmentLifecycleListener
        mAndroidFragmentLifecycleListener.onAttach(this, context)
    }

    override fun getLifecycleListener(): AndroidLifecycleListener<*> {
        return mAndroidFragmentLifecycleListener
    }

}
