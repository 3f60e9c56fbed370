/*
 * Binds the StickerMaterialRepository interface to its injected implementation.
 */
package com.velsazo.mixv.sticker.inject

import com.velsazo.mixv.sticker.repository.StickerMaterialRepository
import com.velsazo.mixv.sticker.repository.StickerMaterialRepositoryImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class StickerMaterialRepositoryModule {
    /**
     * Singleton scope makes every injection share one repository, so its cached LiveData and its
     * loads are shared too.
     */
    @Singleton
    @Binds
    internal abstract fun provideStickerMaterialRepository(repository: StickerMaterialRepositoryImpl): StickerMaterialRepository
}
