/*
 * Shows, hides and removes fragments through a FragmentManager and caches each one by tag, so
 * repeated calls reuse the same instance. getFragment looks a tag up in the cache, then in the
 * manager, and otherwise builds the fragment by reflection. showFragment adds the fragment or
 * shows it again, and hides the one shown before it. The controller remembers the current and the
 * previous fragment, and hiding or removing a fragment makes the previous one current again. On
 * restore, the fragment whose tag is stored in the Bundle under getCurrentFragmentSaveInstanceTag
 * is hidden.
 */
package com.velsazo.mixv.editor.controller

import android.os.Bundle
import android.support.annotation.IdRes
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction

open class FragmentController(protected val mFragmentManager: FragmentManager, savedInstanceState: Bundle? = null) {
    var mCurrentFragment: Fragment? = null
        private set

    var mLastFragment: Fragment? = null
        private set
    private val mFragments by lazy {
        hashMapOf<String,Fragment>()
    }

    init {
        // 恢复状态时隐藏之前显示的 Fragment
        if (savedInstanceState != null) {
            val tag = savedInstanceState.getString(getCurrentFragmentSaveInstanceTag())
            mFragmentManager.findFragmentByTag(tag ?: "")?.also {
                hideFragment(it)
            }
        }
    }

    fun <T : Fragment> showFragment(
        tag: String,
        fragmentClass: Class<T>,
        @IdRes container: Int,
        hideCurFragment : Boolean = true
    ) {
        val fragment = getFragment(tag, fragmentClass)
        val transaction = mFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(container, fragment, tag)
        }
        // Showing the current fragment again skips the hide, so it stays visible.
        if (fragment != mCurrentFragment) {
            mCurrentFragment?.also {
                if (hideCurFragment){
                    transaction.hide(it)
                }
            }
        }
        // commitNow applies the transaction before it returns, so the next call already sees this
        // fragment as added.
        transaction.commitNowAllowingStateLoss()
        mLastFragment = mCurrentFragment
        mCurrentFragment = fragment
    }

    fun hideFragment(fragment: Fragment) {
        mFragmentManager.beginTransaction().hide(fragment).setTransition(FragmentTransaction.TRANSIT_EXIT_MASK)
            .commitAllowingStateLoss()
        // Only one step of history is kept: mLastFragment does not change here, so hiding twice
        // leaves the same fragment current, whichever fragment was passed in.
        mCurrentFragment = mLastFragment
    }

    fun <T : Fragment> hideFragment(tag: String, fragmentClass: Class<T>) {
        hideFragment(getFragment(tag, fragmentClass))
    }

    fun removeFragment(fragment: Fragment) {
        mFragmentManager.beginTransaction().remove(fragment).setTransition(FragmentTransaction.TRANSIT_EXIT_MASK)
            .commitAllowingStateLoss()
        mCurrentFragment = mLastFragment
    }

    fun <T : Fragment> removeFragment(tag: String, fragmentClass: Class<T>) {
        removeFragment(getFragment(tag, fragmentClass))
    }

    fun <T : Fragment> getFragment(tag: String, fragmentClass: Class<T>): T {
        var fragment: Fragment? = mFragments[tag]
        if (fragment == null) {
            fragment = mFragmentManager.findFragmentByTag(tag)
            if (fragment == null) {
                // newInstance needs a public constructor with no arguments.
                fragment = fragmentClass.newInstance()
            }
        }
        // The fragment is cached on its first lookup even if it is never added, so later calls
        // reuse this instance.
        if (mFragments[tag] == null) {
            mFragments[tag] = fragment!!
        }
        return fragment as T
    }

    /**
     * init reads this, so an override runs before the subclass's own properties are set.
     */
    open fun getCurrentFragmentSaveInstanceTag(): String = TAG_CURRENT_FRAGMENT
}
