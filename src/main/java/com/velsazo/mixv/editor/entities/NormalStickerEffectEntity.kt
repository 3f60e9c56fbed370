/*
 * Wraps a StickerMaterialEntity as a sticker effect, copying its id, duration, plist and name into
 * StickerEffectEntity with the given type and image.
 */
package com.velsazo.mixv.editor.entities

import com.velsazo.mixv.sticker.entities.StickerMaterialEntity

open class NormalStickerEffectEntity(type: Int,
                                     val stickerMaterialEntity: StickerMaterialEntity,
                                     mImgRes: Int)
    : StickerEffectEntity(stickerMaterialEntity.id, type, stickerMaterialEntity.duration, stickerMaterialEntity.plist, mImgRes, stickerMaterialEntity.name)
