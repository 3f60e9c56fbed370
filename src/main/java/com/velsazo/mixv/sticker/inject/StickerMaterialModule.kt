/*
 * Empty body; all bindings come from the included repository module.
 */
package com.velsazo.mixv.sticker.inject

import dagger.Module

/**
 * 贴纸素材的依赖注入，导出这个Module后，这个Graph就可以提供我们所需要的贴纸素材
 */
@Module(includes = [
    StickerMaterialRepositoryModule::class
])
class StickerMaterialModule {

}
