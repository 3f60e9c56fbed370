/*
 * Each method makes Dagger generate a subcomponent that injects the returned activity type;
 * AppComponent lists this module, so AndroidInjection.inject can find the injector for those
 * activities.
 */
package com.velsazo.mixv.app.inject

import com.velsazo.mixv.home.LauncherActivity
import com.velsazo.mixv.home.MainActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Android injectors for the app's own activities.
 */
@Module
abstract class ActivitiesModule {

    @ContributesAndroidInjector
    internal abstract fun contributeYourActivityInjector(): MainActivity

    @ContributesAndroidInjector
    internal abstract fun contributeLauncherActivityInjector(): LauncherActivity
}
