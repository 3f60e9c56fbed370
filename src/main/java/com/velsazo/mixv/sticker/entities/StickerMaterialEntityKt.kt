/*
 * Shared instances of StickerMaterialEntity and TextConfig built with no arguments.
 */
package com.velsazo.mixv.sticker.entities

val noneStickerMaterialEntity =
    StickerMaterialEntity()

val noneTextConfig =
    TextConfig()
