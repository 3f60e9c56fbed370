/*
 * Binds the operation repository interfaces to their Impl classes, so consumers depend on
 * OperationNetRepository and OperationDataBaseRepository while the graph constructs the
 * implementations. Including CommonModule pulls its bindings into any component that includes this
 * module, and @Singleton keeps one instance of each repository per component.
 */
package com.velsazo.mixv.operation.inject

import com.velsazo.mixv.common.inject.CommonModule
import com.velsazo.mixv.operation.repository.OperationDataBaseRepository
import com.velsazo.mixv.operation.repository.OperationNetRepository
import com.velsazo.mixv.operation.repository.impl.OperationDataBaseRepositoryImpl
import com.velsazo.mixv.operation.repository.impl.OperationNetRepositoryImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module(includes = [CommonModule::class])
abstract class OperationRepositoryModule {

    @Singleton
    @Binds
    internal abstract fun provideOperationRepositoryImpl(repository: OperationNetRepositoryImpl): OperationNetRepository

    @Singleton
    @Binds
    internal abstract fun provideOperationDataBaseRepositoryImpl(repository: OperationDataBaseRepositoryImpl): OperationDataBaseRepository
}
