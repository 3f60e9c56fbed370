/*
 * Holds editor sample data in companion-level caches: three sticker lists built lazily on first
 * read, and a music list filled from ProviderUtil the first time musicEntities finds it empty.
 */
package com.velsazo.mixv.editor.factory

import android.content.Context
import com.velsazo.mixv.editor.ProviderUtil
import com.velsazo.mixv.editor.entities.MusicEntity
import com.velsazo.mixv.editor.entities.StickerEffectEntity
import com.velsazo.mixv.editor.entities.StickerEntity
import com.velsazo.mixv.editor.entities.StickerTypeEntity

class TestDataFactory {
    companion object {
        /**
         * Each lazy list is built once, on first access, after which the same instance is
         * returned; the current builders all return empty lists.
         */
        val sStickerTypeEntities: List<StickerTypeEntity> by lazy { getStickerTypes() }
        val sStickerEffectEntities: List<StickerEffectEntity> by lazy { getStickerEffect() }
        val sStickerEntities: List<StickerEntity> by lazy { getSticker() }

        var sMusicEntities: MutableList<MusicEntity> = mutableListOf()

        private fun getStickerTypes(): ArrayList<StickerTypeEntity> {
            val data = ArrayList<StickerTypeEntity>()
            return data
        }

        private fun getStickerEffect(): ArrayList<StickerEffectEntity> {
            val data = ArrayList<StickerEffectEntity>()
            return data
        }

        private fun getSticker(): ArrayList<StickerEntity> {
            val data = ArrayList<StickerEntity>()
            val fileName: String = "assets/stickers/" + "time1.plist"
            val splitThemeId = arrayListOf("2013")
            return data
        }

        fun musicEntities(context: Context): List<MusicEntity> {
            // Refills only while the cache is empty, so if the provider yields no music the query
            // runs again on the next call; the list returned is the shared cache itself, so later
            // additions show through it.
            if (sMusicEntities.isEmpty()) {
                sMusicEntities.addAll(ProviderUtil.getMusic(context))
            }
            return sMusicEntities
        }
    }
}
