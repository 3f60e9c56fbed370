/*
 * Dagger module that generates an Android injector for each of five camera fragments. Unlike the
 * activity injectors, these carry no scope annotation, so anything they inject comes from parent
 * components or is unscoped, and no extra modules are added to their subcomponents.
 */
package com.velsazo.mixv.camera.inject

import com.velsazo.mixv.camera.fragment.ARCoreCameraFragment
import com.velsazo.mixv.camera.fragment.CameraMainControllerFragment
import com.velsazo.mixv.camera.fragment.CameraMoreSwitchDialogFragment
import com.velsazo.mixv.camera.fragment.CameraRecordSettingDialogFragment
import com.velsazo.mixv.camera.fragment.MTCameraFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class CameraFragmentBuildersModule {
    @ContributesAndroidInjector
    internal abstract fun contributeCameraMainControllerFragment(): CameraMainControllerFragment

    @ContributesAndroidInjector
    internal abstract fun contributeCameraRecordSettingDialogFragment(): CameraRecordSettingDialogFragment

    /**
     * The method name differs from its return type, which is CameraMoreSwitchDialogFragment.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeCameraSettingPanelDialogFragment(): CameraMoreSwitchDialogFragment

    @ContributesAndroidInjector
    internal abstract fun contributeMTCameraFragment(): MTCameraFragment

    @ContributesAndroidInjector
    internal abstract fun contributeARCoreCameraFragment(): ARCoreCameraFragment
}
