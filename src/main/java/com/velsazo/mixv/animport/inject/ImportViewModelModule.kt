/*
 * Dagger module that puts SelectVideoViewModel into the multibound map of ViewModel providers
 * under its class key, so code injecting that map can create it by class.
 */
package com.velsazo.mixv.animport.inject

import android.arch.lifecycle.ViewModel

import com.velsazo.mixv.animport.viewmodel.SelectVideoViewModel
import com.velsazo.mixv.base.inject.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ImportViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(SelectVideoViewModel::class)
    internal abstract fun bindSelectVideoViewModel(viewModel: SelectVideoViewModel):
            ViewModel
}
