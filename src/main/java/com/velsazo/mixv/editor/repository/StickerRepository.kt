/*
 * Declares access to sticker, subtitle and video title data for the editor. Several kinds of
 * entity come in two forms: a LiveData getter for observers and a Sync variant that returns the
 * value directly. Festival subtitles come only in the Sync form, and sticker and title texts come
 * only as LiveData. The point of interest and the video title text are set through setters and
 * read back as LiveData. Subtitle and video title materials each have a file presence check and a
 * copy to the SD card that reports success as LiveData<Boolean>.
 */
package com.velsazo.mixv.editor.repository

import android.arch.lifecycle.LiveData

import com.velsazo.mixv.editor.entities.FestivalEffectEntity
import com.velsazo.mixv.editor.entities.NormalStickerEffectEntity
import com.velsazo.mixv.editor.entities.StickerEffectEntity
import com.velsazo.mixv.editor.entities.SubtitleEffectEntity
import com.velsazo.mixv.editor.entities.VideoTitleSubtitleEffectEntity
import com.velsazo.mixv.editor.repository.location.Poi
import com.velsazo.mixv.sticker.entities.StickerMaterialEntity
import com.velsazo.mixv.subtitle.entities.SubtitleMaterial
import com.velsazo.mixv.subtitle.entities.VideoTitleSubtitleMaterial

interface StickerRepository {

    fun getStickerTexts(stickerMaterialEntity: StickerMaterialEntity): LiveData<List<String>>

    fun getVideoTitleTexts(subtitleMaterial: VideoTitleSubtitleMaterial): LiveData<List<String>>

    fun getSubtitleEffectEntities(): LiveData<SubtitleEffectEntity>

    fun getVideoTitleEffectEntities(): LiveData<List<VideoTitleSubtitleEffectEntity>>

    /**
     * Unlike the list-returning Sync methods, this one can give null when no subtitle entity is
     * available.
     */
    fun getSubtitleEffectEntitySync(): SubtitleEffectEntity?

    fun getVideoTitleStickerEffectEntitiesSync(): List<VideoTitleSubtitleEffectEntity>

    fun getFestivalSubtitleEntitiesSync(): List<FestivalEffectEntity>

    fun getTimeStickerEffectEntities(): LiveData<List<StickerEffectEntity>>

    fun getLocationStickerEffectEntities(): LiveData<List<NormalStickerEffectEntity>>

    fun getTimeStickerEffectEntitiesSync(): List<StickerEffectEntity>

    fun getLocationStickerEffectEntitiesSync(): List<NormalStickerEffectEntity>

    fun getPoi(): LiveData<Poi>

    fun setPoi(poi: Poi)

    fun getVideoTitleText(): LiveData<String>

    fun setVideoTitleText(title: String)

    fun subtitleMaterialFileExist(subtitleMaterial: SubtitleMaterial): Boolean

    fun copySubtitleToSDCard(subtitleMaterial: SubtitleMaterial): LiveData<Boolean>

    fun videoTitleSubtitleFileExists(videoTitleSubtitleMaterial: VideoTitleSubtitleMaterial): Boolean

    /**
     * Video title copies take the list of texts as well as the material, unlike subtitle copies.
     */
    fun copyVideoTitleToSDCard(subtitleMaterial: VideoTitleSubtitleMaterial, texts: List<String>): LiveData<Boolean>
}
