/*
 * Builds a sticker from a StickerMaterialEntity, taking its id, duration and plist; type and show
 * time default to StickerEntity.START, and texts can be replaced.
 */
package com.velsazo.mixv.editor.entities

import com.velsazo.mixv.sticker.entities.StickerMaterialEntity

class NormalStickerEntity(type: Int = StickerEntity.START,
                          showTime: Int = StickerEntity.START,
                          var texts: List<String>,
                          val stickerMaterialEntity: StickerMaterialEntity)
    : StickerEntity(stickerMaterialEntity.id,
        type, showTime , stickerMaterialEntity.duration, stickerMaterialEntity.plist)
