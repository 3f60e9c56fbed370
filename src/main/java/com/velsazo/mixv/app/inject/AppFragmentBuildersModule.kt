/*
 * Makes Dagger generate the subcomponent that AndroidSupportInjection.inject uses for
 * FeedbackDialogFragment.
 */
package com.velsazo.mixv.app.inject

import com.velsazo.mixv.home.fragment.FeedbackDialogFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Android injectors for the app's own fragments.
 */
@Module
abstract class AppFragmentBuildersModule {

    @ContributesAndroidInjector
    internal abstract fun contributeFeedbackDialogFragment(): FeedbackDialogFragment
}
