/*
 * Root Dagger module of the import feature. It pulls in the repository, activity, view-model and
 * fragment modules, and provides one MediaStoreDao per singleton component, built from the
 * Context.
 */
package com.velsazo.mixv.animport.inject

import android.content.Context

import com.velsazo.mixv.animport.dao.MediaStoreDao

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module(includes = [ImportRepositoryModule::class,
    ImportActivitiesModule::class,
    ImportViewModelModule::class,
    ImportFragmentBuildersModule::class])
class ImportModule {

    @Singleton
    @Provides
    @JvmName("provideMediaStoreDao\$import_release")
    internal fun provideMediaStoreDao(context: Context) = MediaStoreDao(context)

}
