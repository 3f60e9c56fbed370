/*
 * Binds AppTaskExecutorImpl as the AppTaskExecutor binding with singleton scope, so Dagger hands
 * the same executor to every injection of the interface.
 */
package com.velsazo.mixv.common.inject

import com.velsazo.mixv.common.executor.AppTaskExecutor
import com.velsazo.mixv.common.executor.impl.AppTaskExecutorImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class CommonModule {

    @Singleton
    @Binds
    abstract fun provideTaskExecutor(taskExecutor: AppTaskExecutorImpl): AppTaskExecutor
}
