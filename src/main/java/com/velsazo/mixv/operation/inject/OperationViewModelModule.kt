/*
 * Adds HomeCampaignOperationViewModel to the multibound ViewModel map, keyed by its class through
 * ViewModelKey, so a lookup by that class yields this view model.
 */
package com.velsazo.mixv.operation.inject

import android.arch.lifecycle.ViewModel

import com.velsazo.mixv.base.inject.ViewModelKey
import com.velsazo.mixv.operation.viewmodel.HomeCampaignOperationViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class OperationViewModelModule {

    @ViewModelKey(HomeCampaignOperationViewModel::class)
    @Binds
    @IntoMap
    internal abstract fun bindOperationViewModel(viewModelHomeCampaign: HomeCampaignOperationViewModel): ViewModel
}
