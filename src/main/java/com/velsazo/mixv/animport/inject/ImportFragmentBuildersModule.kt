/*
 * Dagger module that generates an Android injector subcomponent so BucketListFragment can receive
 * its dependencies.
 */
package com.velsazo.mixv.animport.inject

import com.velsazo.mixv.animport.fragment.BucketListFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ImportFragmentBuildersModule {
    @ContributesAndroidInjector
    internal abstract fun contributeBucketListFragment(): BucketListFragment

}
