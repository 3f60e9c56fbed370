/*
 * Base fragment that hands a Dagger injector to its child fragments and offers two helpers: a
 * check that a context is an AppCompatActivity, and a lookup of an activity-scoped ViewModel
 * through a given factory.
 */
package com.velsazo.mixv.base

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AppCompatActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

abstract class BaseFragment : Fragment(), HasSupportFragmentInjector {

    /**
     * Filled by Dagger and returned by supportFragmentInjector, so child fragments are injected
     * from this fragment's graph.
     */
    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = childFragmentInjector

    /**
     * Returns true or throws IllegalStateException; it never returns false.
     */
    fun isActivity(context: Context): Boolean {
        if (context !is AppCompatActivity) {
            throw IllegalStateException("context is not activity")
        }
        return true
    }

    /**
     * Scoped to the activity, so every fragment of that activity asking for the same class gets
     * the same ViewModel instance.
     */
    fun <T : ViewModel> getViewModelOfActivity(activity: FragmentActivity,
                                               viewModelFactory: ViewModelProvider.Factory,
                                               clazz: Class<T>): T {
        return ViewModelProviders.of(activity, viewModelFactory).get(clazz)
    }
}
