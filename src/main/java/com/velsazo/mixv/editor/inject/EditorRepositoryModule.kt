/*
 * Binds the editor's repository interfaces to their implementations, so code that asks for an
 * interface receives the type named in that method's parameter. Each @Binds needs Dagger to be
 * able to build that implementation itself. @Singleton keeps one shared instance per installing
 * component, and Dagger fails the build unless that component also carries @Singleton.
 */
package com.velsazo.mixv.editor.inject

import com.velsazo.mixv.editor.repository.EditorRepository
import com.velsazo.mixv.editor.repository.MusicRepository
import com.velsazo.mixv.editor.repository.ShareRepository
import com.velsazo.mixv.editor.repository.StickerRepository
import com.velsazo.mixv.editor.repository.impl.EditorRepositoryImpl
import com.velsazo.mixv.editor.repository.impl.MusicRepositoryImpl
import com.velsazo.mixv.editor.repository.impl.ShareRepositoryImpl
import com.velsazo.mixv.editor.repository.impl.StickerRepositoryImpl
import com.velsazo.mixv.editor.repository.location.AMapLocationRepository
import com.velsazo.mixv.editor.repository.location.LocationRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module(includes = [])
abstract class EditorRepositoryModule {


    @Binds
    @Singleton
    internal abstract fun provideEdiorRepository(editorRepository: EditorRepositoryImpl): EditorRepository

    /**
     * Location requests are served by AMapLocationRepository; switching to another location
     * provider only means changing this parameter type.
     */
    @Binds
    @Singleton
    internal abstract fun provideLocationRepository(repository: AMapLocationRepository): LocationRepository

    @Binds
    @Singleton
    internal abstract fun provideMusicRepository(repository: MusicRepositoryImpl): MusicRepository

    @Binds
    @Singleton
    internal abstract fun provideShareRepository(repository: ShareRepositoryImpl): ShareRepository

    @Binds
    @Singleton
    internal abstract fun provideStickerRepository(repository: StickerRepositoryImpl): StickerRepository
}
