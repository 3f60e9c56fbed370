/*
 * Maps each repository interface to its implementation for Dagger. It includes the data and common
 * modules, so the implementations can receive the database, DAO and task executor. Every binding
 * here is singleton-scoped.
 */
package com.velsazo.mixv.data.inject

import com.velsazo.mixv.common.inject.CommonModule
import com.velsazo.mixv.data.repository.CameraPreferencesRepository
import com.velsazo.mixv.data.repository.CommonDataRepository
import com.velsazo.mixv.data.repository.Repository
import com.velsazo.mixv.data.repository.VideoProjectRepository
import com.velsazo.mixv.data.repository.VideoProjectStateRepository
import com.velsazo.mixv.data.repository.impl.CameraPreferencesRepositoryImpl
import com.velsazo.mixv.data.repository.impl.CommonDataRepositoryImpl
import com.velsazo.mixv.data.repository.impl.RepositoryImpl
import com.velsazo.mixv.data.repository.impl.VideoProjectRepositoryImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module(includes = [DataModule::class, CommonModule::class])
abstract class RepositoryModule {

    @Singleton
    @Binds
    internal abstract fun provideRepository(repository: RepositoryImpl): Repository
    @Singleton
    @Binds
    internal abstract fun provideVideoProjectViewRepository(repository: VideoProjectRepositoryImpl): VideoProjectStateRepository

    @Singleton
    @Binds
    internal abstract fun provideVideoProjectRepository(repository: VideoProjectRepositoryImpl): VideoProjectRepository


    @Singleton
    @Binds
    internal abstract fun provideCameraPreferencesRepository(repository: CameraPreferencesRepositoryImpl): CameraPreferencesRepository

    @Singleton
    @Binds
    internal abstract fun provideCommonDataRepository(repository: CommonDataRepositoryImpl): CommonDataRepository

}
