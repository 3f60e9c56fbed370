/*
 * Groups the base, activity, repository and binding modules into one module that declares no
 * bindings of its own.
 */
package com.velsazo.mixv.camera.inject

import com.velsazo.mixv.base.inject.BaseModule
import com.velsazo.mixv.data.inject.RepositoryModule

import dagger.Module

@Module(includes = [
    BaseModule::class,
    CameraActivitiesModule::class,
    CameraRepositoryModule::class,
    RepositoryModule::class,
    CameraBindsModule::class
])
class CameraModule
