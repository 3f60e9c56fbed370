/*
 * Dagger module that maps three repository interfaces to their Impl classes with @Binds. Because
 * each binding is marked @Singleton, every consumer in the singleton-scoped component shares one
 * repository instance. Each Impl needs an @Inject constructor, as MediaRepositoryImpl has.
 */
package com.velsazo.mixv.camera.inject

import com.velsazo.mixv.camera.repository.CameraEffectFilterRepository
import com.velsazo.mixv.camera.repository.CameraSettingRepository
import com.velsazo.mixv.camera.repository.MediaRepository
import com.velsazo.mixv.camera.repository.impl.CameraEffectFilterRepositoryImpl
import com.velsazo.mixv.camera.repository.impl.CameraSettingRepositoryImpl
import com.velsazo.mixv.camera.repository.impl.MediaRepositoryImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

/**
 * The includes list is empty, so this module pulls in no other modules.
 */
@Module(includes = [])
abstract class CameraRepositoryModule {
    @Binds
    @Singleton
    internal abstract fun provideCameraSettingRepository(repository: CameraSettingRepositoryImpl): CameraSettingRepository

    @Binds
    @Singleton
    internal abstract fun provideMediaRepository(repository: MediaRepositoryImpl): MediaRepository

    @Binds
    @Singleton
    internal abstract fun provideCameraEffectFilterRepository(repository: CameraEffectFilterRepositoryImpl): CameraEffectFilterRepository

}
