/*
 * Binds ViewModelFactory as the ViewModelProvider.Factory, so anyone asking for that interface
 * receives it.
 */
package com.velsazo.mixv.base.inject

import android.arch.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module

@Module
abstract class ViewModelModule {

    @Binds
    internal abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory
}
