/*
 * Dagger module binding MediaRepository to MediaRepositoryImpl, so every injection of the
 * interface gets the singleton-scoped implementation instance.
 */
package com.velsazo.mixv.animport.inject

import com.velsazo.mixv.animport.repository.Impl.MediaRepositoryImpl
import com.velsazo.mixv.animport.repository.MediaRepository

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class ImportRepositoryModule {

    @Singleton
    @Binds
    internal abstract fun provideMediaRepository(repository: MediaRepositoryImpl): MediaRepository

}
