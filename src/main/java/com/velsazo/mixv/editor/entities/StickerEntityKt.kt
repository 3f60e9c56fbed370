/*
 * Provides one shared StickerEntity built entirely from defaults, so its id is -1.
 */
package com.velsazo.mixv.editor.entities

val noneStickerEntity = StickerEntity()
