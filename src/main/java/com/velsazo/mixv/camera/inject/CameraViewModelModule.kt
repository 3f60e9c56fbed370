/*
 * Dagger module that adds four ViewModel bindings to a multibound Map keyed by class, so any
 * consumer of that map can look up the provider for a requested ViewModel class. Each key must be
 * unique, or Dagger reports a duplicate map key.
 */
package com.velsazo.mixv.camera.inject

import android.arch.lifecycle.ViewModel

import com.velsazo.mixv.base.inject.ViewModelKey
import com.velsazo.mixv.camera.viewmodel.CameraParamsViewModel
import com.velsazo.mixv.camera.viewmodel.CameraViewModel
import com.velsazo.mixv.camera.viewmodel.NormalRecordViewModel
import com.velsazo.mixv.camera.viewmodel.RemadeViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class CameraViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(CameraViewModel::class)
    internal abstract fun bindCameraViewModel(recordViewModel: CameraViewModel): ViewModel

    /**
     * The method name says Ng, but it binds RemadeViewModel under the RemadeViewModel key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(RemadeViewModel::class)
    internal abstract fun bindNgViewModel(recordViewModel: RemadeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NormalRecordViewModel::class)
    internal abstract fun bindNormalRecordViewModel(viewModel: NormalRecordViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CameraParamsViewModel::class)
    internal abstract fun bindCameraParamsViewModel(viewModel: CameraParamsViewModel): ViewModel

}
