/*
 * Groups the repository, view model and guide view modules so that one include brings in all
 * three.
 */
package com.velsazo.mixv.effects.inject

import com.velsazo.mixv.editor.inject.EffectsViewModelModule
import dagger.Module

@Module(includes = [
    EffectsRepositoryModule::class,
    EffectsViewModelModule::class,
    EffectsGuideViewModule::class
])
class EffectModule
