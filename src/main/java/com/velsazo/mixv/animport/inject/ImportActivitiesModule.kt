/*
 * Dagger module that generates Android injector subcomponents for SelectVideoActivity and
 * CropVideoActivity, so both get member injection. Neither subcomponent adds extra modules.
 */
package com.velsazo.mixv.animport.inject

import com.velsazo.mixv.animport.activity.CropVideoActivity
import com.velsazo.mixv.animport.activity.SelectVideoActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ImportActivitiesModule {
    @ContributesAndroidInjector(modules = [])
    internal abstract fun contributeSelectVideoActivityInjector(): SelectVideoActivity

    @ContributesAndroidInjector(modules = [])
    internal abstract fun contributeCropVideoActivityInjector(): CropVideoActivity

}
