/*
 * Gathers the editor's Dagger modules, including the activity and fragment injector declarations,
 * into one module, so a component can install the whole editor graph by including only
 * EditorModule. The class has no bindings of its own; every binding comes from the included
 * modules.
 */
package com.velsazo.mixv.editor.inject

import com.velsazo.mixv.base.inject.BaseModule
import com.velsazo.mixv.base.inject.ViewModelModule
import com.velsazo.mixv.data.inject.RepositoryModule
import com.velsazo.mixv.effects.inject.EffectsRepositoryModule
import com.velsazo.mixv.sticker.inject.StickerMaterialRepositoryModule
import com.velsazo.mixv.subtitle.inject.SubtitleMaterialModule
import dagger.Module

@Module(includes = [(BaseModule::class), (ViewModelModule::class), (RepositoryModule::class),
    (EffectsRepositoryModule::class), (StickerMaterialRepositoryModule::class), (SubtitleMaterialModule::class),
    (EditorActivitiesModule::class), (EditorFragmentModule::class), (EditorRepositoryModule::class),
    (EditorViewModelModule::class), (ViewModelModule::class), (RepositoryModule::class)])
class EditorModule {

}
