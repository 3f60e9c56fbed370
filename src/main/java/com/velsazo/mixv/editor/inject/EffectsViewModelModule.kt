/*
 * Adds the camera effects ViewModels to a class-keyed ViewModel multibinding map, one entry per
 * method. When this module is installed beside EditorViewModelModule, both feed one map, and a key
 * repeated between them fails compilation.
 */
package com.velsazo.mixv.editor.inject

import android.arch.lifecycle.ViewModel
import com.velsazo.mixv.base.inject.ViewModelKey
import com.velsazo.mixv.effects.guideview.drstrange.DrStrangeViewModel
import com.velsazo.mixv.effects.viewmodels.CameraEffectsSelectViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class EffectsViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(CameraEffectsSelectViewModel::class)
    internal abstract fun bindCameraEffectsSelectViewModel(viewModel: CameraEffectsSelectViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DrStrangeViewModel::class)
    internal abstract fun bindDrStrangeViewModel(viewModel: DrStrangeViewModel): ViewModel

}
