/*
 * Re-exposes the component's unqualified Retrofit under the qualifier "operation", so injection
 * sites that ask for @Named("operation") Retrofit get that same binding.
 */
package com.velsazo.mixv.operation.inject

import dagger.Binds
import dagger.Module

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit

@Module
abstract class OperationBindsModule {
    @Named("operation")
    @Singleton
    @Binds
    internal abstract fun operationRetrofit(retrofit: Retrofit): Retrofit
}
